/*
 * Routes a button click by comparing the event source, by reference, with the applet's three
 * buttons; a click from any other source does nothing.
 */
package cm5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each button's ActionEvent to its handler in CmApplet5.
 */
public class Accion implements ActionListener {
  CmApplet5 applet;
  /**
   * The applet is kept so its button fields are read on each event, not copied at construction.
   */
  Accion(CmApplet5 applet){
    this.applet=applet;
  }
  public void actionPerformed(ActionEvent e){
    Object fuente=e.getSource();
    if (fuente==applet.btnEmpieza) applet.btnEmpieza_actionPerformed(e);
    else if (fuente==applet.btnPausa) applet.btnPausa_actionPerformed(e);
    else if (fuente==applet.btnPaso) applet.btnPaso_actionPerformed(e);
  }
}
