/*
 * Mutable holder that RungeKutta.resolver advances in place each step.
 */
package cm5;

/**
 * State of the fall: time t in periods, separation x in units of Distancia and its rate v.
 */
public class Estado {
  double t,x,v;
  Estado(double t,double x,double v){
    this.t=t;
    this.x=x;
    this.v=v;
  }
}
