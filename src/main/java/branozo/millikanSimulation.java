/*
 * Sets up the EJS run of the millikan model and links the model, its view and this simulation to
 * each other. The constructor builds the view, sets frame rate and steps, resets, adds the intro
 * page and picks a locale. The window named "Frame" is the only window listed, the main window and
 * the one an applet captures. setViewLocale gives translated properties to a few view elements
 * before the library applies the locale to the whole view. initMoodle opens a Moodle link only
 * when the launcher holds every required parameter.
 */
package branozo;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

class millikanSimulation extends Simulation {

  public millikanSimulation(millikan _model, String _viewName, Frame _mainFrame, URL _codebase, boolean _autoplay) {

    super();

    videoUtil = new VideoUtilClass();
    // If reading the system property throws, the simulation runs as not under EJS instead of
    // failing to build.
    try {
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception e) {
      setUnderEjs(false);
    }
    setCodebase(_codebase);
    setModel(_model);
    // The model gets its back reference before the view is built, and the view's constructor also
    // receives this simulation.
    _model._simulation = this;
    mMainView = _model._view = new millikanView(this, _viewName, _mainFrame);
    setView(_model._view);
    // The captured window name must match the one returned by getWindowsList and getMainWindow.
    if (_model._isApplet()) {
      _model._getApplet().captureWindow(_model, "Frame");
    }
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches leave autoplay on after exactly one reset; they differ only in whether reset
    // runs with the flag already set, which happens only when _autoplay was requested.
    if (_autoplay) {
      setAutoplay(true);

      reset();
    } else {
      reset();
      setAutoplay(true);
    }
    addDescriptionPage("Intro Page", 673, 311, true);
    // The panel is rebuilt after the page is added so that it includes the new page.
    recreateDescriptionPanel();
    if (_model._getApplet() != null && _model._getApplet().getParameter("locale") != null) { // Si está incrustado, el locale viene del parámetro
      setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false);
    } else { // Locale por defecto
      setLocaleItem(getLocaleItem(), false);
    }
  }

  /**
   * A new one-element list is built on each call, so callers may change it without affecting later
   * calls.
   */
  public List<String> getWindowsList() {

    List<String> windowsList = new ArrayList<String>();
    windowsList.add("Frame");
    return windowsList;
  }

  public String getMainWindow() {

    return "Frame";
  }

  /**
   * Only Frame, SliderV, Sound, PlottingPanel and Equation get properties here, each from
   * translateString with its key and a default; the other calls just look the element up.
   */
  protected void setViewLocale() {
    // Window Frame
    mMainView.getConfigurableElement("Frame")
            .setProperty("title", translateString("View.Frame.title", "Frame"))
            .setProperty("size", translateString("View.Frame.size", "\"765,525\""));
    mMainView.getConfigurableElement("Panel");
    mMainView.getConfigurableElement("Eon");

    mMainView.getConfigurableElement("SliderV")
            .setProperty("size", translateString("View.SliderV.size", "0,60"));
    mMainView.getConfigurableElement("Panel4");
    mMainView.getConfigurableElement("Panel5");
    mMainView.getConfigurableElement("reset");
    mMainView.getConfigurableElement("playpause");
    mMainView.getConfigurableElement("changeQ");
    mMainView.getConfigurableElement("drop");
    mMainView.getConfigurableElement("Panel6");
    mMainView.getConfigurableElement("show");
    mMainView.getConfigurableElement("CheckBoxDrag");
    mMainView.getConfigurableElement("CheckBoxEforce");
    mMainView.getConfigurableElement("CheckBoxvy");
    mMainView.getConfigurableElement("CheckBoxmg");
    mMainView.getConfigurableElement("auto");
    mMainView.getConfigurableElement("panel");

    mMainView.getConfigurableElement("Sound")
            .setProperty("audiofile", translateString("View.Sound.audiofile", "\"./_data/ding.wav\""));
    mMainView.getConfigurableElement("Panel2");
    mMainView.getConfigurableElement("Panel3");

    mMainView.getConfigurableElement("PlottingPanel")
            .setProperty("title", translateString("View.PlottingPanel.title", "Vy-t"))
            .setProperty("titleX", translateString("View.PlottingPanel.titleX", "t (s)"));
    mMainView.getConfigurableElement("Trace");

    mMainView.getConfigurableElement("Equation")
            .setProperty("size", translateString("View.Equation.size", "\"0,30\""));

    mMainView.getConfigurableElement("DrawingPanel");
    mMainView.getConfigurableElement("Lattice");
    mMainView.getConfigurableElement("VectorField");
    mMainView.getConfigurableElement("plate1");
    mMainView.getConfigurableElement("plate2l");
    mMainView.getConfigurableElement("plate2r");
    mMainView.getConfigurableElement("Particle");
    mMainView.getConfigurableElement("ArrowSet");
    mMainView.getConfigurableElement("TextV");
    mMainView.getConfigurableElement("msg");
	mMainView.getConfigurableElement("ArrowDrag");
    mMainView.getConfigurableElement("V");
    mMainView.getConfigurableElement("ArrowEF");
    mMainView.getConfigurableElement("ArrowG");
    super.setViewLocale(); // This one sets the correct locale for the whole view

  }

	public LauncherApplet initMoodle() { // Only have Moodle for the simulation if all the necessary parameters are there

		LauncherApplet launcher = super.initMoodle();
		// All six launcher parameters must be non-null; if any is missing, no connection is made
		// here, but the launcher is still returned.
		if (launcher != null && launcher.getParameter("moodle_upload_file")!=null && launcher.getParameter("ejsapp_id")!=null && launcher.getParameter("user_id")!=null && launcher.getParameter("context_id")!=null && launcher.getParameter("language")!=null && launcher.getParameter("username")!=null) {
			moodle = new MoodleConnection(launcher, this);
		}
		return launcher;
	}

  /**
   * Holds the same view object as _model._view, set once in the constructor and read by
   * setViewLocale.
   */
  private millikanView mMainView;
}
