/*
 * Simulates an oil drop falling between two charged plates: gravity, a Stokes drag that grows with
 * radius and speed, and an electric force that acts only while the voltage is on and the drop is
 * between the plates. The model runs in a fixed cycle. _resetModel restores every public variable,
 * _initializeModel creates a random drop and a grid of field markers, _stepModel advances height,
 * velocity and time through the inner ODE class, and _updateModel applies the constraints. The
 * constraints can switch the voltage on and off by themselves. From the measured falling and
 * rising speeds they compute a charge Q. The _method_for_ callbacks compute sizes and actions for
 * the view's elements.
 */
package branozo;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class millikan extends Model {
  public static boolean _sSwingView = true;
  public static int _sServerPort = -1;

  /**
   * Holds -1 unless _common_initialization parsed a valid port after -_serverPort.
   */
  static public int _getServerPort() {return _sServerPort;}

  public millikanSimulation _simulation = null;
  public millikanView _view = null;
  public millikan _model = this; // Synonym to allow end-user to refer to model with generic name
  /**
   * Maps a page name to its available translations. It is shared across all instances and filled
   * by _addHtmlPageInfo.
   */
  static private Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>> ();

  /**
   * Creates the set for a page the first time that page is seen. If LocaleItem does not recognise
   * the language, the page keeps an empty set and nothing is added.
   */
  static public void _addHtmlPageInfo (String pagename,String language, String pageTitle,String relativePath) {
    final Set<HtmlPageInfo> pageLanguages = __htmlPagesMap.get(pagename);
    if (pageLanguages==null) {
      __htmlPagesMap.put (pagename, new HashSet<HtmlPageInfo>());
    }
    LocaleItem localeItem = LocaleItem.getLocaleItem(language);
    if (localeItem!=null) {
      __htmlPagesMap.get(pagename)
      .add(new HtmlPageInfo(localeItem,pageTitle,relativePath));
    }
  }

  /**
   * Returns an entry whose locale equals the request as soon as one is found. Otherwise it returns
   * the last default-locale entry met in the set's iteration order. It returns null for an unknown
   * page or when no default exists.
   */
  static public HtmlPageInfo _getHtmlPageClassInfo(String pagename,LocaleItem language) {
    final Set<HtmlPageInfo> pageLanguages = __htmlPagesMap.get(pagename);
    if ( pageLanguages==null ) return null;
    HtmlPageInfo defaultInfo = null;
    Iterator<HtmlPageInfo> it = pageLanguages.iterator();
    while (it.hasNext()) {
      HtmlPageInfo info = it.next();
      if (info.getLocaleItem().isDefaultItem()) defaultInfo = info;
      if (info.getLocaleItem().equals(language)) return info;
    }
    return defaultInfo;
  }

  @Override
  public HtmlPageInfo _getHtmlPageInfo(String pagename,LocaleItem language) {
    return _getHtmlPageClassInfo(pagename,language);
  }
  static public String _getEjsModel() { return "/millikan.xml"; }
  static public String _getModelDirectory() { return "";  }
  static public java.awt.Dimension _getEjsAppletDimension() { return new Dimension(765,525); }

  static public java.util.Set<String> _getEjsResources() {
    final java.util.Set<String> resources = new java.util.HashSet<String>();
    resources.add("/_data/ding.wav");
    return resources;
  }
  /**
   * Common initialization for several of the possible use cases
   */
  static public boolean _common_initialization(String[] theArguments) {
    String lnfName = null;
    boolean __decorateWindows = true;
    String nextArg = null;
    if (theArguments!=null) {
      for (int i=0; i<theArguments.length; i++) {
        nextArg = theArguments[i];
        if (nextArg.equals("-_lookAndFeel")) {
          lnfName = theArguments[++i];
        }	else if (nextArg.equals("-_decorateWindows")) {
          __decorateWindows = true;
        }	else if (nextArg.equals("-_doNotDecorateWindows")) {
          __decorateWindows = false;
        }	else if (nextArg.equals("-_noSwingView")) {
          _sSwingView = false;
        }	else if (nextArg.equals("-_serverPort")) {
          try {
            nextArg = theArguments[++i];
            _sServerPort = Integer.parseInt(nextArg);
          } catch (Exception exc) {
            _sServerPort = -1;
            exc.printStackTrace();
          }
        }
      }
    }
    if (lnfName != null) {
      // Look and feel is applied only when a name was given, so the decoration flags alone change
      // nothing.
      OSPRuntime.setLookAndFeel(__decorateWindows,lnfName);
    }
    ResourceLoader.addSearchPath(".");
    boolean isLibrary = false;
    boolean isEjsApplet = false;
    try {
      if ("true".equals(System.getProperty("org.osp.launcher")))
        OSPRuntime.setLauncherMode(true);
    } catch (Exception exc) { }
    try { // this is used to know if the user has indicated a certain path for the library
      if (System.getProperty("osp_ejs")!=null) {
        isLibrary = true;
        isEjsApplet = true;
        Simulation.setPathToLibrary("D:/EjsS_5.3/bin/config/");
      }
    } catch (Exception exc) { isLibrary = false; }
    try { // EjsControl must know which will be the default screen
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception exc) { }
    // The library path is set here only if the osp_ejs branch above did not already set it.
    if (!isLibrary)
      Simulation.setPathToLibrary("D:/EjsS_5.3/bin/config/");
    _addHtmlPageInfo("Intro Page", "_default_", "Intro Page", "./millikan_Intro_1.html");
    return true;
  }
  /**
   * Main program
   */
  public static void main(String[] theArguments) {
    if (!_common_initialization(theArguments)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new millikan(theArguments);
  }
  /**
   * Builds the model inside a caller's frame and hands back the view component registered as
   * "Frame".
   */
  static public JComponent getModelPane(String theArguments[], JFrame frame) {
    if (!_common_initialization(theArguments)) return null;
    millikan model = new millikan("Frame", frame, null, null, theArguments,true);
    return (JComponent) model._getView().getComponent("Frame");
  }
  public millikan() {this(null, null, null, null, null,false);}
  public millikan(String[] theArguments) {
    this(null, null, null, null, theArguments,true);
  }
  public millikan(String name, java.awt.Frame awtFrame, java.net.URL codeBase, org.colos.ejs.library.LauncherApplet theApplet, String[] theArguments, boolean partOfMainModel) {
    // Keeps control windows hidden while the simulation and view are built. They are shown
    // afterwards only when the Swing view is enabled.
    ControlWindow.setKeepHidden(true);
    __theArguments = theArguments;
    __theApplet = theApplet;
    java.text.NumberFormat localeNumberFormat = java.text.NumberFormat.getInstance();
    if (localeNumberFormat instanceof java.text.DecimalFormat)
      ((java.text.DecimalFormat) localeNumberFormat).getDecimalFormatSymbols().setDecimalSeparator('.');
    _simulation = new millikanSimulation(this, name, awtFrame, codeBase, partOfMainModel);
    // Arguments reach the simulation only after it is constructed, since processArguments is
    // called on the new object.
    _simulation.processArguments(theArguments);
    if (_sSwingView) {
      ControlWindow.setKeepHidden(false);
    }
  }
  @Override
  public String _getClassEjsModel() { return _getEjsModel();}
  @Override
  public java.util.Set<String> _getClassEjsResources() { return _getEjsResources();}
  @Override
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  @Override
  public View _getView() { return _view; }
  @Override
  public Simulation _getSimulation() {return _simulation;}
  @Override
  public int _getPreferredStepsPerDisplay() {return 1;}
  @Override
  public void _resetModel()
  {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    range = 200;
    xmin = -range/2;
    xmax = range/2;
    ymin = -range/2;
    ymax = range/2;
    t = 0;
    dt = 0.05;
    size = range/40;
    stroke = 10;
    npt = 1000;
    zero = 0.;
    stroke2 = 3;
    l_play = "play";
    l_pause = "pause";
    l_reset = "reset";
    l_init = "initialize";
    label = l_pause;
    l_step = "step";
    l_v = "";
    l_msg = "";
    l_show = "show";
    l_drag = "drag";
    l_qe = "q*E";
    l_vy = "vy";
    l_mg = "mg";
    l_changeQ = "change Q";
    l_voltage = "Voltage=0.00V";
    l_drop = "new drop";
    l_von = "Voltage on/off";
    l_warning = "Warning";
    x1 = xmin;
    x2 = -x1;
    y1 = ymin*0.8;
    y2 = -y1;
    D = 4*size;
    np = 20;
    data = new int [np][np];
    for (int i = 0; i < np; i++) {
      for (int j = 0; j < np; j++) {
        data[i][j] = 0;
      }
    }
    d = y2-y1;
    vmax = 30;
    c1 = 0;
    c2 = 0;
    c3 = 0;
    auto = true;
    ne = 10;
    xe = new double [ne];
    for (int i = 0; i < ne; i++) {
      xe[i] = 0;
    }
    pcst = 0.0012;
    eqn = "Q=0.227\\frac{(v_{down}+v_{up})*\\sqrt{v_{down}}}{Voltage} 10^{-19}";
    efield = new double [ne][ne][5];
    for (int i = 0; i < ne; i++) {
      for (int j = 0; j < ne; j++) {
        for (int k = 0; k < 5; k++) {
          efield[i][j][k] = 0;
        }
      }
    }
    ding = false;
    x = 0;
    y = ymax/2+D;
    vy = 0;
    r = size;
    rmin = size;
    v0 = 3*rmin;
    q = 1;
    eta = 12;
    rho = 1;
    g = 9.8;
    on = false;
    V = 4.49955;
    v1 = 0;
    v2 = 0;
    Q = 0;
    mass = 0;
    clength = 0;
    qcst = 600000;
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  public void _initializeSolvers() {
    Enumeration<EjsS_ODE> odes = _privateOdesList.elements();
    while (odes.hasMoreElements()) {
      EjsS_ODE currentODE=odes.nextElement();
      currentODE.initializeSolver();
    }
  }
  @Override
  public void _initializeModel ()
  {
    __shouldBreak = false;

    if (_isEnabled_initialization1) {
      _initialization1 ();
    }
    if (__shouldBreak) return;

    // Solvers are initialized after the initialization page, so they start from the drop that page
    // created.
    _initializeSolvers();
  }
  @Override
  public void _automaticResetSolvers() {
    // Only marks the solver for reinitialization on its next step. resetSolvers instead requests
    // the stronger user reinitialization.
    _ODEi_evolution1.automaticResetSolver();
  }
  @Override
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
  }
  @Override
  public void _stepModel ()
  {
    __shouldBreak = false;

    if (_isEnabled_evolution1)
    {
      _ODEi_evolution1.step();
    }
    if (__shouldBreak) return;

  }
  @Override
  public void _updateModel ()
  {
    __shouldBreak = false;

    if (_isEnabled_constraints1) {
      _constraints1 ();
    }
    if (__shouldBreak) return;
  }
  @Override
  public void _readFromViewAfterUpdate() {

  }
  @Override
  public void _freeMemory ()
  {
    getSimulation().setEnded();
    data = null;
    xe = null;
    efield = null;
    _ODEi_evolution1 = null;
    System.gc();
  }
  // Table of ODEs (indexed by public name)
  protected java.util.Hashtable<String,EjsS_ODE> _privateOdesList = new java.util.Hashtable<String,EjsS_ODE>();
  /**
   * The table is keyed by the evolution page name. An absent key yields null.
   */
  public EjsS_ODE _getODE(String _key_) {
    try {
      return _privateOdesList.get(_key_);
    } catch(Exception exc) {
      return null;
    }
  }
  public InterpolatorEventSolver _getEventSolver(String _key_) {
    try {
      return _privateOdesList.get(_key_).getEventSolver();
    } catch(Exception exc) {
      return null;
    }
  }
  public void _setSolverClass(String _key_, java.lang.Class<?> solverClass) {
    try {
      _privateOdesList.get(_key_).setSolverClass(solverClass);
    } catch(Exception exc) {
      System.err.println("There is no ODE with this name "+_key_);
    }
  }
  /**
   * Unknown ODE names are reported on standard error and return null instead of throwing.
   */
  public String _setSolverClass(String _key_,String className) {
    if (className==null) {
      System.err.println("Null solver class name!");
      return null;
    }
    try {
      return _privateOdesList.get(_key_).setSolverClass(className);
    } catch(Exception exc) {
      System.err.println("There is no ODE with this name "+_key_);
      return null;
    }
  }
  public double range = 200;
  public double xmin = -range/2;
  public double xmax = range/2;
  public double ymin = -range/2;
  public double ymax = range/2;
  public double t = 0;
  public double dt = 0.05;
  public double size = range/40;
  public double stroke = 10;
  public int npt = 1000;
  public double zero = 0.;
  public double stroke2 = 3;
  public String l_play = "play";
  public String l_pause = "pause";
  public String l_reset = "reset";
  public String l_init = "initialize";
  public String label = l_pause;
  public String l_step = "step";
  public String l_v = "";
  public String l_msg = "";
  public String l_show = "show";
  public String l_drag = "drag";
  public String l_qe = "q*E";
  public String l_vy = "vy";
  public String l_mg = "mg";
  public String l_changeQ = "change Q";
  public String l_voltage = "Voltage=0.00V";
  public String l_drop = "new drop";
  public String l_von = "Voltage on/off";
  public String l_warning = "Warning";
  public double x1 = xmin;
  public double x2 = -x1;
  public double y1 = ymin*0.8;
  public double y2 = -y1;
  public double D = 4*size;
  public int np = 20;
  public int[][] data;
  public double d = y2-y1;
  public double vmax = 30;
  public double c1 = 0;
  public double c2 = 0;
  public double c3 = 0;
  public boolean auto = true;
  public int ne = 10;
  public double[] xe;
  public double pcst = 0.0012;
  public String eqn = "Q=0.227\\frac{(v_{down}+v_{up})*\\sqrt{v_{down}}}{Voltage} 10^{-19}";
  public double[][][] efield;
  public boolean ding = false;
  public double x = 0;
  public double y = ymax/2+D;
  public double vy = 0;
  public double r = size;
  public double rmin = size;
  public double v0 = 3*rmin;
  public int q = 1;
  public double eta = 12;
  public double rho = 1;
  public double g = 9.8;
  public boolean on = false;
  public double V = 4.49955;
  public double v1 = 0;
  public double v2 = 0;
  public double Q = 0;
  public double mass = 0;
  public double clength = 0;
  public double qcst = 600000;
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * Matches the three page names used by this model. Disabling or re-enabling the evolution page
   * also forces the solver to reinitialize on its next step. Any other name only prints a warning.
   */
  public void _setPageEnabled(String _pageName, boolean _enabled) {
    boolean _found = false;
    if ("\u521d\u59cb\u503c".equals(_pageName)) {
      _found = true;
      _isEnabled_initialization1 = _enabled;
    }
    if ("\u5fae\u5206\u65b9\u7a0b\u5f0f".equals(_pageName)) {
      _found = true;
      _isEnabled_evolution1 = _enabled;
      _automaticResetSolvers();
    }
    if ("\u95dc\u4fc2\u5f0f".equals(_pageName)) {
      _found = true;
      _isEnabled_constraints1 = _enabled;
    }
    if (!_found) {
      System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
    }
  }
  /**
   * Wraps the equations of motion for state [y, vy, t] in an event solver. Each step copies the
   * model fields into the state array, integrates, and copies the results back. Any outside change
   * to y, vy or t therefore triggers a reinitialization before the next step.
   */
  private class _ODE_evolution1 implements EjsS_ODE,  VelocityVerletSavvy {
    private SolverEngine __solver = null;
    private InterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize=true;
    private boolean __isEnabled=true;
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;

    /**
     * Defaults to RK4 and registers itself in the model's ODE table under the evolution page name.
     */
    _ODE_evolution1() {
      __solverClass = RK4.class;
      // Instantiate the solver and its event solver
      __instantiateSolver();
      _privateOdesList.put("\u5fae\u5206\u65b9\u7a0b\u5f0f",this);
    }
    public InterpolatorEventSolver getEventSolver() { return __eventSolver; }
    public void setSolverClass(java.lang.Class<?> solverClass) {
      __solverClass = solverClass;
      __instantiateSolver();
    }
    /**
     * Chooses a solver by lower-case substring, tested in a fixed order, so the first rule that
     * matches wins. For example, "Euler-Richardson" contains "euler" and "rich" and maps to
     * rk.EulerRichardson. "Dormand-Prince 8" contains "dorm" and "8" and maps to rk.Dopri853. An
     * unrecognised name returns null and leaves the current solver unchanged.
     */
    public String setSolverClass(String className) {
      String root = "org.opensourcephysics.numerics.ode_solvers.";
      className = className.trim().toLowerCase();
      String name = root + "rk.RK4";
      if (className.indexOf("euler") >= 0) {
        if (className.indexOf("rich") >= 0)
          name = root + "rk.EulerRichardson";
        else
          name = root + "rk.Euler";
      }
      else if (className.indexOf("verlet") >= 0)
        name = root + "symplectic.VelocityVerlet";
      else if (className.indexOf("runge") >= 0)
        name = root + "rk.RK4";
      else if (className.indexOf("rk4") >= 0)
        name = root + "rk.RK4";
      else if (className.indexOf("boga") >= 0)
        name = root + "rk.BogackiShampine23";
      else if (className.indexOf("cash") >= 0)
        name = root + "rk.CashKarp45";
      else if (className.indexOf("fehl") >= 0) {
        // Any "7" in a Fehlberg name selects the 7(8) variant; every other Fehlberg name gets
        // Fehlberg8.
        if (className.indexOf("7") >= 0)
          name = root + "rk.Fehlberg78";
        else name = root + "rk.Fehlberg8";
      }
      else if (className.indexOf("dorm") >= 0 || className.indexOf("dopri") >= 0) {
        if (className.indexOf("8") >= 0)
          name = root + "rk.Dopri853";
        else name = root + "rk.Dopri5";
      }
      else if (className.indexOf("radau") >= 0)
        name = root + "rk.Radau5";
      else {
        System.err.println("There is no solver with this name "+className);
        return null;
      }
      // If the class cannot be loaded, the stack trace is printed but the mapped name is still
      // returned.
      try {
        setSolverClass(Class.forName(name));
      } catch (Exception exc) { exc.printStackTrace(); }
      return name;
    }
    /**
     * Allocates a fresh three-slot state, instantiates the chosen solver class through reflection,
     * and wraps it in a new event solver. The solver is marked for full initialization on its next
     * step.
     */
    private void __instantiateSolver() {
      __state = new double[3];
      __pushState();
      //
      try {
        __solver = (SolverEngine) __solverClass.getDeclaredConstructor().newInstance();
      } catch(Exception exc ) { exc.printStackTrace(); }
      //
      __eventSolver = new InterpolatorEventSolver(__solver,this);
      __mustInitialize = true;
    }
    public void setEnabled(boolean enable) { __isEnabled = enable; }
    public double getIndependentVariableValue()   { return __eventSolver.getIndependentVariableValue();  }
    public double getInternalStepSize() { return __eventSolver.getInternalStepSize(); }
    public boolean isAccelerationIndependentOfVelocity() {return false;}
    /**
     * Sets the step to dt, clears all events, and disables first-step estimation and solver
     * exceptions. Errors are then detected by checking the error code after each step.
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.removeAllEvents();
      //
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __mustReinitialize = true;
      __mustInitialize = false;
    }
    /**
     * Copies y, vy and t in the order getRate expects. Any slot that differs from its stored value
     * flags a reinitialization. This is how edits from drop() or the view reach the solver.
     */
    private void __pushState() {
      int p = 0;
      if (__state[p] != y) __mustReinitialize = true;
      __state[p++] = y;
      if (__state[p] != vy) __mustReinitialize = true;
      __state[p++] = vy;
      if (__state[p] != t) __mustReinitialize = true;
      __state[p++] = t;

    }
    public void resetSolver() {
      __mustUserReinitialize = true;
    }
    public void automaticResetSolver() {
      __mustReinitialize = true;
    }
    /**
     * A Yes answer suppresses every later error dialog, and Cancel pauses the simulation. In every
     * case the solver reinitializes before the next step.
     */
    private void __errorAction() {
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int answer = JOptionPane.showConfirmDialog (_view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"), //$NON-NLS-1$
          Simulation.getEjsString("Error") , //$NON-NLS-1$
          JOptionPane.YES_NO_CANCEL_OPTION);
      if (answer == JOptionPane.YES_OPTION)
        __ignoreErrors = true;
      else if (answer == JOptionPane.CANCEL_OPTION) {
        _pause();
      }
      __mustReinitialize = true;
    }
    public double step() {
      return __privateStep(false);
    }
    public double solverStep() {
      return __privateStep(true);
    }
    /**
     * Does nothing and returns 0 while the ODE is disabled or dt is 0. Step sizes are reapplied on
     * every call so that a changed dt takes effect at once. A user reinitialization takes
     * precedence over an automatic one, and both clear the automatic flag.
     */
    private double __privateStep(boolean maxStep) {
      if (!__isEnabled) return 0;
      if (dt == 0) return 0;  // do not step if dt = 0
      if (__mustInitialize) {
        initializeSolver();
      }

      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);

      __pushState();
      if (__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false;
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
      }
      else if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
      }
      // The solver advances the shared state array in place. The fields are then read back in the
      // order __pushState wrote them.
      double stepUsed = maxStep ? __eventSolver.maxStep() : __eventSolver.step();
      int p = 0;
      y = __state[p++];
      vy = __state[p++];
      t = __state[p++];
      if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
      return stepUsed;
    }

    public double[] getState() { return __state; }
    /**
     * Returns the rates dy/dt = vy, dvy/dt = (electric force - drag)/mass - g, and dt/dt = 1. The
     * electric force is nonzero only while the voltage is on and the drop is between the plates.
     */
    public void getRate(double[] state, double[] rate) {
      rate[rate.length-1] = 0;
      int p = 0; // position on state vector
      double y = state[p++];
      double vy = state[p++];
      double t = state[p++];
      p = 0;// position on rate
      // compute the rates for each variable
rate[p++] =vy;
rate[p++] =(q*Efield()-dragForce(vy))/mass-g;
rate[p++] =1;
    }
  } // end of class
  /**
   * Creates a random drop, then spaces ne markers evenly in x with a step of (xmax - xmin)/(ne+1).
   * With the defaults that step is 200/11 ≈ 18.2, so the markers run from about -81.8 to 81.8.
   */
  public void _initialization1 ()
  {
drop();
double spacing = (xmax-xmin)/(ne+1);
for(int i=0;i<ne;i++)xe[i]=xmin+(i+1)*spacing;
double ySpacing = (y2-y1)/(ne+1);
// Each grid cell gets an x from the same spacing and a y centered in one of ne bands between the
// plates. Band height is 160/11 ≈ 14.5, so the first row sits at -80 + 0.5*14.5 ≈ -72.7.
for (int i=0;i<ne;i++)for (int j=0;j<ne;j++){efield[i][j][0]=xmin+(i+1)*spacing;efield[i][j][1]=y1+(j+0.5)*ySpacing;efield[i][j][2]=0;}
changeV();
  }
  public void _constraints1 ()
  {
// In auto mode the voltage switches on once the drop falls below y1 + 2*c1 and switches off once
// it rises above y2 - c2. setV records the speed at each switch.
if(auto){
if(y<y1+c1*2 && !on){on=true;setV();}
else if(y>y2-c2 && on){on=false;setV();}
};
// c2 is the steady rising speed with the voltage on: the net upward force qcst*q*V/d - mass*g
// divided by the drag coefficient 3*clength*eta.
c2 = ((q*qcst*V/d)-mass*g)/(3*clength*eta);
c3 = ((Q*V/d)-mass*g)/(3*clength*eta);
if(vy>0)l_v = "V_up="+dvalue(vy);else l_v = "V_down="+dvalue(vy);
// The warning flag is raised only in manual mode, when the drop nears the lower plate or moves
// upward near the upper plate. Each margin widens by 3*vy.
if(auto==false && (y<y1+2*r-3*vy || (vy>0 && y>y2-r-3*vy)))ding=true;else ding=false;
// Touching the lower plate while playing pauses the run through playpause, so the button label
// stays in step with the run state.
if(_isPlaying()&& y<y1+r) {
playpause();
};
  }
