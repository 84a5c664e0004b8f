/*
 * Checks Oscilador against closed-form values: one step from rest, and the meeting time reached by
 * stepping while x stays positive.
 */
package cm5;

import static org.junit.Assert.*;

import org.junit.Test;

public class OsciladorTest {
  @Test
  public void unPasoDesdeElReposo() {
    Estado estado=new Estado(0,1,0);
    new Oscilador(0.0001).resolver(estado);
    assertEquals(0.0001, estado.t, 0);
    // From rest, one step moves x by about ½·(−4π²)·h², which gives 1 − 2π²h².
    assertEquals(1-2*Math.PI*Math.PI*1e-8, estado.x, 1e-12);
  }

  @Test
  public void seEncuentranEnUnCuartoDePeriodoPorRaizDeDos() {
    Oscilador oscila=new Oscilador(0.0001);
    Estado estado=new Estado(0,1,0);
    while (estado.x>0) oscila.resolver(estado);
    // Stepping overshoots by at most one step, so three steps of tolerance cover it.
    assertEquals(1/(4*Math.sqrt(2)), estado.t, 3*0.0001);
  }
}
