/*
 * A single instance can serve several fields because texto holds whatever the last focusGained
 * saved, from whichever field raised it.
 */
package cm5;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shared by the number fields: text that Double.valueOf refuses is replaced, on losing focus, by
 * the text the field had when it gained focus.
 */
public class ValidaDouble extends FocusAdapter {
  String texto;
  public void focusGained(FocusEvent e){
    texto=((TextField)e.getSource()).getText();
  }
  public void focusLost(FocusEvent e){
    TextField campo=(TextField)e.getSource();
    try {
      // Only parsing is checked and the value is discarded, so "abc" or "" is reverted while
      // "3.84e8" stays.
      Double.valueOf(campo.getText());
    }
    catch(NumberFormatException ex) {
      campo.setText(texto);
    }
  }
}
