/*
 * Binds a simulation model to a Swing interface built with the control library. The constructor
 * links the view and the model, builds every element once on the event dispatch thread, and
 * registers a listener name for each model variable. Data moves in two directions. propagateValues
 * writes model fields into view variables, skipping any variable whose flag blockVariable has
 * cleared. read(String) copies a changed view variable back into the matching model field and sets
 * that flag again. reset re-applies the constant element properties, sets every flag, and then
 * hands over to the base class.
 */
package branozo;

import atp.cHotEqn;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.displayejs.ControlVectorField3D;
import org.colos.ejs.library.control.drawables.ControlBinaryLattice;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlEquation;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlSound;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.display2d.BinaryLattice;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.displayejs.VectorField3D;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * The simulation drives this class through read, propagateValues, blockVariable and reset. Every
 * one of them is keyed on variable-name strings, so renaming a model field means renaming it in
 * each of those methods, in its flag field, in the addListener list and in any property string in
 * createControl that binds to it.
 */
class millikanView extends EjsControl implements View {
	/**
	 * Set once in the constructor and never replaced. It supplies translated strings for titles,
	 * sizes and labels, and the play and pause state that propagateValues writes on every call.
	 */
	private millikanSimulation _simulation = null;
	/**
	 * The model whose public fields read and propagateValues copy. It comes from casting
	 * simulation.getModel(), so a simulation whose model is not a millikan fails with a
	 * ClassCastException during construction.
	 */
	private millikan _model = null;

	/**
	 * Public handles to the created Swing and drawing objects. Each is assigned in createControl
	 * from its element's getObject(), so all of them are null until that method runs. If an
	 * element throws during creation, that element and every later one stays null.
	 */
	public Component Frame;
	public JPanel Panel;
	public JCheckBox Eon;
	public JSliderDouble SliderV;
	public JPanel Panel4;
	public JPanel Panel5;
	public JButton reset;
	public JButton playpause;
	public JButton changeQ;
	public JButton drop;
	public JPanel Panel6;
	public JLabel show;
	public JCheckBox CheckBoxDrag;
	public JCheckBox CheckBoxEforce;
	public JCheckBox CheckBoxvy;
	public JCheckBox CheckBoxmg;
	public JCheckBox auto;
	public JPanel panel;
	public JCheckBox Sound;
	public JPanel Panel2;
	public JPanel Panel3;
	public PlottingPanel2D PlottingPanel;
	public InteractiveTrace Trace;
	public cHotEqn Equation;
	public DrawingPanel2D DrawingPanel;
	public BinaryLattice Lattice;
	public VectorField3D VectorField;
	public InteractiveArrow plate1;
	public InteractiveArrow plate2l;
	public InteractiveArrow plate2r;
	public InteractiveParticle Particle;
	public ElementSet ArrowSet;
	public InteractiveText TextV;
	public InteractiveText msg;
	public InteractiveArrow ArrowDrag;
	public InteractiveArrow V;
	public InteractiveArrow ArrowEF;
	public InteractiveArrow ArrowG;

	
	/**
	 * One flag per bound variable. propagateValues writes a model value into the view only when
	 * its flag is true. blockVariable clears the flag. read(String) for the same name sets it
	 * again, and so does reset. Every flag starts true, so nothing is skipped until blockVariable
	 * is first called.
	 */
	private boolean __range_canBeChanged__ = true;
	private boolean __xmin_canBeChanged__ = true;
	private boolean __xmax_canBeChanged__ = true;
	private boolean __ymin_canBeChanged__ = true;
	private boolean __ymax_canBeChanged__ = true;
	private boolean __t_canBeChanged__ = true;
	private boolean __dt_canBeChanged__ = true;
	private boolean __size_canBeChanged__ = true;
	private boolean __stroke_canBeChanged__ = true;
	private boolean __npt_canBeChanged__ = true;
	private boolean __zero_canBeChanged__ = true;
	private boolean __stroke2_canBeChanged__ = true;
	private boolean __l_play_canBeChanged__ = true;
	private boolean __l_pause_canBeChanged__ = true;
	private boolean __l_reset_canBeChanged__ = true;
	private boolean __l_init_canBeChanged__ = true;
	private boolean __label_canBeChanged__ = true;
	private boolean __l_step_canBeChanged__ = true;
	private boolean __l_v_canBeChanged__ = true;
	private boolean __l_msg_canBeChanged__ = true;
	private boolean __l_show_canBeChanged__ = true;
	private boolean __l_drag_canBeChanged__ = true;
	private boolean __l_qe_canBeChanged__ = true;
	private boolean __l_vy_canBeChanged__ = true;
	private boolean __l_mg_canBeChanged__ = true;
	private boolean __l_changeQ_canBeChanged__ = true;
	private boolean __l_voltage_canBeChanged__ = true;
	private boolean __l_drop_canBeChanged__ = true;
	private boolean __l_von_canBeChanged__ = true;
	private boolean __l_warning_canBeChanged__ = true;
	private boolean __x1_canBeChanged__ = true;
	private boolean __x2_canBeChanged__ = true;
	private boolean __y1_canBeChanged__ = true;
	private boolean __y2_canBeChanged__ = true;
	private boolean __D_canBeChanged__ = true;
	private boolean __np_canBeChanged__ = true;
	private boolean __data_canBeChanged__ = true;
	private boolean __d_canBeChanged__ = true;
	private boolean __vmax_canBeChanged__ = true;
	private boolean __c1_canBeChanged__ = true;
	private boolean __c2_canBeChanged__ = true;
	private boolean __c3_canBeChanged__ = true;
	private boolean __auto_canBeChanged__ = true;
	private boolean __ne_canBeChanged__ = true;
	private boolean __xe_canBeChanged__ = true;
	private boolean __pcst_canBeChanged__ = true;
	private boolean __eqn_canBeChanged__ = true;
	private boolean __efield_canBeChanged__ = true;
	private boolean __ding_canBeChanged__ = true;
	private boolean __x_canBeChanged__ = true;
	private boolean __y_canBeChanged__ = true;
	private boolean __vy_canBeChanged__ = true;
	private boolean __r_canBeChanged__ = true;
	private boolean __rmin_canBeChanged__ = true;
	private boolean __v0_canBeChanged__ = true;
	private boolean __q_canBeChanged__ = true;
	private boolean __eta_canBeChanged__ = true;
	private boolean __rho_canBeChanged__ = true;
	private boolean __g_canBeChanged__ = true;
	private boolean __on_canBeChanged__ = true;
	private boolean __V_canBeChanged__ = true;
	private boolean __v1_canBeChanged__ = true;
	private boolean __v2_canBeChanged__ = true;
	private boolean __Q_canBeChanged__ = true;
	private boolean __mass_canBeChanged__ = true;
	private boolean __clength_canBeChanged__ = true;
	private boolean __qcst_canBeChanged__ = true;

