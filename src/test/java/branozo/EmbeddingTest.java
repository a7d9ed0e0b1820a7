/*
 * Checks that the millikan model can run inside a host window or an applet's panel instead of its
 * own frame, and that closing its frame in launcher mode releases the model for good. Two helpers
 * search the live component tree: one finds a showing JFrame by title, the other finds a button by
 * its text. Each test builds a model with different constructor arguments. It acts on the event
 * thread through Gui.edt and disposes or closes what it opened.
 */
package branozo;

import static branozo.Gui.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;

/** Running inside another window or the applet page, and closing the window. */
class EmbeddingTest {

  /**
   * Only showing frames count, so a hidden or disposed frame with the same title gives an empty
   * result.
   */
  private static Optional<Window> showing(String title) {
    return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().equals(title)).findFirst();
  }

  private static JButton button(Container container, String text) {
    for (Component child : container.getComponents()) {
      if (child instanceof JButton && ((JButton) child).getText().equals(text)) return (JButton) child;
      // The search is depth-first: a matching direct child wins, otherwise each container child is
      // searched in turn, and null comes back when no button carries the text.
      JButton found = child instanceof Container ? button((Container) child, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  @Test
  void modelPaneRunsInsideAHostWindow() throws Exception {
    JFrame host = new JFrame("Host");
    JComponent pane = millikan.getModelPane(new String[0], host);
    edt(() -> {
      host.getContentPane().add(pane);
      host.setSize(765, 525);
      host.setVisible(true);
    });
    assertTrue(pane.isShowing());
    assertSame(host, SwingUtilities.getWindowAncestor(pane));
    // No frame titled Frame is showing, so the model's own window stays hidden while its pane
    // lives in the host.
    assertFalse(showing("Frame").isPresent());
    // Reset is disabled while the model plays, so a disabled reset shows that the embedded model
    // started running.
    assertFalse(button(pane, "reset").isEnabled(), "playing");
    edt(() -> {
      // Pausing before disposing stops the model's run, and both happen on the event thread as a
      // user's clicks would.
      button(pane, "pause").doClick();
      host.dispose();
    });
  }

  @Test
  void appletParametersGiveLocaleAndMoodle() throws Exception {
    Map<String, String> parameters = new HashMap<>(Map.of("locale", "es", "moodle_upload_file", "f", "ejsapp_id", "7",
        "user_id", "8", "context_id", "9", "language", "es"));
    millikan[] model = new millikan[1];
    LauncherApplet fiveOfSix = new LauncherApplet(parameters);
    String out = Gui.capture(false, () -> model[0] = new millikan(null, null, null, fiveOfSix, new String[0], false));
    assertEquals(LocaleItem.getLocaleItem("es"), model[0]._simulation.getLocaleItem());
    // In applet mode the view's Frame element becomes the first component of the applet's panel,
    // while the JFrame itself stays hidden.
    assertSame(model[0]._view.getComponent("Frame"), fiveOfSix.getPanel().getComponent(0));
    assertFalse(((JFrame) model[0]._view.Frame).isShowing());
    assertFalse(out.contains("MoodleConnection"), out);
    Gui.close(model[0]);
    // Adding username is the only change between the two models, and only the second is expected
    // to print the ejsapp, user and context ids.
    parameters.put("username", "ana");
    out = Gui.capture(false, () -> model[0] = new millikan(null, null, null, new LauncherApplet(parameters), new String[0], false));
    assertTrue(out.contains("ejsapp_id=7 user_id=8 context_id=9"), out);
    Gui.close(model[0]);
  }

  @Test
  void unknownAppletLocaleOpensThePageInTheDefaultLanguage() {
    LauncherApplet applet = new LauncherApplet(Map.of("locale", "xx"));
    millikan model = new millikan(null, null, null, applet, new String[0], false);
    // An unknown locale code falls back to the default locale item instead of stopping the page.
    assertTrue(model._simulation.getLocaleItem().isDefaultItem());
    assertSame(model._view.getComponent("Frame"), applet.getPanel().getComponent(0));
    Gui.close(model);
  }

  @Test
  void closingTheWindowInLauncherModeFreesTheModel() {
    // Launcher mode is global state in OSPRuntime, so the finally block switches it off for the
    // tests that follow.
    OSPRuntime.setLauncherMode(true);
    millikan model = new millikan(new String[0]);
    try {
      JFrame frame = (JFrame) model._view.Frame;
      // A WINDOW_CLOSING event on the event thread acts like the user closing the window.
      edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      assertFalse(model._isPlaying());
      // In launcher mode, closing stops the model, nulls its arrays and disposes the frame.
      assertNull(model.data);
      assertNull(model.xe);
      assertNull(model.efield);
      assertFalse(frame.isDisplayable());
      // After closing, _play cannot restart the model, because the simulation has ended.
      model._play();
      assertFalse(model._isPlaying(), "ended for good");
    } finally {
      OSPRuntime.setLauncherMode(false);
    }
  }
}
