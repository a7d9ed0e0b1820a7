// Plain stand-in for the web page that embedded the simulation: it holds the page's parameters
// and a panel that takes in the simulation's main window. Its main plays the page's part:
//   LauncherApplet <model class> name=value ...
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

public class LauncherApplet {
  private final Map<String, String> parameters;
  private final JPanel panel = new JPanel(new BorderLayout());

  public LauncherApplet(Map<String, String> parameters) { this.parameters = parameters; }

  public String getParameter(String name) { return parameters.get(name); }

  public JPanel getPanel() { return panel; }

  /** Takes that window's content into this panel; the window itself stays hidden. */
  public void captureWindow(Model model, String windowName) {
    EjsControl view = (EjsControl) model._getView();
    ((ControlWindow) view.getElement(windowName)).embed();
    panel.add(view.getComponent(windowName), BorderLayout.CENTER);
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int equals = args[i].indexOf('=');
      if (equals > 0) parameters.put(args[i].substring(0, equals), args[i].substring(equals + 1));
    }
    LauncherApplet applet = new LauncherApplet(parameters);
    Class<?> modelClass = Class.forName(args[0]);
    modelClass.getMethod("_common_initialization", String[].class).invoke(null, (Object) new String[0]);
    modelClass.getConstructor(String.class, Frame.class, URL.class, LauncherApplet.class, String[].class, boolean.class)
        .newInstance(null, null, null, applet, new String[0], true);
    JFrame page = new JFrame("Applet: " + args[0]);
    page.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    page.getContentPane().add(applet.getPanel());
    page.setSize((Dimension) modelClass.getMethod("_getEjsAppletDimension").invoke(null));
    page.setVisible(true);
  }
}
