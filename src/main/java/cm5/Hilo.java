/*
 * Runs the simulation away from the UI thread: each message that getMsg lets through triggers one
 * canvas.mover call, with a 2 ms sleep between steps while running.
 */
package cm5;

/**
 * Animation thread. Messages: 0 pauses (the start state), 1 takes one step then pauses, 2 runs;
 * only the newest message is kept.
 */
public class Hilo extends Thread {
  CmApplet5 applet;
  int msg=0;
  Hilo(CmApplet5 applet){
    this.applet=applet;
    // A daemon thread, so this endless loop never keeps the JVM alive.
    setDaemon(true);
  }
  synchronized void putMsg(int msg){
    this.msg=msg;
    notify();
  }
  // Waits while paused; a single step is taken once and turns into a pause.
  synchronized int getMsg() throws InterruptedException {
    while (msg==0) wait();
    int m=msg;
    if (m==1) msg=0;
    return m;
  }
  public void run(){
    try {
      while (true) {
        int m=getMsg();
        applet.canvas.mover();
        // A single step skips the sleep because the next getMsg blocks anyway.
        if (m==2) sleep(2);
      }
    }
    catch(InterruptedException e) {
    }
  }
}
