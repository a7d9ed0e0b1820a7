// Stand-in for the runtime's window element: windows stay hidden while the program keeps them so,
// or while another window embeds their content; closing one marked exit frees the model.
package org.colos.ejs.library.control.swing;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

public abstract class ControlWindow extends ControlElement {
  // Windows asked to show while all were kept hidden.
  private static final List<ControlWindow> WAITING = new ArrayList<>();
  private static boolean keepHidden;
  private boolean embedded;

  protected abstract Window getWindow();

  /** True keeps every window hidden; false shows those whose visible property is true. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    List<ControlWindow> waiting = new ArrayList<>(WAITING);
    WAITING.clear();
    for (ControlWindow window : waiting) window.apply("visible");
  }

  /** Kept hidden for good: its content is shown inside another window. */
  public void embed() {
    embedded = true;
    getWindow().setVisible(false);
  }

  protected void installExit() {
    Window window = getWindow();
    ((JFrame) window).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        if (!flag("exit", false)) {
          window.setVisible(false);
          return;
        }
        control.getSimulation().getModel()._freeMemory();
        window.dispose();
        if (!OSPRuntime.isLauncherMode()) System.exit(0);
      }
    });
  }

  @Override
  protected void apply(String property) {
    Window window = getWindow();
    switch (property) {
      case "visible":
        if (embedded) break;
        if (keepHidden) WAITING.add(this);
        else window.setVisible(flag("visible", true));
        break;
      case "location":
        double[] at = (double[]) value("location");
        GraphicsEnvironment screens = GraphicsEnvironment.getLocalGraphicsEnvironment();
        int screen = EjsControl.getDefaultScreen();
        Rectangle origin = screen >= 0 && screen < screens.getScreenDevices().length
            ? screens.getScreenDevices()[screen].getDefaultConfiguration().getBounds() : new Rectangle();
        window.setLocation(origin.x + (int) at[0], origin.y + (int) at[1]);
        break;
      case "size":
        double[] size = (double[]) value("size");
        window.setSize((int) size[0], (int) size[1]);
        break;
      default:
    }
  }
}