/**
 * Translates the control labels and switches the play button to its play label. The model is
 * re-initialized part-way through, before the remaining labels are replaced.
 */
public void  zh_tw() {
l_play = "播放";
l_init = "初始化";
l_reset = "重設";
l_pause = "暫停";
l_step = "前進一格";
label = l_play;
_initialize();
l_show = "顯示";
l_drag = "摩擦";
l_mg = "重力";
l_qe = "靜電力";
l_vy = "速度";
l_changeQ = "改變電荷";
l_drop = "換油滴";
l_von = "電壓開關";
l_warning = "警告";
  }
public void  locale(String arg) {
if(arg.equals("zh_tw")) zh_tw();
  }
/**
 * Toggles between play and pause according to which label is shown, updating the label before
 * changing the run state.
 */
public void  playpause() {
if(label==l_play) {
label = l_pause;_play();
}
else {
label = l_play;_pause();
};
  }
/**
 * Randomizes a new drop. With v0 = 15, the initial velocity is -22.5 times a factor in [0.5, 1.5),
 * giving -11.25 to -33.75. The radius lies between rmin and 2*rmin, and the drop starts just above
 * the top edge at ymax + r.
 */
public void  drop() {
x = 0;t=0;
vy = -1.5*v0*(Math.random()+0.5); 
r = rmin*(Math.random()+1);
y = ymax+r;
// (r/rmin)*random*3 lies in [0, 6), so the charge count q ranges from 1 to 6 and tends to be
// larger for bigger drops.
q = (int)((r/rmin)*Math.random()*3)+1;
v2=0;v1=0;
l_msg="r="+dvalue(r)+ " um";
// Mass assumes a sphere of density rho. clength = 2*pi*r makes the drag 3*clength*eta*v, which is
// Stokes' 6*pi*eta*r*v.
mass = (rho*4*Math.PI*r*r*r/3.);
clength = 2*Math.PI*r;
_view.getElement("Trace").reset();
// c1 is the Stokes terminal falling speed 2*g*rho*r^2/(9*eta). For r = 5 it is 2*9.8*25/108 ≈
// 4.54, and auto mode uses it to set the lower switching height.
c1 = 2*g*rho*r*r/(9.*eta);
  }