	/**
	 * The order of steps matters. The model gets its view reference and is reset before
	 * initialize() and the first update(), so the values pushed into view variables come from a
	 * freshly reset model. Swing elements are created only after that, and listeners are added
	 * last.
	 */
	public millikanView(millikanSimulation simulation,String _reference,Frame _frame) {
		super(simulation,_reference,_frame);
		_simulation = simulation;
		// Setting _model._view gives model code a way back to this view, so the two objects refer
		// to each other from here on.
		_model = (millikan) simulation.getModel();
		_model._view = this;
		// Now link this view with the model its simulation refers to
		addTarget("_simulation",_simulation); // to inform _simulation about changes
		addTarget("_model",_model); // to obtain interactive changes

		// Resetting here fills the model fields before any view variable is taken from them, so
		// the first update has defined values to copy.
		_model._resetModel();
		// Initialize other variables like texts, main container,...
		initialize();
		// Simulation updates stay switched off while the controls are created and the first two
		// updates run. They are switched back on only once every element exists.
		setUpdateSimulation(false);
		try {
			// jnlp.codebase is set only when launched through Java Web Start. Otherwise
			// getProperty returns null, the URL constructor throws, and the catch leaves the
			// codebase unset.
			this.setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
		} catch(Exception _exc) { /* ignore exception as this is normal when not in WebStart */}

		// Creates swing components
		update();  // initializes some variables used at creation
		// createControl builds Swing components, so it has to run on the event dispatch thread. If
		// the constructor is already on that thread, it calls createControl directly. Otherwise
		// invokeAndWait blocks the constructor until creation has finished.
		if(SwingUtilities.isEventDispatchThread()) {createControl();} 
		else {
			try {
				SwingUtilities.invokeAndWait(
						new Runnable() { public void run() { createControl(); }            }
				);
			} catch (InvocationTargetException _exc) {
				// An exception thrown inside createControl is only printed. Construction carries
				// on with whatever elements had already been added.
				_exc.printStackTrace();
			} catch (InterruptedException _exc) {
				// An interrupted wait is also only printed, and the rest of the constructor still
				// runs.
				_exc.printStackTrace();
			}
		}
		// Add the element menu entries
		addElementsMenuEntries();
		// This second update runs after the elements exist, so properties bound to variables
		// receive the current model values.
		update();  // Then update it
		setUpdateSimulation(true);
		// Listener names are registered only after the controls are built and both updates have
		// run. Each name matches a branch in read(String), propagateValues and blockVariable, plus
		// a flag field. Adding a variable to the view needs all of these changed together.
		addListener("range");
		addListener("xmin");
		addListener("xmax");
		addListener("ymin");
		addListener("ymax");
		addListener("t");
		addListener("dt");
		addListener("size");
		addListener("stroke");
		addListener("npt");
		addListener("zero");
		addListener("stroke2");
		addListener("l_play");
		addListener("l_pause");
		addListener("l_reset");
		addListener("l_init");
		addListener("label");
		addListener("l_step");
		addListener("l_v");
		addListener("l_msg");
		addListener("l_show");
		addListener("l_drag");
		addListener("l_qe");
		addListener("l_vy");
		addListener("l_mg");
		addListener("l_changeQ");
		addListener("l_voltage");
		addListener("l_drop");
		addListener("l_von");
		addListener("l_warning");
		addListener("x1");
		addListener("x2");
		addListener("y1");
		addListener("y2");
		addListener("D");
		addListener("np");
		addListener("data");
		addListener("d");
		addListener("vmax");
		addListener("c1");
		addListener("c2");
		addListener("c3");
		addListener("auto");
		addListener("ne");
		addListener("xe");
		addListener("pcst");
		addListener("eqn");
		addListener("efield");
		addListener("ding");
		addListener("x");
		addListener("y");
		addListener("vy");
		addListener("r");
		addListener("rmin");
		addListener("v0");
		addListener("q");
		addListener("eta");
		addListener("rho");
		addListener("g");
		addListener("on");
		addListener("V");
		addListener("v1");
		addListener("v2");
		addListener("Q");
		addListener("mass");
		addListener("clength");
		addListener("qcst");
	}

	/**
	 * The no-argument read copies nothing. All copying back into the model happens one variable at
	 * a time in read(String).
	 */
	public void read() {
	}

