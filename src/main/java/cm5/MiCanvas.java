/*
 * Draws two bodies on a horizontal axis scaled in units of the starting distance, with their
 * centre of mass fixed at orgX. setNuevo resets the masses, integrator and state. mover advances
 * estado one Oscilador step, stops the thread at contact and asks for a repaint. update draws into
 * an offscreen image without calling origenEscalas, so it reuses the scales from the last paint.
 */
package cm5;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  CmApplet5 parent;
  int wAncho,wAlto,cAlto,cAncho,orgX,orgY;
  double escala   ;
  /**
   * Ratio of the lighter mass to the heavier, at most 1; the default 3.02e-6 is 5.98e24/1.98e30,
   * the Sol-Tierra preset.
   */
  double masas=3.02e-6;
  double distancia=1.49e11;
  double periodo;
  Oscilador oscila=null;
  Estado estado=new Estado(0,1,0);
  
  Image imag;
  Graphics gBuffer;
  Dimension dim;
  public MiCanvas(CmApplet5 applet) {    
    parent=applet;
    setBackground(Color.white);
  }
  /**
   * Recomputed on each paint; escala is pixels per unit of x, leaving one character height of
   * margin on each side, and orgX is the centre of mass, as setNuevo places it. These fields are 0
   * before the first paint.
   */
  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto  = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0") ;
    escala=wAncho - 2 * cAlto;
    // This is cAlto + escala·masas/(masas+1): with masas 1 the origin sits in the middle, and at
    // separation 1 the two bodies reach exactly the left and right margins.
    orgX = cAlto+(int)((1-1/(masas+1))*escala);
    orgY = wAlto - 2 * cAlto;    
  }  
  void setNuevo(double m1,double m2, double distancia){
    masas=m2/m1; 
    this.distancia=distancia;
    oscila=new Oscilador(0.0001);        
    estado=new Estado(0,1,0);
    if (m2>m1) masas=m1/m2;
    // Kepler period in seconds; with the Sol-Tierra defaults it is about 3.15e7 s, and it turns
    // estado.t, counted in periods, into the t(s) readout.
    periodo=2*Math.PI*Math.sqrt(distancia*distancia*distancia/(6.67e-11*(m1+m2)));
    double r1=1-estado.x/(masas+1);
    orgX=cAlto+(int)(r1*escala);
  }
  void movCaida(Graphics g){
    double r2=1/(masas+1);
    double r1=1-1/(masas+1);
    g.setColor(Color.black);
    g.drawLine(0,orgY,wAncho,orgY);
    for (int i=-(int)(r1*10) -1;i<=(int)(r2*10) +1;i++) {
      int x1 = orgX + (int) (i* escala/10);          
      g.drawLine(x1,orgY, x1,orgY + cAncho);
      String texto=String.valueOf((double) i/10 );          
      g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto) / 2,orgY + cAncho + cAlto);
      for (int j = 1; j < 10; j++)  {         
	x1 = orgX + (int) ((10 * i + j) * escala / 100);
	g.drawLine(x1, orgY,x1, orgY + cAncho / 2);
	if (j==5)
	  g.drawLine(x1, orgY,x1, orgY + 3 * cAncho / 4);
      }
    }
    // r1 = x/(masas+1) is the lighter, blue body's distance from the centre of mass, and r2 =
    // x·masas/(masas+1) is the heavier, red body's; the two always add up to x.
    r1=estado.x/(masas+1);
    r2=estado.x-r1;
    g.fillOval(orgX-2,orgY-2,4,4);
    
    g.setColor(Color.blue);
    int x1=orgX + (int) (r1* escala);
    g.fillOval(x1-cAncho/2,orgY - 3 * cAncho / 2,cAncho,cAncho);
    g.drawLine(x1,orgY-cAncho/2,x1,orgY);
    
    g.setColor(Color.red);
    x1=orgX - (int) (r2* escala);
    g.fillOval(x1-cAncho /2,orgY - 3 * cAncho / 2,cAncho,cAncho);
    g.drawLine(x1,orgY-cAncho/2,x1,orgY);
    
    g.setColor(Color.black);
    Font oldFont=getFont();
    Font fuente=new Font("Times",Font.BOLD,16);
    g.setFont(fuente);
    int alto = g.getFontMetrics().getHeight() ;
    int ancho =g.getFontMetrics().stringWidth("0") ;
    String texto="t: "+(double) Math.round(estado.t*1000)/1000;
    g.drawString(texto,cAncho,alto);

    texto="x: "+(double) Math.round(estado.x*100)/100;
    g.drawString(texto,cAncho,2*alto);

    texto="t(s): "+Math.round(estado.t*periodo);
    g.drawString(texto,wAncho-15*ancho,alto);
    if (estado.x>0){
      // Writes the distance in metres as mantissa and exponent: for r1 ≈ 1.49e11, log10 ≈ 11.17,
      // 10^0.17 rounds to 1.49 and the exponent is 11.
      double logaritmo=Math.log(estado.x*distancia/(masas+1))/Math.log(10);
      texto="r1(m): "+(double) Math.round(100*Math.pow(10,logaritmo-(int)logaritmo) )/100+"e"+(int)logaritmo;
      g.drawString(texto,wAncho-15*ancho,2*alto);

      logaritmo=Math.log(estado.x*distancia-estado.x*distancia/(masas+1))/Math.log(10);
      texto="r2(m): -"+(double) Math.round(100*Math.pow(10,logaritmo-(int)logaritmo) )/100+"e"+(int)logaritmo;
      g.drawString(texto,wAncho-15*ancho,3*alto);
    }else {
      g.drawString("r1(m): 0.0",wAncho-15*ancho,2*alto);
      g.drawString("r2(m): 0.0",wAncho-15*ancho,3*alto);
    }
    g.setFont(oldFont);
  }
  void mover(){
    oscila.resolver(estado);
    // At contact it sends code 0, the code Pausa sends, and pins t to 1/(4√2) ≈ 0.177 periods, the
    // radial free-fall time from rest, so a step that passes zero is not shown.
    if (estado.x<=0){
				parent.hilo.putMsg(0);    			 
				estado.t=1/(4*Math.sqrt(2));
				estado.x=0;
	}
	repaint();
  }
  public void paint(Graphics g) {
    origenEscalas(g);
    movCaida(g);
  }
  public void update(Graphics g){
    Dimension d = getSize();
    // The gBuffer null test short-circuits before dim, which is still null on the first call, is
    // read.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    movCaida(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