double E = 0;
public double  getA(double vy) {
if (on && y>y1 && y<y2 ){
E = V/d;
}
else{
E = 0;
};
return ((q*qcst*E-3*clength*eta*vy)/mass-g);
  }
/**
 * Stores the current field in E and returns it scaled by qcst. With the starting V = 4.49955 and d
 * = 160, E ≈ 0.0281, giving about 16,870.
 */
public double  Efield() {
if (on && y>y1 && y<y2 ){
E = V/d;
}
else{
E = 0;
};
return (qcst*E);
  }
public double  dragForce(double vy) {
return (3*clength*eta*vy);
  }
double dv = 0.5;
/**
 * Rounds to two decimals, half away from zero, by biasing before truncation. For 3.456: 345.6 +
 * 0.5 = 346.1, truncated to 346, giving 3.46. For -3.456: -345.6 - 0.5 = -346.1, giving -3.46.
 */
public double  dvalue(double v) {
if(v<0)dv=-0.5;
else dv=0.5;
return ((int)(100*v+dv)/100.);
  }
/**
 * Computed from the field values present when the object is built, and recomputed in setV.
 */
double cst = eta*Math.sqrt(eta)*18*Math.PI*d/Math.sqrt(2*g*rho);
static {
  ToolForData.setTool(new ToolForDataFull());
  // Runs once when the class loads, before any model instance exists.
  __translatorUtil = new TranslatorResourceUtil("branozo.millikan");
}
public void  _method_for_Eon_action() {
setV();
  }