	/**
	 * Each branch compares the name with a fixed string, so a name that matches nothing changes
	 * nothing. Scalars are copied with getDouble, getInt, getString or getBoolean to match the
	 * model field's type. After a copy, that variable's flag is set true, so propagateValues
	 * writes it to the view again.
	 */
	public void read(String _name) { // Copies the named view variable back into the model
		if("range".equals(_name)) {
			_model.range = getDouble("range");
			__range_canBeChanged__ = true;
		}
		if("xmin".equals(_name)) {
			_model.xmin = getDouble("xmin");
			__xmin_canBeChanged__ = true;
		}
		if("xmax".equals(_name)) {
			_model.xmax = getDouble("xmax");
			__xmax_canBeChanged__ = true;
		}
		if("ymin".equals(_name)) {
			_model.ymin = getDouble("ymin");
			__ymin_canBeChanged__ = true;
		}
		if("ymax".equals(_name)) {
			_model.ymax = getDouble("ymax");
			__ymax_canBeChanged__ = true;
		}
		if("t".equals(_name)) {
			_model.t = getDouble("t");
			__t_canBeChanged__ = true;
		}
		if("dt".equals(_name)) {
			_model.dt = getDouble("dt");
			__dt_canBeChanged__ = true;
		}
		if("size".equals(_name)) {
			_model.size = getDouble("size");
			__size_canBeChanged__ = true;
		}
		if("stroke".equals(_name)) {
			_model.stroke = getDouble("stroke");
			__stroke_canBeChanged__ = true;
		}
		if("npt".equals(_name)) {
			// npt is an integer field, so it is read with getInt. Reading it with getDouble would
			// not assign to an int.
			_model.npt = getInt("npt");
			__npt_canBeChanged__ = true;
		}
		if("zero".equals(_name)) {
			_model.zero = getDouble("zero");
			__zero_canBeChanged__ = true;
		}
		if("stroke2".equals(_name)) {
			_model.stroke2 = getDouble("stroke2");
			__stroke2_canBeChanged__ = true;
		}
		if("l_play".equals(_name)) {
			_model.l_play = getString("l_play");
			__l_play_canBeChanged__ = true;
		}
		if("l_pause".equals(_name)) {
			_model.l_pause = getString("l_pause");
			__l_pause_canBeChanged__ = true;
		}
		if("l_reset".equals(_name)) {
			_model.l_reset = getString("l_reset");
			__l_reset_canBeChanged__ = true;
		}
		if("l_init".equals(_name)) {
			_model.l_init = getString("l_init");
			__l_init_canBeChanged__ = true;
		}
		if("label".equals(_name)) {
			_model.label = getString("label");
			__label_canBeChanged__ = true;
		}
		if("l_step".equals(_name)) {
			_model.l_step = getString("l_step");
			__l_step_canBeChanged__ = true;
		}
		if("l_v".equals(_name)) {
			_model.l_v = getString("l_v");
			__l_v_canBeChanged__ = true;
		}
		if("l_msg".equals(_name)) {
			_model.l_msg = getString("l_msg");
			__l_msg_canBeChanged__ = true;
		}
		if("l_show".equals(_name)) {
			_model.l_show = getString("l_show");
			__l_show_canBeChanged__ = true;
		}
		if("l_drag".equals(_name)) {
			_model.l_drag = getString("l_drag");
			__l_drag_canBeChanged__ = true;
		}
		if("l_qe".equals(_name)) {
			_model.l_qe = getString("l_qe");
			__l_qe_canBeChanged__ = true;
		}
		if("l_vy".equals(_name)) {
			_model.l_vy = getString("l_vy");
			__l_vy_canBeChanged__ = true;
		}
		if("l_mg".equals(_name)) {
			_model.l_mg = getString("l_mg");
			__l_mg_canBeChanged__ = true;
		}
		if("l_changeQ".equals(_name)) {
			_model.l_changeQ = getString("l_changeQ");
			__l_changeQ_canBeChanged__ = true;
		}
		if("l_voltage".equals(_name)) {
			_model.l_voltage = getString("l_voltage");
			__l_voltage_canBeChanged__ = true;
		}
		if("l_drop".equals(_name)) {
			_model.l_drop = getString("l_drop");
			__l_drop_canBeChanged__ = true;
		}
		if("l_von".equals(_name)) {
			_model.l_von = getString("l_von");
			__l_von_canBeChanged__ = true;
		}
		if("l_warning".equals(_name)) {
			_model.l_warning = getString("l_warning");
			__l_warning_canBeChanged__ = true;
		}
		if("x1".equals(_name)) {
			_model.x1 = getDouble("x1");
			__x1_canBeChanged__ = true;
		}
		if("x2".equals(_name)) {
			_model.x2 = getDouble("x2");
			__x2_canBeChanged__ = true;
		}
		if("y1".equals(_name)) {
			_model.y1 = getDouble("y1");
			__y1_canBeChanged__ = true;
		}
		if("y2".equals(_name)) {
			_model.y2 = getDouble("y2");
			__y2_canBeChanged__ = true;
		}
		if("D".equals(_name)) {
			_model.D = getDouble("D");
			__D_canBeChanged__ = true;
		}
		if("np".equals(_name)) {
			// np is also an integer count and uses getInt.
			_model.np = getInt("np");
			__np_canBeChanged__ = true;
		}
		if("data".equals(_name)) {
			// Arrays are copied element by element into the model's existing array instead of
			// replacing the reference. The model therefore keeps its own array object and its
			// dimensions.
			int[][] _data = (int[][]) getValue("data").getObject(); 
			// Obtains the data in the view variable
			int _nrow = _data.length;
			// Row and column counts are each clamped to the smaller of the view and model sizes,
			// and the column count is checked per row. For a 3x5 view array and a 4x4 model array,
			// rows 0 to 2 and columns 0 to 3 are copied. Column 4 of the view is dropped, and row
			// 3 of the model keeps its old values.
			if(_nrow>_model.data.length) _nrow = _model.data.length;
			for(int _irow = 0; _irow < _nrow;_irow++) {
				int _ncol = _data[_irow].length;
				if(_ncol> _model.data[_irow].length) _ncol = _model.data[_irow].length;
				for(int _icol = 0; _icol < _ncol; _icol++) {
					_model.data[_irow][_icol] = _data[_irow][_icol]; 
					// Assigns values to the appropriate variable in the model
				}
			}
			__data_canBeChanged__ = true;
		}
		if("d".equals(_name)) {
			_model.d = getDouble("d");
			__d_canBeChanged__ = true;
		}
		if("vmax".equals(_name)) {
			_model.vmax = getDouble("vmax");
			__vmax_canBeChanged__ = true;
		}
		if("c1".equals(_name)) {
			_model.c1 = getDouble("c1");
			__c1_canBeChanged__ = true;
		}
		if("c2".equals(_name)) {
			_model.c2 = getDouble("c2");
			__c2_canBeChanged__ = true;
		}
		if("c3".equals(_name)) {
			_model.c3 = getDouble("c3");
			__c3_canBeChanged__ = true;
		}
		if("auto".equals(_name)) {
			_model.auto = getBoolean("auto");
			__auto_canBeChanged__ = true;
		}
		if("ne".equals(_name)) {
			// ne is read as an int. It also sets how many arrows ArrowSet draws, so the model's xe
			// array has to cover that many positions.
			_model.ne = getInt("ne");
			__ne_canBeChanged__ = true;
		}
		if("xe".equals(_name)) {
			double[] _data = (double[]) getValue("xe").getObject(); 
			// Obtains the data in the view variable
			int _n = _data.length;
			// The same clamping applies to the one-dimensional xe array. With 6 view values and a
			// model array of length 4, only indices 0 to 3 are copied and the rest are ignored.
			if(_n>_model.xe.length) _n = _model.xe.length;
			for(int _i = 0; _i < _n;_i++) {
				_model.xe[_i] = _data[_i]; 
					// Assigns values to the appropriate variable in the model
			}
			__xe_canBeChanged__ = true;
		}
		if("pcst".equals(_name)) {
			_model.pcst = getDouble("pcst");
			__pcst_canBeChanged__ = true;
		}
		if("eqn".equals(_name)) {
			_model.eqn = getString("eqn");
			__eqn_canBeChanged__ = true;
		}
		if("efield".equals(_name)) {
			// efield has three levels. Slice, row and column counts are each clamped to the
			// model's length at that level before any value is copied, so a larger view array
			// never writes past the model's bounds.
			double[][][] _data = (double[][][]) getValue("efield").getObject(); 
			// Obtains the data in the view variable
			int _nslice = _data.length;
			if(_nslice>_model.efield.length) _nslice = _model.efield.length;
			for(int _islice = 0; _islice < _nslice;_islice++) {
				int _nrow = _data[_islice].length;
				if(_nrow>_model.efield[_islice].length) _nrow = _model.efield[_islice].length;
				for(int _irow = 0; _irow < _nrow;_irow++) {
					int _ncol = _data[_islice][_irow].length;
					if(_ncol> _model.efield[_islice][_irow].length) _ncol = _model.efield[_islice][_irow].length;
					for(int _icol = 0; _icol < _ncol; _icol++) {
						_model.efield[_islice][_irow][_icol] = _data[_islice][_irow][_icol]; 
						// Assigns values to the appropriate variable in the model
					}
				}
			}
			__efield_canBeChanged__ = true;
		}
		if("ding".equals(_name)) {
			_model.ding = getBoolean("ding");
			__ding_canBeChanged__ = true;
		}
		if("x".equals(_name)) {
			_model.x = getDouble("x");
			__x_canBeChanged__ = true;
		}
		if("y".equals(_name)) {
			_model.y = getDouble("y");
			__y_canBeChanged__ = true;
		}
		if("vy".equals(_name)) {
			_model.vy = getDouble("vy");
			__vy_canBeChanged__ = true;
		}
		if("r".equals(_name)) {
			_model.r = getDouble("r");
			__r_canBeChanged__ = true;
		}
		if("rmin".equals(_name)) {
			_model.rmin = getDouble("rmin");
			__rmin_canBeChanged__ = true;
		}
		if("v0".equals(_name)) {
			_model.v0 = getDouble("v0");
			__v0_canBeChanged__ = true;
		}
		if("q".equals(_name)) {
			// q is read with getInt, while Q further down uses getDouble. Each getter must match
			// the model field's declared type, or the assignment will not compile.
			_model.q = getInt("q");
			__q_canBeChanged__ = true;
		}
		if("eta".equals(_name)) {
			_model.eta = getDouble("eta");
			__eta_canBeChanged__ = true;
		}
		if("rho".equals(_name)) {
			_model.rho = getDouble("rho");
			__rho_canBeChanged__ = true;
		}
		if("g".equals(_name)) {
			_model.g = getDouble("g");
			__g_canBeChanged__ = true;
		}
		if("on".equals(_name)) {
			_model.on = getBoolean("on");
			__on_canBeChanged__ = true;
		}
		if("V".equals(_name)) {
			_model.V = getDouble("V");
			__V_canBeChanged__ = true;
		}
		if("v1".equals(_name)) {
			_model.v1 = getDouble("v1");
			__v1_canBeChanged__ = true;
		}
		if("v2".equals(_name)) {
			_model.v2 = getDouble("v2");
			__v2_canBeChanged__ = true;
		}
		if("Q".equals(_name)) {
			_model.Q = getDouble("Q");
			__Q_canBeChanged__ = true;
		}
		if("mass".equals(_name)) {
			_model.mass = getDouble("mass");
			__mass_canBeChanged__ = true;
		}
		if("clength".equals(_name)) {
			_model.clength = getDouble("clength");
			__clength_canBeChanged__ = true;
		}
		if("qcst".equals(_name)) {
			_model.qcst = getDouble("qcst");
			__qcst_canBeChanged__ = true;
		}
	}

