package cm5;

public class Oscilador extends RungeKutta {
 
  Oscilador(double paso){
     super(paso);
  }
  /**
   * Inverse-square pull toward x = 0; v and t are unused, and x = 0 divides by zero.
   */
  public double f(double x,double v,double t){
     return -39.47841760435743/(x*x);
  }
}
