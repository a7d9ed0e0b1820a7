// Stand-in for the runtime's simulation: the play loop on a Swing timer, reset and initialize,
// locale and translations, and the description pages.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  // The runtime's own messages, asked for by key.
  private static final Map<String, String> MESSAGES = Map.of(
      "ODEError.Continue", "The solver could not complete a step. Ignore further errors (Yes), go on (No) or pause (Cancel)?",
      "Error", "Error");

  protected VideoUtilClass videoUtil;
  protected MoodleConnection moodle;
  private Model model;
  private View view;
  private boolean autoplay, ended;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(50, e -> step());
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<Object[]> pages = new ArrayList<>();
  private JFrame descriptionWindow;
  private JTabbedPane descriptionTabs;

  // The stand-in loads nothing from a library path or a codebase, so these keep nothing.
  public static void setPathToLibrary(String path) { }

  public static String getEjsString(String key) { return MESSAGES.getOrDefault(key, key); }

  public void setUnderEjs(boolean underEjs) { }
  public void setCodebase(URL codebase) { }

  public void setModel(Model model) {
    boolean first = this.model == null;
    this.model = model;
    if (first) initMoodle();
  }

  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  // The runtime defines no command-line argument of its own.
  public void processArguments(String[] args) { }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  // Its caller shows the play label first, so the simulation stands paused afterwards.
  // The view catches up once the caller's event ends, to show what it sets after this call.
  public void initialize() {
    pause();
    model._initializeModel();
    SwingUtilities.invokeLater(this::updateAfterModelAction);
  }

  public void play() { if (!ended) timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  // Stops for good: nothing steps the model after it frees its memory.
  public void setEnded() { ended = true; pause(); }

  /** One frame of the play loop. */
  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
    model._readFromViewAfterUpdate();
  }

  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  public String translateString(String key, String defaultValue) {
    String text = Model.__translatorUtil == null ? null : Model.__translatorUtil.getString(key, localeItem);
    return text == null ? defaultValue : text;
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  // A null item, from an unknown locale name, keeps the current one.
  public void setLocaleItem(LocaleItem item, boolean ignored) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  protected void setViewLocale() { view.update(); }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void addDescriptionPage(String name, int width, int height, boolean shown) {
    pages.add(new Object[] {name, width, height, shown});
  }

  public void recreateDescriptionPanel() {
    if (descriptionWindow != null) descriptionWindow.dispose();
    descriptionWindow = new JFrame();
    descriptionTabs = new JTabbedPane();
    int width = 0, height = 0;
    for (Object[] page : pages) {
      HtmlPageInfo info = model._getHtmlPageInfo((String) page[0], localeItem);
      if (!(Boolean) page[3] || info == null) continue;
      JEditorPane html = new JEditorPane();
      html.setEditable(false);
      try {
        html.setPage(ResourceLoader.getResource(info.getLink()));
      } catch (Exception exc) {
        html.setText("Page not found: " + info.getLink());
      }
      descriptionTabs.addTab(info.getTitle(), new JScrollPane(html));
      width = Math.max(width, (Integer) page[1]);
      height = Math.max(height, (Integer) page[2]);
    }
    descriptionWindow.getContentPane().add(descriptionTabs, BorderLayout.CENTER);
    descriptionWindow.setSize(width, height);
  }

  /** Names of the recorded description pages, for the main window's menu. */
  public List<String> getDescriptionPages() {
    List<String> names = new ArrayList<>();
    for (Object[] page : pages) names.add((String) page[0]);
    return names;
  }

  /** Opens the description window at that page's tab. */
  public JFrame showDescriptionPage(String name) {
    if (descriptionWindow == null) recreateDescriptionPanel();
    int index = descriptionTabs.indexOfTab(name);
    if (index >= 0) descriptionTabs.setSelectedIndex(index);
    descriptionWindow.setVisible(true);
    return descriptionWindow;
  }
}
