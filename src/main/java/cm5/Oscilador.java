package cm5;

public class Oscilador extends RungeKutta {
 
  Oscilador(double paso){
     super(paso);
  }
  /**
   * Inverse-square pull toward x = 0; 4π² is G(m1+m2) with x in Distancia and t in periods. v and
   * t are unused, and x = 0 divides by zero.
   */
  public double f(double x,double v,double t){
     return -4*Math.PI*Math.PI/(x*x);
  }
}