public void  _method_for_SliderV_dragaction() {
changeV();
  }
public void  _method_for_reset_action() {
_reset();
  }
public void  _method_for_playpause_action() {
playpause();
  }
public void  _method_for_changeQ_action() {
changeQ();
  }
/**
 * A new drop is allowed only while the voltage is off and the simulation is playing.
 */
public boolean  _method_for_drop_enabled() {
return ((on==false)&&(_isPlaying()));
  }
public void  _method_for_drop_action() {
drop();
  }
public double  _method_for_plate1_sizex() {
return x2-x1;
  }
public double  _method_for_plate2l_sizex() {
return x2-D;
  }
public double  _method_for_plate2r_sizex() {
return x2-D;
  }
public double  _method_for_Particle_sizex() {
return 2*r;
  }
public double  _method_for_Particle_sizey() {
return 2*r;
  }
/**
 * The arrow starts at 2V and spans -4V, so it stays centered on zero while its length follows the
 * voltage.
 */
public double  _method_for_ArrowSet_y() {
return V*2;
  }
public double  _method_for_ArrowSet_sizey() {
return -V*4;
  }
public double  _method_for_TextV_y() {
return ymin + size*2;
  }
/**
 * Drag opposes the velocity, so its arrow is the negated drag force. The gravity arrow below is
 * likewise drawn as -g*mass.
 */