	/**
	 * _isPlaying and _isPaused are written first and have no flag, so they always mirror the
	 * simulation. They set whether the reset button is enabled and whether the trace joins its
	 * points. After them, each model field is written only if its flag is true.
	 */
	public void propagateValues() { // Update all variables in the view (not only for the editor components)
		setValue("_isPlaying",_simulation.isPlaying());
		setValue("_isPaused",_simulation.isPaused());
		if(__range_canBeChanged__) setValue("range",_model.range);
		if(__xmin_canBeChanged__) setValue("xmin",_model.xmin);
		if(__xmax_canBeChanged__) setValue("xmax",_model.xmax);
		if(__ymin_canBeChanged__) setValue("ymin",_model.ymin);
		if(__ymax_canBeChanged__) setValue("ymax",_model.ymax);
		if(__t_canBeChanged__) setValue("t",_model.t);
		if(__dt_canBeChanged__) setValue("dt",_model.dt);
		if(__size_canBeChanged__) setValue("size",_model.size);
		if(__stroke_canBeChanged__) setValue("stroke",_model.stroke);
		if(__npt_canBeChanged__) setValue("npt",_model.npt);
		if(__zero_canBeChanged__) setValue("zero",_model.zero);
		if(__stroke2_canBeChanged__) setValue("stroke2",_model.stroke2);
		if(__l_play_canBeChanged__) setValue("l_play",_model.l_play);
		if(__l_pause_canBeChanged__) setValue("l_pause",_model.l_pause);
		if(__l_reset_canBeChanged__) setValue("l_reset",_model.l_reset);
		if(__l_init_canBeChanged__) setValue("l_init",_model.l_init);
		if(__label_canBeChanged__) setValue("label",_model.label);
		if(__l_step_canBeChanged__) setValue("l_step",_model.l_step);
		if(__l_v_canBeChanged__) setValue("l_v",_model.l_v);
		if(__l_msg_canBeChanged__) setValue("l_msg",_model.l_msg);
		if(__l_show_canBeChanged__) setValue("l_show",_model.l_show);
		if(__l_drag_canBeChanged__) setValue("l_drag",_model.l_drag);
		if(__l_qe_canBeChanged__) setValue("l_qe",_model.l_qe);
		if(__l_vy_canBeChanged__) setValue("l_vy",_model.l_vy);
		if(__l_mg_canBeChanged__) setValue("l_mg",_model.l_mg);
		if(__l_changeQ_canBeChanged__) setValue("l_changeQ",_model.l_changeQ);
		if(__l_voltage_canBeChanged__) setValue("l_voltage",_model.l_voltage);
		if(__l_drop_canBeChanged__) setValue("l_drop",_model.l_drop);
		if(__l_von_canBeChanged__) setValue("l_von",_model.l_von);
		if(__l_warning_canBeChanged__) setValue("l_warning",_model.l_warning);
		if(__x1_canBeChanged__) setValue("x1",_model.x1);
		if(__x2_canBeChanged__) setValue("x2",_model.x2);
		if(__y1_canBeChanged__) setValue("y1",_model.y1);
		if(__y2_canBeChanged__) setValue("y2",_model.y2);
		if(__D_canBeChanged__) setValue("D",_model.D);
		if(__np_canBeChanged__) setValue("np",_model.np);
		// data, xe and efield are passed as the model's array objects. Changes coming back from
		// the view are copied into those arrays in place by read(String).
		if(__data_canBeChanged__) setValue("data",_model.data);
		if(__d_canBeChanged__) setValue("d",_model.d);
		if(__vmax_canBeChanged__) setValue("vmax",_model.vmax);
		if(__c1_canBeChanged__) setValue("c1",_model.c1);
		if(__c2_canBeChanged__) setValue("c2",_model.c2);
		if(__c3_canBeChanged__) setValue("c3",_model.c3);
		if(__auto_canBeChanged__) setValue("auto",_model.auto);
		if(__ne_canBeChanged__) setValue("ne",_model.ne);
		if(__xe_canBeChanged__) setValue("xe",_model.xe);
		if(__pcst_canBeChanged__) setValue("pcst",_model.pcst);
		if(__eqn_canBeChanged__) setValue("eqn",_model.eqn);
		if(__efield_canBeChanged__) setValue("efield",_model.efield);
		if(__ding_canBeChanged__) setValue("ding",_model.ding);
		if(__x_canBeChanged__) setValue("x",_model.x);
		if(__y_canBeChanged__) setValue("y",_model.y);
		if(__vy_canBeChanged__) setValue("vy",_model.vy);
		if(__r_canBeChanged__) setValue("r",_model.r);
		if(__rmin_canBeChanged__) setValue("rmin",_model.rmin);
		if(__v0_canBeChanged__) setValue("v0",_model.v0);
		if(__q_canBeChanged__) setValue("q",_model.q);
		if(__eta_canBeChanged__) setValue("eta",_model.eta);
		if(__rho_canBeChanged__) setValue("rho",_model.rho);
		if(__g_canBeChanged__) setValue("g",_model.g);
		if(__on_canBeChanged__) setValue("on",_model.on);
		if(__V_canBeChanged__) setValue("V",_model.V);
		if(__v1_canBeChanged__) setValue("v1",_model.v1);
		if(__v2_canBeChanged__) setValue("v2",_model.v2);
		if(__Q_canBeChanged__) setValue("Q",_model.Q);
		if(__mass_canBeChanged__) setValue("mass",_model.mass);
		if(__clength_canBeChanged__) setValue("clength",_model.clength);
		if(__qcst_canBeChanged__) setValue("qcst",_model.qcst);
	}

