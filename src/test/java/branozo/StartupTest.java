/*
 * Checks start-up behaviour of the millikan model: the intro page reached from the drawing panel's
 * right-click menu, the lookup of HTML page info by locale, relabelling on a locale switch,
 * turning model pages off and on, and the static command-line and system-property options. Several
 * of these touch static or global state, such as the look and feel, the server port, launcher
 * mode, the default screen and the swing-view flag. Those tests restore that state in finally
 * blocks. Models are closed with Gui.close even when an assertion fails.
 */
package branozo;

import static branozo.Gui.close;
import static branozo.Gui.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;

/** The intro page, the Chinese labels, page switches and the start-up options. */
class StartupTest {
  /**
   * These are the three page names as the model registers them, each passed to _setPageEnabled.
   */
  private static final String INIT = "\u521d\u59cb\u503c", EVOLUTION = "\u5fae\u5206\u65b9\u7a0b\u5f0f", CONSTRAINTS = "\u95dc\u4fc2\u5f0f";

  @Test
  void introPageOpensFromTheRightClickMenu() throws Exception {
    // The static start-up routine runs first with no options, as it would before any model is
    // built.
    millikan._common_initialization(new String[0]);
    millikan model = new millikan(new String[0]);
    try {
      // The drawing panel hands a right-click to the window's menu.
      JPopupMenu menu = model._view.DrawingPanel.getComponentPopupMenu();
      edt(() -> menu.show(model._view.DrawingPanel, 10, 10));
      JMenuItem item = (JMenuItem) menu.getComponent(0);
      assertEquals("Intro Page", item.getText());
      edt(item::doClick);
      // The intro page frame is picked out among all showing windows by its 673 x 311 size.
      JFrame page = (JFrame) Arrays.stream(Window.getWindows())
          .filter(w -> w.isShowing() && w.getWidth() == 673 && w.getHeight() == 311).findFirst().orElseThrow();
      JTabbedPane tabs = (JTabbedPane) page.getContentPane().getComponent(0);
      JEditorPane html = (JEditorPane) ((JScrollPane) tabs.getComponentAt(0)).getViewport().getView();
      assertTrue(html.getPage().toString().endsWith("millikan_Intro_1.html"));
      // The page text is polled for up to five seconds, since the editor pane may load it after
      // setPage returns.
      assertTrue(Gui.eventually(() -> html.getText().contains("oil-drop")));
      edt(page::dispose);
    } finally {
      close(model);
    }
  }

  @Test
  void pageInfoPrefersTheExactLocaleThenTheDefault() {
    millikan._addHtmlPageInfo("Test Page", "es", "Spanish", "es.html");
    millikan._addHtmlPageInfo("Test Page", "_default_", "Default", "default.html");
    millikan._addHtmlPageInfo("Klingon Page", "klingon", "Klingon", "tlh.html");
    // Lookup uses the exact locale first, with ES finding es, then the _default_ entry. A page
    // listed only under another locale, or not listed at all, gives null.
    assertEquals("es.html", millikan._getHtmlPageClassInfo("Test Page", LocaleItem.getLocaleItem("ES")).getLink());
    assertEquals("default.html", millikan._getHtmlPageClassInfo("Test Page", LocaleItem.getLocaleItem("fr")).getLink());
    assertNull(millikan._getHtmlPageClassInfo("Klingon Page", LocaleItem.getLocaleItem("_default_")));
    assertNull(millikan._getHtmlPageClassInfo("No Such Page", LocaleItem.getLocaleItem("_default_")));
  }

  @Test
  void chineseLocaleRelabelsTheWindowAndRestarts() {
    millikan model = new millikan();
    try {
      millikanView view = model._view;
      for (int i = 0; i < 10; i++) model._simulation.step();
      double t = model.t;
      model.locale("fr");
      model._simulation.updateAfterModelAction();
      // Switching to fr keeps both the time and the English labels.
      assertEquals(t, model.t);
      assertEquals("pause show", view.playpause.getText() + " " + view.show.getText());
      edt(() -> {
        model._play();
        model.locale("zh_tw");
      });
      // An empty action queued behind whatever locale() posted returns only after those events
      // have run.
      edt(() -> { });
      assertFalse(model._isPlaying(), "the button reads play");
      assertEquals(0, model.t);
      // The zh_tw switch restarts the model: paused, t back to 0 and the drop at ymax + r.
      assertEquals(model.ymax + model.r, model.y);
      String[] labels = {view.playpause.getText(), view.reset.getText(), view.changeQ.getText(), view.drop.getText(),
          view.show.getText(), view.CheckBoxDrag.getText(), view.CheckBoxEforce.getText(), view.CheckBoxvy.getText(),
          view.CheckBoxmg.getText(), view.Eon.getText()};
      assertEquals("播放 重設 改變電荷 換油滴 顯示 摩擦 靜電力 速度 重力 電壓開關", String.join(" ", labels));
    } finally {
      close(model);
    }
  }