public double  _method_for_ArrowDrag_sizey() {
return -dragForce(vy);
  }
public double  _method_for_ArrowEF_sizey() {
return q*Efield();
  }
public double  _method_for_ArrowG_sizey() {
return -g*mass;
  }
/**
 * Called after the voltage flag changes. In auto mode V is raised by 1 until the rising speed c2
 * reaches at least 5, so the drop can climb back.
 */
public void setV(){
cst = eta*Math.sqrt(eta)*18*Math.PI*d/Math.sqrt(2*g*rho);
if (auto){
c2 = ((q*qcst*V/d)-mass*g)/(3*clength*eta);
while(c2<5){
V = V + 1;
c2 = ((q*qcst*V/d)-mass*g)/(3*clength*eta);
}
}
// Switching on records the falling speed as v1; switching off records the rising speed as v2.
if(on){v1 = Math.abs(vy);}
else {v2=Math.abs(vy);};
double Qindia = (cst/qcst)*1.602;
double cst2 = 0.227;
// The charge is computed only after both speeds are nonzero and the field has just turned off,
// using Q = 0.227*(v1 + v2)*sqrt(v1)/V, the same formula shown in eqn.
if (v1*v2>0 && !on){Q=(cst2*(v1+v2)*Math.sqrt(v1)/V);};
l_msg="r="+dvalue(r)+ " um";
if(Q>0 && auto){l_msg = l_msg + " ,Vdown="+ dvalue(v1) +", Vup=" + dvalue(v2) + " ,Q="+dvalue(Q);};
changeV();
}
/**
 * Writes the voltage, or 0 when it is off, into slot 3 of every marker so the view can show the
 * field state.
 */
public void changeV(){
for (int i = 0; i < ne; i++)
for (int j = 0; j < ne; j++){if (on) efield[i][j][3] = V;else efield[i][j][3]=0;};
}
/**
 * Draws a new charge count the same way drop() does, without changing radius or position.
 */
public void changeQ(){
q = (int)((r/rmin)*Math.random()*3)+1;
}
}