	/**
	 * Clears the matching flag so that propagateValues stops overwriting that view variable with
	 * the model value. The flag comes back when read(String) receives the same name or reset runs.
	 * A name that matches nothing changes nothing.
	 */
	public void blockVariable(String _name) { // Used for disabling this variable for being set
		if("range".equals(_name)) __range_canBeChanged__ = false;
		if("xmin".equals(_name)) __xmin_canBeChanged__ = false;
		if("xmax".equals(_name)) __xmax_canBeChanged__ = false;
		if("ymin".equals(_name)) __ymin_canBeChanged__ = false;
		if("ymax".equals(_name)) __ymax_canBeChanged__ = false;
		if("t".equals(_name)) __t_canBeChanged__ = false;
		if("dt".equals(_name)) __dt_canBeChanged__ = false;
		if("size".equals(_name)) __size_canBeChanged__ = false;
		if("stroke".equals(_name)) __stroke_canBeChanged__ = false;
		if("npt".equals(_name)) __npt_canBeChanged__ = false;
		if("zero".equals(_name)) __zero_canBeChanged__ = false;
		if("stroke2".equals(_name)) __stroke2_canBeChanged__ = false;
		if("l_play".equals(_name)) __l_play_canBeChanged__ = false;
		if("l_pause".equals(_name)) __l_pause_canBeChanged__ = false;
		if("l_reset".equals(_name)) __l_reset_canBeChanged__ = false;
		if("l_init".equals(_name)) __l_init_canBeChanged__ = false;
		if("label".equals(_name)) __label_canBeChanged__ = false;
		if("l_step".equals(_name)) __l_step_canBeChanged__ = false;
		if("l_v".equals(_name)) __l_v_canBeChanged__ = false;
		if("l_msg".equals(_name)) __l_msg_canBeChanged__ = false;
		if("l_show".equals(_name)) __l_show_canBeChanged__ = false;
		if("l_drag".equals(_name)) __l_drag_canBeChanged__ = false;
		if("l_qe".equals(_name)) __l_qe_canBeChanged__ = false;
		if("l_vy".equals(_name)) __l_vy_canBeChanged__ = false;
		if("l_mg".equals(_name)) __l_mg_canBeChanged__ = false;
		if("l_changeQ".equals(_name)) __l_changeQ_canBeChanged__ = false;
		if("l_voltage".equals(_name)) __l_voltage_canBeChanged__ = false;
		if("l_drop".equals(_name)) __l_drop_canBeChanged__ = false;
		if("l_von".equals(_name)) __l_von_canBeChanged__ = false;
		if("l_warning".equals(_name)) __l_warning_canBeChanged__ = false;
		if("x1".equals(_name)) __x1_canBeChanged__ = false;
		if("x2".equals(_name)) __x2_canBeChanged__ = false;
		if("y1".equals(_name)) __y1_canBeChanged__ = false;
		if("y2".equals(_name)) __y2_canBeChanged__ = false;
		if("D".equals(_name)) __D_canBeChanged__ = false;
		if("np".equals(_name)) __np_canBeChanged__ = false;
		if("data".equals(_name)) __data_canBeChanged__ = false;
		if("d".equals(_name)) __d_canBeChanged__ = false;
		if("vmax".equals(_name)) __vmax_canBeChanged__ = false;
		if("c1".equals(_name)) __c1_canBeChanged__ = false;
		if("c2".equals(_name)) __c2_canBeChanged__ = false;
		if("c3".equals(_name)) __c3_canBeChanged__ = false;
		if("auto".equals(_name)) __auto_canBeChanged__ = false;
		if("ne".equals(_name)) __ne_canBeChanged__ = false;
		if("xe".equals(_name)) __xe_canBeChanged__ = false;
		if("pcst".equals(_name)) __pcst_canBeChanged__ = false;
		if("eqn".equals(_name)) __eqn_canBeChanged__ = false;
		if("efield".equals(_name)) __efield_canBeChanged__ = false;
		if("ding".equals(_name)) __ding_canBeChanged__ = false;
		if("x".equals(_name)) __x_canBeChanged__ = false;
		if("y".equals(_name)) __y_canBeChanged__ = false;
		if("vy".equals(_name)) __vy_canBeChanged__ = false;
		if("r".equals(_name)) __r_canBeChanged__ = false;
		if("rmin".equals(_name)) __rmin_canBeChanged__ = false;
		if("v0".equals(_name)) __v0_canBeChanged__ = false;
		if("q".equals(_name)) __q_canBeChanged__ = false;
		if("eta".equals(_name)) __eta_canBeChanged__ = false;
		if("rho".equals(_name)) __rho_canBeChanged__ = false;
		if("g".equals(_name)) __g_canBeChanged__ = false;
		if("on".equals(_name)) __on_canBeChanged__ = false;
		if("V".equals(_name)) __V_canBeChanged__ = false;
		if("v1".equals(_name)) __v1_canBeChanged__ = false;
		if("v2".equals(_name)) __v2_canBeChanged__ = false;
		if("Q".equals(_name)) __Q_canBeChanged__ = false;
		if("mass".equals(_name)) __mass_canBeChanged__ = false;
		if("clength".equals(_name)) __clength_canBeChanged__ = false;
		if("qcst".equals(_name)) __qcst_canBeChanged__ = false;
	}

