// Plain stand-in for the learning-platform server: no server is contacted; it says which activity
// and user it would report to.
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    System.out.println("MoodleConnection stand-in: ejsapp_id=" + applet.getParameter("ejsapp_id")
        + " user_id=" + applet.getParameter("user_id") + " context_id=" + applet.getParameter("context_id"));
  }
}