  @Test
  void pagesSwitchOffEvolutionConstraintsAndInitialization() throws Exception {
    millikan model = new millikan();
    try {
      model._setPageEnabled(EVOLUTION, false);
      double y = model.y;
      model._simulation.step();
      assertEquals(y, model.y, "no motion");
      model._setPageEnabled(CONSTRAINTS, false);
      model.y = model.y1 + 1;
      model._simulation.step();
      assertFalse(model.on, "auto no longer switches the field");
      model._setPageEnabled(INIT, false);
      model._initialize();
      // With initialization off, _initialize leaves the hand-placed drop where it is.
      assertEquals(model.y1 + 1, model.y, "no new drop");
      String out = Gui.capture(false, () -> {
        model._setPageEnabled("nope", false);
        return null;
      });
      // An unknown page name only prints a warning on System.out.
      assertTrue(out.contains("_setPageEnabled() warning. Page not found: nope"), out);

      // The reset plays again; paused at once so that no tick steps the solver beside the test.
      edt(() -> {
        model._reset();
        model._pause();
      });
      model.y = 0;
      model._initialize();
      assertEquals(model.ymax + model.r, model.y, "initialization again");
      model.y = model.y1 + 1;
      model._simulation.step();
      // Re-enabled evolution moves the drop down, and re-enabled constraints let auto switch the
      // field on near the lower plate.
      assertTrue(model.y < model.y1 + 1, "motion again");
      assertTrue(model.on, "constraints again");
    } finally {
      close(model);
    }
  }

  @Test
  void commandLineOptionsAndProperties() throws Exception {
    try {
      millikan._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_decorateWindows", "-_doNotDecorateWindows",
          "-_serverPort", "4321"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      // Both decorate flags are given, and the one that comes later in the arguments decides.
      assertFalse(JFrame.isDefaultLookAndFeelDecorated(), "the last decorate flag wins");
      assertEquals(4321, millikan._getServerPort());
      Gui.capture(true, () -> millikan._common_initialization(new String[] {"-_serverPort", "abc"}));
      assertEquals(-1, millikan._getServerPort());
      millikan._common_initialization(new String[] {"-_serverPort", "80"});
      Gui.capture(true, () -> millikan._common_initialization(new String[] {"-_serverPort"}));
      // A port that is not a number, or a missing value, leaves the port at -1 and prints to
      // System.err. Setting 80 in between shows that a missing value clears an earlier port
      // instead of keeping it.
      assertEquals(-1, millikan._getServerPort());
      System.setProperty("org.osp.launcher", "true");
      System.setProperty("screen", "0");
      // With null arguments, the launcher and screen system properties set just before are what is
      // read.
      millikan._common_initialization(null);
      assertTrue(OSPRuntime.isLauncherMode());
      assertEquals(0, EjsControl.getDefaultScreen());
    } finally {
      // Global settings are reset to Metal, undecorated frames, no properties, no launcher mode
      // and no default screen, so later tests start alike.
      millikan._common_initialization(new String[] {"-_lookAndFeel", "Metal", "-_doNotDecorateWindows"});
      System.clearProperty("org.osp.launcher");
      System.clearProperty("screen");
      OSPRuntime.setLauncherMode(false);
      EjsControl.setDefaultScreen(-1);
    }
  }

  @Test
  void noSwingViewRunsWithNoWindow() throws Exception {
    String[] args = {"-_noSwingView"};
    millikan._common_initialization(args);
    millikan model = new millikan(args);
    try {
      assertTrue(Gui.eventually(() -> model.t > 0.2), "the model runs");
      // With -_noSwingView the model still runs, but its frame is never shown.
      assertFalse(((JFrame) model._view.Frame).isShowing());
    } finally {
      // The option leaves the static swing-view flag and ControlWindow's keep-hidden flag set, so
      // both are put back before closing.
      millikan._sSwingView = true;
      ControlWindow.setKeepHidden(false);
      close(model);
    }
  }
}