	/**
	 * Each element is added under a unique name and configured by chained setProperty calls. The
	 * parent property places it inside an element added earlier, so parents must be created before
	 * their children. Values that name a variable bind to it, and values wrapped in percent signs
	 * refer to a variable or to a _model method. Every element gets updateAfterModelAction() as
	 * its second action.
	 */
	private void createControl() {
		// This frame is added first and configured as invisible, 100 by 100, with waitForReset
		// set. No field holds it, and nothing else in the class looks it up by name.
		addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
		// The main window. Closing it exits. Its border layout puts the control strip in the south
		// and the display area in the centre. Title and size go through translateString with a
		// default, so a translation entry can replace either one.
		Frame = (java.awt.Component) addElement(new ControlFrame(),"Frame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title",_simulation.translateString("View.Frame.title","Frame")).setProperty("layout","border").setProperty("visible","true").setProperty("location","31,237").setProperty("size",_simulation.translateString("View.Frame.size","\"765,525\"")).getObject();
		Panel = (javax.swing.JPanel) addElement(new ControlPanel(),"Panel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Frame").setProperty("layout","border:0,0").getObject();
		// Eon is bound to on, the same variable that sets VectorField's visibility, so ticking it
		// also shows the field arrows. Its label is the l_von variable, and its action calls a
		// model method.
		Eon = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"Eon").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","Panel").setProperty("variable","on").setProperty("text",_simulation.translateString("View.Eon.text","%l_von%")).setProperty("action","_model._method_for_Eon_action()").getObject();
		// The slider is bound to V over 0 to 15. With 31 ticks there are 30 gaps, each 0.5 volts
		// wide, and closest is set. Dragging calls a model method while the value changes, and the
		// displayed format comes from l_voltage.
		SliderV = (JSliderDouble) addElement(new ControlSlider(),"SliderV").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel").setProperty("variable","V").setProperty("minimum","0.0").setProperty("maximum","15.0").setProperty("format",_simulation.translateString("View.SliderV.format","%l_voltage%")).setProperty("orientation","HORIZONTAL").setProperty("ticks","31").setProperty("closest","true").setProperty("dragaction","_model._method_for_SliderV_dragaction()").setProperty("size",_simulation.translateString("View.SliderV.size","0,60")).getObject();
		// The grid has zero rows and one column, so Panel5 (the buttons) and Panel6 (the
		// checkboxes) are stacked in the order they are added.
		Panel4 = (javax.swing.JPanel) addElement(new ControlPanel(),"Panel4").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","Panel").setProperty("layout","grid:0,1,0,0").getObject();
		Panel5 = (javax.swing.JPanel) addElement(new ControlPanel(),"Panel5").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel4").setProperty("layout","hbox").getObject();
		// reset is enabled only while _isPaused is true, a value propagateValues takes from the
		// simulation on every call.
		reset = (javax.swing.JButton) addElement(new ControlButton(),"reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel5").setProperty("text",_simulation.translateString("View.reset.text","%l_reset%")).setProperty("enabled","_isPaused").setProperty("action","_model._method_for_reset_action()").getObject();
		// The caption follows the label variable, so the model controls what the button reads.
		playpause = (javax.swing.JButton) addElement(new ControlButton(),"playpause").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel5").setProperty("text",_simulation.translateString("View.playpause.text","%label%")).setProperty("enabled","true").setProperty("action","_model._method_for_playpause_action()").getObject();
		changeQ = (javax.swing.JButton) addElement(new ControlButton(),"changeQ").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel5").setProperty("text",_simulation.translateString("View.changeQ.text","%l_changeQ%")).setProperty("action","_model._method_for_changeQ_action()").getObject();
		// The enabled state is not bound to a variable. It comes from a model method named inside
		// percent signs.
		drop = (javax.swing.JButton) addElement(new ControlButton(),"drop").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel5").setProperty("text",_simulation.translateString("View.drop.text","%l_drop%")).setProperty("enabled","%_model._method_for_drop_enabled()%").setProperty("action","_model._method_for_drop_action()").getObject();
		Panel6 = (javax.swing.JPanel) addElement(new ControlPanel(),"Panel6").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel4").setProperty("layout","hbox").getObject();
		show = (javax.swing.JLabel) addElement(new ControlLabel(),"show").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel6").setProperty("text",_simulation.translateString("View.show.text","%l_show%")).getObject();
		// CheckBoxDrag and CheckBoxmg are bound to showdrag and showmg, which set the visibility
		// of the drag arrow and the weight arrow.
		CheckBoxDrag = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"CheckBoxDrag").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel6").setProperty("variable","showdrag").setProperty("text",_simulation.translateString("View.CheckBoxDrag.text","%l_drag%")).getObject();
		// Starts selected. showef is the visibility variable of ArrowEF.
		CheckBoxEforce = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"CheckBoxEforce").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel6").setProperty("variable","showef").setProperty("selected","true").setProperty("text",_simulation.translateString("View.CheckBoxEforce.text","%l_qe%")).getObject();
		// Starts selected. showvy is the visibility variable of the velocity arrow V.
		CheckBoxvy = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"CheckBoxvy").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel6").setProperty("variable","showvy").setProperty("selected","true").setProperty("text",_simulation.translateString("View.CheckBoxvy.text","%l_vy%")).getObject();
		CheckBoxmg = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"CheckBoxmg").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel6").setProperty("variable","showmg").setProperty("text",_simulation.translateString("View.CheckBoxmg.text","%l_mg%")).getObject();
		// Bound to the model's auto field, which read(String) copies back as a boolean.
		auto = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"auto").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Panel6").setProperty("variable","auto").setProperty("text",_simulation.translateString("View.auto.text","auto")).getObject();
		// This panel is invisible, so the Sound element inside it has no visible presence while
		// ding still drives it.
		panel = (javax.swing.JPanel) addElement(new ControlPanel(),"panel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","Panel6").setProperty("layout","border").setProperty("visible","false").getObject();
		// ControlSound's object is cast to a JCheckBox. Its variable is ding, and the audio file
		// is a translatable default given as a relative path.
		Sound = (javax.swing.JCheckBox) addElement(new ControlSound(),"Sound").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","panel").setProperty("variable","ding").setProperty("audiofile",_simulation.translateString("View.Sound.audiofile","\"./_data/ding.wav\"")).getObject();
		// Panel2 fills the centre of the frame. The plot column goes to its east and the drawing
		// panel to its centre.
		Panel2 = (javax.swing.JPanel) addElement(new ControlPanel(),"Panel2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Frame").setProperty("layout","border:0,0").getObject();
		Panel3 = (javax.swing.JPanel) addElement(new ControlPanel(),"Panel3").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","Panel2").setProperty("layout","border").getObject();
		// Both axes autoscale, so the plot follows the vy range without fixed bounds.
		PlottingPanel = (org.opensourcephysics.drawing2d.PlottingPanel2D) addElement(new ControlPlottingPanel(),"PlottingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel3").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("title",_simulation.translateString("View.PlottingPanel.title","Vy-t")).setProperty("titleX",_simulation.translateString("View.PlottingPanel.titleX","t (s)")).setProperty("titleY",_simulation.translateString("View.PlottingPanel.titleY","vy")).getObject();
		// Plots vy against t and keeps at most npt points. norepeat is set, and connected follows
		// _isPlaying, so points are joined only while the simulation plays.
		Trace = (org.opensourcephysics.displayejs.InteractiveTrace) addElement(new ControlTrace(),"Trace").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","PlottingPanel").setProperty("x","t").setProperty("y","vy").setProperty("maxpoints","npt").setProperty("norepeat","true").setProperty("connected","_isPlaying").getObject();
		// Renders the eqn string below the plot. Its default size of 0 by 30 fixes the height and
		// leaves the width to the layout.
		Equation = (atp.cHotEqn) addElement(new ControlEquation(),"Equation").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Panel3").setProperty("variable",_simulation.translateString("View.Equation.variable","%eqn%")).setProperty("size",_simulation.translateString("View.Equation.size","\"0,30\"")).getObject();
		// The axes do not autoscale. They are pinned to xmin, xmax, ymin and ymax, and square
		// keeps one scale on both axes, so drawn lengths mean the same distance horizontally and
		// vertically.
		DrawingPanel = (org.opensourcephysics.drawing2d.DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Panel2").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("square","true").getObject();
		// Draws the data array over the same rectangle as the panel. The dead colour and the live
		// colour share one RGB value, and the live one adds alpha 64.
		Lattice = (org.opensourcephysics.display2d.BinaryLattice) addElement(new ControlBinaryLattice(),"Lattice").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("data","data").setProperty("minimumX","xmin").setProperty("maximumX","xmax").setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("deadcolor","200,220,208").setProperty("color","200,220,208,64").setProperty("showgrid","true").setProperty("gridcolor","lightGray").getObject();
		// Draws the efield array. It is visible only while on is true, the same variable the Eon
		// checkbox sets.
		VectorField = (org.opensourcephysics.displayejs.VectorField3D) addElement(new ControlVectorField3D(),"VectorField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("data","efield").setProperty("visible","on").getObject();
		// sizey is bound to zero, so the plate is a horizontal segment starting at x1, y1 with its
		// width from a model method. It is not enabled for interaction.
		plate1 = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"plate1").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x1").setProperty("y","y1").setProperty("sizex","%_model._method_for_plate1_sizex()%").setProperty("sizey","zero").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("stroke","stroke").getObject();
		// The upper plate's left part starts at x1, y2. Its right part, below, starts at D.
		plate2l = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"plate2l").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x1").setProperty("y","y2").setProperty("sizex","%_model._method_for_plate2l_sizex()%").setProperty("sizey","zero").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("stroke","stroke").getObject();
		// The right part of the upper plate starts at D instead of x1. Its width comes from its
		// own model method.
		plate2r = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"plate2r").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","D").setProperty("y","y2").setProperty("sizex","%_model._method_for_plate2r_sizex()%").setProperty("sizey","zero").setProperty("enabled","false").setProperty("style","SEGMENT").setProperty("stroke","stroke").getObject();
		// Drawn at x, y with both sizes from model methods. Unlike the plates and arrows, it is
		// enabled.
		Particle = (org.opensourcephysics.displayejs.InteractiveParticle) addElement(new ControlParticle(),"Particle").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x").setProperty("y","y").setProperty("sizex","%_model._method_for_Particle_sizex()%").setProperty("sizey","%_model._method_for_Particle_sizey()%").setProperty("enabled","true").setProperty("color","yellow").getObject();
		// Draws ne arrows at the positions in xe, with y and height from model methods and sizex
		// bound to zero. It is created invisible and not enabled, in translucent blue with alpha
		// 128.
		ArrowSet = (org.opensourcephysics.displayejs.ElementSet) addElement(new ControlArrowSet(),"ArrowSet").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("elementnumber","ne").setProperty("x","xe").setProperty("y","%_model._method_for_ArrowSet_y()%").setProperty("sizex","zero").setProperty("sizey","%_model._method_for_ArrowSet_sizey()%").setProperty("visible","false").setProperty("enabled","false").setProperty("color","0,0,255,128").setProperty("secondaryColor","0,0,255,128").setProperty("stroke","stroke").getObject();
		// Pinned to the left edge xmin at a height from a model method. It is anchored south-west
		// and shows l_v.
		TextV = (org.opensourcephysics.displayejs.InteractiveText) addElement(new ControlText(),"TextV").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","xmin").setProperty("y","%_model._method_for_TextV_y()%").setProperty("enabled","true").setProperty("text",_simulation.translateString("View.TextV.text","%l_v%")).setProperty("elementposition","SOUTH_WEST").getObject();
		// Placed at the top-left corner, xmin and ymax. The north-west anchor keeps the text from
		// extending past that corner.
		msg = (org.opensourcephysics.displayejs.InteractiveText) addElement(new ControlText(),"msg").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","xmin").setProperty("y","ymax").setProperty("enabled","true").setProperty("text",_simulation.translateString("View.msg.text","%l_msg%")).setProperty("elementposition","NORTH_WEST").getObject();
		// Each force arrow starts at the particle position x, y and is vertical because sizex is
		// bound to zero. Its length comes from a model method and is scaled by pcst, so changing
		// pcst resizes the drag, electric and weight arrows together.
		ArrowDrag = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"ArrowDrag").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x").setProperty("y","y").setProperty("sizex","zero").setProperty("sizey","%_model._method_for_ArrowDrag_sizey()%").setProperty("scaley","pcst").setProperty("visible","showdrag").setProperty("enabled","false").setProperty("color","gray").setProperty("secondaryColor","gray").setProperty("stroke","stroke2").getObject();
		// The velocity arrow uses vy directly and is scaled by the constant 2, not by pcst, so
		// changing pcst does not resize it.
		V = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"V").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x").setProperty("y","y").setProperty("sizex","zero").setProperty("sizey","vy").setProperty("scaley","2").setProperty("visible","showvy").setProperty("enabled","false").setProperty("color","red").setProperty("secondaryColor","red").setProperty("stroke","stroke2").getObject();
		ArrowEF = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"ArrowEF").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x").setProperty("y","y").setProperty("sizex","zero").setProperty("sizey","%_model._method_for_ArrowEF_sizey()%").setProperty("scaley","pcst").setProperty("visible","showef").setProperty("enabled","false").setProperty("color","blue").setProperty("secondaryColor","blue").setProperty("stroke","stroke2").getObject();
		ArrowG = (org.opensourcephysics.displayejs.InteractiveArrow) addElement(new ControlArrow(),"ArrowG").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","DrawingPanel").setProperty("x","x").setProperty("y","y").setProperty("sizex","zero").setProperty("sizey","%_model._method_for_ArrowG_sizey()%").setProperty("scaley","pcst").setProperty("visible","showmg").setProperty("enabled","false").setProperty("color","black").setProperty("secondaryColor","black").setProperty("stroke","stroke2").getObject();
	}

	/**
	 * Re-applies only properties that have constant values. Bound properties are left to the next
	 * propagation, and the bare getElement calls set nothing. Every flag is set true before
	 * super.reset(), so a variable blocked earlier is written by propagateValues again.
	 */
	public void reset() { // DEFAULT INITIALIZATION OF THE VIEW COMPONENTS
		// Some objects are already created and they just need to be reinitialized.
		getElement("Frame").setProperty("title",_simulation.translateString("View.Frame.title","Frame")).setProperty("visible","true");
		getElement("Panel");
		getElement("Eon");
		getElement("SliderV").setProperty("minimum","0.0").setProperty("maximum","15.0").setProperty("orientation","HORIZONTAL").setProperty("ticks","31").setProperty("closest","true").setProperty("size",_simulation.translateString("View.SliderV.size","0,60"));
		getElement("Panel4");
		getElement("Panel5");
		getElement("reset");
		getElement("playpause").setProperty("enabled","true");
		getElement("changeQ");
		getElement("drop");
		getElement("Panel6");
		getElement("show");
		getElement("CheckBoxDrag");
		getElement("CheckBoxEforce").setProperty("selected","true");
		getElement("CheckBoxvy").setProperty("selected","true");
		getElement("CheckBoxmg");
		getElement("auto");
		getElement("panel").setProperty("visible","false");
		getElement("Sound").setProperty("audiofile",_simulation.translateString("View.Sound.audiofile","\"./_data/ding.wav\""));
		getElement("Panel2");
		getElement("Panel3");
		getElement("PlottingPanel").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("title",_simulation.translateString("View.PlottingPanel.title","Vy-t")).setProperty("titleX",_simulation.translateString("View.PlottingPanel.titleX","t (s)"));
		getElement("Trace").setProperty("norepeat","true");
		getElement("Equation").setProperty("size",_simulation.translateString("View.Equation.size","\"0,30\""));
		getElement("DrawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("square","true");
		getElement("Lattice").setProperty("deadcolor","200,220,208").setProperty("color","200,220,208,64").setProperty("showgrid","true").setProperty("gridcolor","lightGray");
		getElement("VectorField");
		getElement("plate1").setProperty("enabled","false").setProperty("style","SEGMENT");
		getElement("plate2l").setProperty("enabled","false").setProperty("style","SEGMENT");
		getElement("plate2r").setProperty("enabled","false").setProperty("style","SEGMENT");
		getElement("Particle").setProperty("enabled","true").setProperty("color","yellow");
		getElement("ArrowSet").setProperty("visible","false").setProperty("enabled","false").setProperty("color","0,0,255,128").setProperty("secondaryColor","0,0,255,128");
		getElement("TextV").setProperty("enabled","true").setProperty("elementposition","SOUTH_WEST");
		getElement("msg").setProperty("enabled","true").setProperty("elementposition","NORTH_WEST");
		getElement("ArrowDrag").setProperty("enabled","false").setProperty("color","gray").setProperty("secondaryColor","gray");
		getElement("V").setProperty("scaley","2").setProperty("enabled","false").setProperty("color","red").setProperty("secondaryColor","red");
		getElement("ArrowEF").setProperty("enabled","false").setProperty("color","blue").setProperty("secondaryColor","blue");
		getElement("ArrowG").setProperty("enabled","false").setProperty("color","black").setProperty("secondaryColor","black");
		
		// Same initial state as at construction: every variable can again be overwritten from the
		// model.
		__range_canBeChanged__ = true;
		__xmin_canBeChanged__ = true;
		__xmax_canBeChanged__ = true;
		__ymin_canBeChanged__ = true;
		__ymax_canBeChanged__ = true;
		__t_canBeChanged__ = true;
		__dt_canBeChanged__ = true;
		__size_canBeChanged__ = true;
		__stroke_canBeChanged__ = true;
		__npt_canBeChanged__ = true;
		__zero_canBeChanged__ = true;
		__stroke2_canBeChanged__ = true;
		__l_play_canBeChanged__ = true;
		__l_pause_canBeChanged__ = true;
		__l_reset_canBeChanged__ = true;
		__l_init_canBeChanged__ = true;
		__label_canBeChanged__ = true;
		__l_step_canBeChanged__ = true;
		__l_v_canBeChanged__ = true;
		__l_msg_canBeChanged__ = true;
		__l_show_canBeChanged__ = true;
		__l_drag_canBeChanged__ = true;
		__l_qe_canBeChanged__ = true;
		__l_vy_canBeChanged__ = true;
		__l_mg_canBeChanged__ = true;
		__l_changeQ_canBeChanged__ = true;
		__l_voltage_canBeChanged__ = true;
		__l_drop_canBeChanged__ = true;
		__l_von_canBeChanged__ = true;
		__l_warning_canBeChanged__ = true;
		__x1_canBeChanged__ = true;
		__x2_canBeChanged__ = true;
		__y1_canBeChanged__ = true;
		__y2_canBeChanged__ = true;
		__D_canBeChanged__ = true;
		__np_canBeChanged__ = true;
		__data_canBeChanged__ = true;
		__d_canBeChanged__ = true;
		__vmax_canBeChanged__ = true;
		__c1_canBeChanged__ = true;
		__c2_canBeChanged__ = true;
		__c3_canBeChanged__ = true;
		__auto_canBeChanged__ = true;
		__ne_canBeChanged__ = true;
		__xe_canBeChanged__ = true;
		__pcst_canBeChanged__ = true;
		__eqn_canBeChanged__ = true;
		__efield_canBeChanged__ = true;
		__ding_canBeChanged__ = true;
		__x_canBeChanged__ = true;
		__y_canBeChanged__ = true;
		__vy_canBeChanged__ = true;
		__r_canBeChanged__ = true;
		__rmin_canBeChanged__ = true;
		__v0_canBeChanged__ = true;
		__q_canBeChanged__ = true;
		__eta_canBeChanged__ = true;
		__rho_canBeChanged__ = true;
		__g_canBeChanged__ = true;
		__on_canBeChanged__ = true;
		__V_canBeChanged__ = true;
		__v1_canBeChanged__ = true;
		__v2_canBeChanged__ = true;
		__Q_canBeChanged__ = true;
		__mass_canBeChanged__ = true;
		__clength_canBeChanged__ = true;
		__qcst_canBeChanged__ = true;
		
		// The base reset runs last, after the constant properties and the flags have been
		// restored.
		super.reset();
	}
	
}
