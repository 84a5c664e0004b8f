/*
 * Builds an AWT control strip for two masses, their distance and a list of preset pairs, puts a
 * MiCanvas drawing area above it, and starts a Hilo thread. The button handlers parse the three
 * text fields, pass the values to canvas.setNuevo, and post integer codes to hilo through putMsg.
 * bPausa records which of its two labels the Pausa button shows, and so which code its next press
 * sends. canvas and hilo exist only after jbInit has run, so every handler depends on init having
 * completed.
 */
package cm5;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CmApplet5 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel6 = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  Label labelControl1 = new Label();
  TextField textDistancia = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel8 = new Panel();
  Panel bevelPanel10 = new Panel();
  Label label1 = new Label();
  TextField textMasa1 = new TextField();
  Label label2 = new Label();
  TextField textMasa2 = new TextField();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel bevelPanel3 = new Panel();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label3 = new Label();
  Choice chEjemplos = new Choice();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();

  Hilo hilo;
  MiCanvas canvas;
  /**
   * True while the Pausa button reads "Pausa", so its next press sends code 0; false while it
   * reads "Continua", so its next press sends code 2.
   */
  boolean bPausa = true;
  FlowLayout flowLayout1 = new FlowLayout();
  //Construir el applet
  public CmApplet5() {
  }
  //Inicializar el applet
  public void init() {
    // An exception from jbInit is only printed, which leaves the layout unfinished and may leave
    // hilo unset.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Inicialización de componentes
  public void jbInit() throws Exception {
    // Integer.parseInt throws NumberFormatException when the parameter is absent or not an
    // integer, which stops jbInit before canvas or hilo is made.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas(this);
    // hilo must exist before the thread runs, because MiCanvas.mover reaches it through
    // parent.hilo.
    hilo=new Hilo(this);

    chEjemplos.addItem("Sol-Tierra");
    chEjemplos.addItem("Tierra-Luna");
    chEjemplos.addItem("Tierra-Marte");
    chEjemplos.addItem("Tierra-Venus");    

    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout5);
    bevelPanel6.setLayout(flowLayout2);
    this.setLayout(borderLayout4);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    labelControl1.setText("Distancia (m)");
    textDistancia.setColumns(5);
    
    ValidaDouble valDouble=new ValidaDouble();
    textDistancia.addFocusListener(valDouble);
    textMasa1.addFocusListener(valDouble);
    textMasa2.addFocusListener(valDouble);

    // These defaults equal the Sol-Tierra preset at index 0, so the fields agree with the list's
    // first selection.
    textMasa1.setText("1.98e30");
    textMasa2.setText("5.98e24");
    textDistancia.setText("1.49e11");    
    
    Accion accion=new Accion(this);		
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    
    btnEmpieza.setLabel("Empieza");
    btnPaso.setLabel("Paso");
    bevelPanel5.setLayout(borderLayout3);
    bevelPanel10.setLayout(flowLayout6);
    bevelPanel8.setLayout(flowLayout4);
    label1.setText("Masa 1 (kg)");
    textMasa1.setColumns(5);
    label2.setText("Masa 2 (kg)");
    textMasa2.setColumns(5);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    flowLayout6.setVgap(1);
    bevelPanel3.setBackground(Color.gray);
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel4.setLayout(flowLayout3);
    label3.setText("Ejemplos");
    chEjemplos.addItemListener(new ItemListener(){
		public void itemStateChanged(ItemEvent e){
			chEjemplos_itemStateChanged(e);
	 	}
    });
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout1.setVgap(10);
    bevelPanel3.setLayout(flowLayout1);
    btnPausa.setLabel("  Pausa  ");
    this.add(bevelPanel1,  BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel5, BorderLayout.WEST);
    bevelPanel5.add(bevelPanel8, BorderLayout.CENTER);
    bevelPanel8.add(label1, null);
    bevelPanel8.add(textMasa1, null);
    bevelPanel5.add(bevelPanel10, BorderLayout.SOUTH);
    bevelPanel10.add(label2, null);
    bevelPanel10.add(textMasa2, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.EAST);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel4, BorderLayout.SOUTH);
    bevelPanel4.add(label3, null);
    bevelPanel4.add(chEjemplos, null);
    bevelPanel2.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(labelControl1, null);
    bevelPanel6.add(textDistancia, null);
    this.add(canvas,  BorderLayout.CENTER);    

    // Pausa and Paso stay disabled until Empieza, because its setNuevo creates the Oscilador that
    // MiCanvas.mover uses; until then canvas.oscila is null.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);		
    hilo.start();        
  }  
  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    // Double.valueOf throws NumberFormatException on text that is not a number. That happens
    // before setNuevo, so the canvas keeps its previous state, but the buttons are already
    // enabled.
    double distancia = Double.valueOf(textDistancia.getText()).doubleValue();
    double m1  = Double.valueOf(textMasa1.getText()).doubleValue();
    double m2  = Double.valueOf(textMasa2.getText()).doubleValue();
    canvas.setNuevo(m1,m2,distancia);
    // Sends code 2, the same code the Continua branch of Pausa sends.
    hilo.putMsg(2);
  }  
  /**
   * Sends code 1 and puts the Pausa button in its Continua state, so the next Pausa press sends 2
   * instead of 0.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
 
  }
  /**
   * Alternates between codes 0 and 2, and flips the label and bPausa together so they keep
   * matching.
   */
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);	
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }
  // Ends hilo when the host drops the applet; hilo is null if jbInit stopped before making it.
  public void destroy() {
    if (hilo!=null) hilo.interrupt();
  }
  //Obtener la información del applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad de Ejemplo (España)";
  }
  /**
   * Only rewrites the text fields; nothing changes on the canvas until Empieza reads them. The
   * indices follow the addItem order in jbInit. setNuevo uses the lighter-to-heavier mass ratio
   * whichever field holds the heavier body.
   */
  void chEjemplos_itemStateChanged(ItemEvent e){
    int indice=chEjemplos.getSelectedIndex();
    switch (indice){
      case 0:
        textMasa1.setText("1.98e30");
        textMasa2.setText("5.98e24");
        textDistancia.setText("1.49e11");    
        break;
      case 1:
        textMasa2.setText("7.34e22");
        textMasa1.setText("5.98e24");
        textDistancia.setText("3.84e8");    
        break;
      case 2:
        textMasa2.setText("6.40e23");
        textMasa1.setText("5.98e24");
        textDistancia.setText("0.79e11");    
        break;
      case 3:
        textMasa1.setText("5.98e24");
        textMasa2.setText("4.83e24");
        textDistancia.setText("0.41e11");    
        break;
    }
  }
}
