/*
 * Exercises CmApplet5 the way a user would. Buttons and the example choice get events dispatched
 * directly, and the animation thread is given short sleeps before its state is read. The tests
 * cover startup defaults, the example values, running to the meeting point, pause and single-step,
 * a non-numeric start, and field validation.
 */
package cm5;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.Test;

/** Starts the applet as its host does: a stub answering WIDTH and HEIGHT, then init(). */
public class CmApplet5Test {
  /**
   * The meeting time in periods for bodies starting at x=1 with v=0 is about 0.1768. The tests
   * compare it with zero tolerance, so the canvas must finish with t equal to this exact double.
   */
  static final double ENCUENTRO=1/(4*Math.sqrt(2));

  /**
   * Width is a parameter so that a missing WIDTH can be tested. HEIGHT is fixed at 400 and every
   * other parameter answers null.
   */
  static CmApplet5 arranca(final String ancho) {
    CmApplet5 applet=new CmApplet5();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) {
        return "WIDTH".equals(name) ? ancho : "HEIGHT".equals(name) ? "400" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    applet.init();
    return applet;
  }

  static void pulsa(Button boton) {
    // dispatchEvent runs the listeners on the calling thread, so the click's effects are in place
    // on return and any exception they throw reaches the test.
    boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  static double tiempo(CmApplet5 applet) throws InterruptedException {
    // The 100 ms sleep gives the animation thread time to act on the latest message before t is
    // read.
    Thread.sleep(100);
    return applet.canvas.estado.t;
  }

  @Test
  public void arranqueConSolTierra() {
    CmApplet5 applet=arranca("600");
    assertEquals("1.98e30", applet.textMasa1.getText());
    assertEquals("5.98e24", applet.textMasa2.getText());
    assertEquals("1.49e11", applet.textDistancia.getText());
    // Nothing is running before Empieza, yet the thread is already alive and waiting on message 0.
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.hilo.isAlive());
  }

  @Test
  public void sinWidthNoConstruyeNada() {
    CmApplet5 applet=arranca(null);
    // Without WIDTH, init returns before it creates the thread or any component.
    assertNull(applet.hilo);
    assertEquals(0, applet.getComponentCount());
  }

  @Test
  public void ejemplosLlenanLosCampos() {
    CmApplet5 applet=arranca("600");
    String[][] valores={{"5.98e24", "7.34e22", "3.84e8"}, {"5.98e24", "6.40e23", "0.79e11"},
        {"5.98e24", "4.83e24", "0.41e11"}, {"1.98e30", "5.98e24", "1.49e11"}};
    for (int i=0; i<valores.length; i++) {
      // Items are visited in the order 1, 2, 3, 0, so every selection differs from the previous
      // one; item 0 matches the startup values.
      int indice=(i+1)%4;
      applet.chEjemplos.select(indice);
      // select alone fires no item listener, so the ItemEvent is dispatched by hand.
      applet.chEjemplos.dispatchEvent(new ItemEvent(applet.chEjemplos, ItemEvent.ITEM_STATE_CHANGED,
          applet.chEjemplos.getItem(indice), ItemEvent.SELECTED));
      assertEquals(valores[i][0], applet.textMasa1.getText());
      assertEquals(valores[i][1], applet.textMasa2.getText());
      assertEquals(valores[i][2], applet.textDistancia.getText());
    }
  }

  @Test
  public void empiezaLlegaAlEncuentro() throws InterruptedException {
    CmApplet5 applet=arranca("600");
    pulsa(applet.btnEmpieza);
    // Polls for up to 30 s and stops as soon as x is no longer positive.
    for (int i=0; i<300 && applet.canvas.estado.x>0; i++) Thread.sleep(100);
    assertEquals(0, applet.canvas.estado.x, 0);
    assertEquals(ENCUENTRO, applet.canvas.estado.t, 0);
    // Reading t again after a pause shows the thread does not step past the meeting point.
    assertEquals(ENCUENTRO, tiempo(applet), 0);
  }

  @Test
  public void pintarConservaElCentroDeMasas() {
    CmApplet5 applet=arranca("600");
    applet.canvas.setSize(600, 300);
    BufferedImage imagen=new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
    // The first paint lays out the default masses before they are changed.
    applet.canvas.paint(imagen.getGraphics());
    applet.textMasa1.setText("5.98e24");
    applet.textMasa2.setText("4.83e24");
    pulsa(applet.btnEmpieza);
    int orgX=applet.canvas.orgX;
    applet.canvas.paint(imagen.getGraphics());
    // After new masses and a restart, repainting must leave orgX unchanged.
    assertEquals(orgX, applet.canvas.orgX);
  }

  @Test
  public void pausaDetieneYContinuaSigue() throws InterruptedException {
    CmApplet5 applet=arranca("600");
    pulsa(applet.btnEmpieza);
    // Pausing straight after Empieza relabels the button Continua.
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    double t=tiempo(applet);
    // Two reads 100 ms apart must agree while paused.
    assertEquals(t, tiempo(applet), 0);
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    assertTrue(tiempo(applet)>t);
  }

  @Test
  public void pasoAvanzaUnPaso() throws InterruptedException {
    CmApplet5 applet=arranca("600");
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    double t=tiempo(applet);
    pulsa(applet.btnPaso);
    // One Paso advances t by exactly one step of 0.0001. The second read shows it stays there,
    // still paused.
    assertEquals(t+0.0001, tiempo(applet), 1e-12);
    assertEquals(t+0.0001, tiempo(applet), 1e-12);
    assertEquals("Continua", applet.btnPausa.getLabel());
  }

  @Test
  public void empiezaConDistanciaNoNumericaNoTocaElCanvas() throws InterruptedException {
    CmApplet5 applet=arranca("600");
    applet.textDistancia.setText("abc");
    try {
      // The parse error escapes through dispatchEvent.
      pulsa(applet.btnEmpieza);
      fail("NumberFormatException expected");
    } catch (NumberFormatException e) {
    }
    // The buttons are already enabled when the parse fails, but the canvas keeps its defaults,
    // including the mass ratio 3.02e-6 (about 5.98e24/1.98e30), with no oscillator and t at 0.
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());
    assertEquals(3.02e-6, applet.canvas.masas, 0);
    assertEquals(1.49e11, applet.canvas.distancia, 0);
    assertNull(applet.canvas.oscila);
    assertEquals(0, tiempo(applet), 0);
  }

  @Test
  public void validaDoubleDevuelveElTextoAnterior() {
    TextField campo=arranca("600").textDistancia;
    // The first focus listener on the field is taken to be the shared validator.
    FocusListener valida=campo.getFocusListeners()[0];
    String[][] casos={{"abc", "1.49e11"}, {"", "1.49e11"}, {"3.84e8", "3.84e8"}};
    for (String[] caso : casos) {
      // focusGained saves the current text before each case overwrites it, so a rejected entry
      // returns to that saved text.
      valida.focusGained(new FocusEvent(campo, FocusEvent.FOCUS_GAINED));
      campo.setText(caso[0]);
      valida.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
      assertEquals(caso[1], campo.getText());
    }
  }
}
