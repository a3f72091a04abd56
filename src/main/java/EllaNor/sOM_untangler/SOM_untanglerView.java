/*
 * Builds and drives the Swing window for a self-organizing map simulation using the Open Source
 * Physics EJS control framework. The constructor registers the simulation and model as targets,
 * creates every named element, then registers one listener per model variable. Values move between
 * the model's public fields and the control's named variables in both directions: read(String)
 * copies one named variable into the model, and propagateValues() pushes every model field back
 * out. The name strings such as "mapsize" or "weights" must match across the listeners,
 * read(String), propagateValues() and the "variable" or "x" properties in createControl(), or a
 * change stops reaching its field.
 */
package EllaNor.sOM_untangler;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.opensourcephysics.display.InteractivePanel;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.ejs.View;
import org.opensourcephysics.ejs.control.EjsControl;
import org.opensourcephysics.ejs.control.displayejs.ControlArrowSet;
import org.opensourcephysics.ejs.control.displayejs.ControlParticleSet;
import org.opensourcephysics.ejs.control.swing.ControlButton;
import org.opensourcephysics.ejs.control.swing.ControlCheckBox;
import org.opensourcephysics.ejs.control.swing.ControlDrawingPanel;
import org.opensourcephysics.ejs.control.swing.ControlFrame;
import org.opensourcephysics.ejs.control.swing.ControlLabel;
import org.opensourcephysics.ejs.control.swing.ControlPanel;
import org.opensourcephysics.ejs.control.swing.ControlSlider;

/**
 * View for the untangling map; it owns no simulation state itself and reads and writes the public
 * fields of the model it takes from the simulation.
 */
class SOM_untanglerView extends EjsControl implements View {
  /**
   * Source of play and pause status for propagateValues() and of the translated strings used for
   * titles, labels and slider formats.
   */
  private SOM_untanglerSimulation _simulation;
  /**
   * Model whose public fields are read and written by name; it is obtained once in the constructor
   * and never replaced.
   */
  private SOM_untangler _model;
  private ControlFrame _dummy_Frame;
  /**
   * Each public component field holds the Swing object that createControl() gets from its element
   * through getObject(); all of them stay null until createControl() has run.
   */
  public Component Frame;
  private ControlPanel _dummy_Panel2;
  public JPanel Panel2;
  private ControlDrawingPanel _dummy_DrawingPanel;
  public InteractivePanel DrawingPanel;
  private ControlParticleSet _dummy_ParticleSet;
  public ElementSet ParticleSet;
  private ControlArrowSet _dummy_ArrowSet;
  public ElementSet ArrowSet;
  private ControlPanel _dummy_panel;
  public JPanel panel;
  private ControlButton _dummy_Play;
  public JButton Play;
  private ControlButton _dummy_Pause;
  public JButton Pause;
  private ControlButton _dummy_Reset;
  public JButton Reset;
  private ControlButton _dummy_Step;
  public JButton Step;
  private ControlPanel _dummy_panel2;
  public JPanel panel2;
  private ControlSlider _dummy_Adjustment_size_slider;
  public JSlider Adjustment_size_slider;
  private ControlSlider _dummy_Speed_slider;
  public JSlider Speed_slider;
  private ControlSlider _dummy_Neighborhood_size_slider;
  public JSlider Neighborhood_size_slider;
  private ControlSlider _dummy_Rate_of_drop_of_neighborhood_slider;
  public JSlider Rate_of_drop_of_neighborhood_slider;
  private ControlSlider _dummy_Rate_of_decay_of_adjustment_size_slider;
  public JSlider Rate_of_decay_of_adjustment_size_slider;
  private ControlPanel _dummy_panel3;
  public JPanel panel3;
  private ControlPanel _dummy_panel5;
  public JPanel panel5;
  private ControlCheckBox _dummy_Gaussian_tick_box;
  public JCheckBox Gaussian_tick_box;
  private ControlCheckBox _dummy_Linear_tick_box;
  public JCheckBox Linear_tick_box;
  private ControlCheckBox _dummy_Mexican_Hat_tick_box;
  public JCheckBox Mexican_Hat_tick_box;
  private ControlCheckBox _dummy_Min_neighborhood_is_one_tick_box;
  public JCheckBox Min_neighborhood_is_one_tick_box;
  private ControlPanel _dummy_panel6;
  public JPanel panel6;
  private ControlLabel _dummy_label2;
  public JLabel label2;
  private ControlLabel _dummy_label;
  public JLabel label;

  /**
   * The steps run in a fixed order: targets are registered before any element is created, the
   * model is reset before the controls first read it, and listeners are added only after every
   * element exists.
   */
  public SOM_untanglerView(SOM_untanglerSimulation _simulation, String _name, Frame _frame) {
    super(_simulation, _name, _frame);
    this._simulation = _simulation;
    // The simulation's model is cast to SOM_untangler; a model of any other class would throw
    // ClassCastException here, before any control is built.
    this._model = (SOM_untangler) _simulation.getModel();
    // Registers the simulation and model under the names "_simulation" and "_model", the prefixes
    // that the action and "%...%" property strings in createControl() use to call their methods.
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before initialize() and the first update(), so the controls start from
    // its reset values.
    _model.reset();
    initialize();
    // Simulation updates are switched off while the controls are built and switched back on at the
    // end of the constructor, after the second update().
    setUpdateSimulation(false);
    // When the jnlp.codebase system property is unset, getProperty returns null and the URL
    // constructor throws; the empty catch then leaves the user codebase unset and construction
    // goes on.
    try {
      this.setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception _exc) {}

    // This update runs before createControl(), so no named elements exist yet; the update after
    // addElementsMenuEntries() is the first to reach the new elements.
    this.update();
    createControl();

    addElementsMenuEntries();
    this.update();
    setUpdateSimulation(true);

    // Listeners
    addListener("mapsize", "apply(\"mapsize\")");
    // Each listener ties a model variable's name to an apply call that carries the same name
    // string, so each key here has to match the key tested in read(String) and set in
    // propagateValues().
    addListener("displacement", "apply(\"displacement\")");
    addListener("weights", "apply(\"weights\")");
    addListener("cycle", "apply(\"cycle\")");
    addListener("i", "apply(\"i\")");
    addListener("j", "apply(\"j\")");
    addListener("xa", "apply(\"xa\")");
    addListener("ya", "apply(\"ya\")");
    addListener("adjustment", "apply(\"adjustment\")");
    addListener("rubble", "apply(\"rubble\")");
    addListener("besti", "apply(\"besti\")");
    addListener("bestj", "apply(\"bestj\")");
    addListener("diff", "apply(\"diff\")");
    addListener("bestdiff", "apply(\"bestdiff\")");
    addListener("mult1", "apply(\"mult1\")");
    addListener("mult2", "apply(\"mult2\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("np", "apply(\"np\")");
    addListener("linex", "apply(\"linex\")");
    addListener("liney", "apply(\"liney\")");
    addListener("linedx", "apply(\"linedx\")");
    addListener("linedy", "apply(\"linedy\")");
    addListener("nlines", "apply(\"nlines\")");
    addListener("istart", "apply(\"istart\")");
    addListener("iend", "apply(\"iend\")");
    addListener("jstart", "apply(\"jstart\")");
    addListener("jend", "apply(\"jend\")");
    addListener("speed", "apply(\"speed\")");
    addListener("nhood", "apply(\"nhood\")");
    addListener("top", "apply(\"top\")");
    addListener("bottom", "apply(\"bottom\")");
    addListener("left", "apply(\"left\")");
    addListener("right", "apply(\"right\")");
    addListener("ndrop", "apply(\"ndrop\")");
    addListener("minnhoodisone", "apply(\"minnhoodisone\")");
    addListener("adjustsize", "apply(\"adjustsize\")");
    addListener("distance", "apply(\"distance\")");
    addListener("gaussian", "apply(\"gaussian\")");
    addListener("linear", "apply(\"linear\")");
    addListener("mexhat", "apply(\"mexhat\")");
  }

  /**
   * Left empty: reading of control values into the model happens one variable at a time, through
   * read(String).
   */
  public void read() {
  }

  /**
   * Copies the control's current value for one named variable into the matching model field. The
   * tests are independent ifs, not an else-if chain, but each name matches at most one, so at most
   * one field changes per call and an unknown name changes nothing. Scalars are read with getInt,
   * getDouble or getBoolean to match the field's type. Array variables are copied element by
   * element into the model's existing arrays rather than replacing them.
   */
  public void read(String _variableName) {
    if("mapsize".equals(_variableName)) {
      _model.mapsize = getInt("mapsize");
    }
    if("displacement".equals(_variableName)) {
      _model.displacement = getDouble("displacement");
    }
    if("weights".equals(_variableName)) {
      // The control's value is cast straight to double[][][]; a value of another shape would throw
      // ClassCastException here.
      double[][][] _tmp1 = (double[][][]) getValue("weights").getObject();
      int _len0 = _tmp1.length;
      // Each level is clipped to the shorter of the two lengths, so the model's arrays keep their
      // size. For example, an incoming first dimension of 12 against a model length of 10 copies
      // 10 rows and drops the last 2, while an incoming length of 8 copies 8 rows and leaves the
      // model's rows 8 and 9 unchanged.
      if(_len0>_model.weights.length) {
        _len0 = _model.weights.length;
      }
      int _len1, _len2;
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _len1 = _tmp1[_i0].length;
        // The second and third dimensions are clipped separately for each row and column, so
        // ragged arrays on either side are copied only where both have entries.
        if(_len1>_model.weights[_i0].length) {
          _len1 = _model.weights[_i0].length;
        }
        for(int _i1 = 0; _i1<_len1; _i1++) {
          _len2 = _tmp1[_i0][_i1].length;
          if(_len2>_model.weights[_i0][_i1].length) {
            _len2 = _model.weights[_i0][_i1].length;
          }
          for(int _i2 = 0; _i2<_len2; _i2++) {
            _model.weights[_i0][_i1][_i2] = _tmp1[_i0][_i1][_i2];
          }
        }
      }
    }
    if("cycle".equals(_variableName)) {
      _model.cycle = getInt("cycle");
    }
    if("i".equals(_variableName)) {
      _model.i = getInt("i");
    }
    if("j".equals(_variableName)) {
      _model.j = getInt("j");
    }
    if("xa".equals(_variableName)) {
      _model.xa = getDouble("xa");
    }
    if("ya".equals(_variableName)) {
      _model.ya = getDouble("ya");
    }
    if("adjustment".equals(_variableName)) {
      _model.adjustment = getDouble("adjustment");
    }
    if("rubble".equals(_variableName)) {
      _model.rubble = getDouble("rubble");
    }
    if("besti".equals(_variableName)) {
      _model.besti = getInt("besti");
    }
    if("bestj".equals(_variableName)) {
      _model.bestj = getInt("bestj");
    }
    if("diff".equals(_variableName)) {
      _model.diff = getDouble("diff");
    }
    if("bestdiff".equals(_variableName)) {
      _model.bestdiff = getDouble("bestdiff");
    }
    if("mult1".equals(_variableName)) {
      _model.mult1 = getDouble("mult1");
    }
    if("mult2".equals(_variableName)) {
      _model.mult2 = getDouble("mult2");
    }
    if("x".equals(_variableName)) {
      // Same clipped copy in one dimension: with 5 incoming values and a model x of length 3, only
      // indices 0 to 2 are written and the extra values are ignored. The y, linex, liney, linedx
      // and linedy branches below follow the same rule.
      double[] _tmp2 = (double[]) getValue("x").getObject();
      int _len0 = _tmp2.length;
      if(_len0>_model.x.length) {
        _len0 = _model.x.length;
      }
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _model.x[_i0] = _tmp2[_i0];
      }
    }
    if("y".equals(_variableName)) {
      double[] _tmp3 = (double[]) getValue("y").getObject();
      int _len0 = _tmp3.length;
      if(_len0>_model.y.length) {
        _len0 = _model.y.length;
      }
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _model.y[_i0] = _tmp3[_i0];
      }
    }
    if("np".equals(_variableName)) {
      _model.np = getInt("np");
    }
    if("linex".equals(_variableName)) {
      double[] _tmp4 = (double[]) getValue("linex").getObject();
      int _len0 = _tmp4.length;
      if(_len0>_model.linex.length) {
        _len0 = _model.linex.length;
      }
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _model.linex[_i0] = _tmp4[_i0];
      }
    }
    if("liney".equals(_variableName)) {
      double[] _tmp5 = (double[]) getValue("liney").getObject();
      int _len0 = _tmp5.length;
      if(_len0>_model.liney.length) {
        _len0 = _model.liney.length;
      }
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _model.liney[_i0] = _tmp5[_i0];
      }
    }
    if("linedx".equals(_variableName)) {
      double[] _tmp6 = (double[]) getValue("linedx").getObject();
      int _len0 = _tmp6.length;
      if(_len0>_model.linedx.length) {
        _len0 = _model.linedx.length;
      }
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _model.linedx[_i0] = _tmp6[_i0];
      }
    }
    if("linedy".equals(_variableName)) {
      double[] _tmp7 = (double[]) getValue("linedy").getObject();
      int _len0 = _tmp7.length;
      if(_len0>_model.linedy.length) {
        _len0 = _model.linedy.length;
      }
      for(int _i0 = 0; _i0<_len0; _i0++) {
        _model.linedy[_i0] = _tmp7[_i0];
      }
    }
    if("nlines".equals(_variableName)) {
      _model.nlines = getInt("nlines");
    }
    if("istart".equals(_variableName)) {
      _model.istart = getInt("istart");
    }
    if("iend".equals(_variableName)) {
      _model.iend = getInt("iend");
    }
    if("jstart".equals(_variableName)) {
      _model.jstart = getInt("jstart");
    }
    if("jend".equals(_variableName)) {
      _model.jend = getInt("jend");
    }
    if("speed".equals(_variableName)) {
      // speed is read as an int even though its slider is created with a minimum of "1.0", so the
      // model only ever receives whole-number speeds.
      _model.speed = getInt("speed");
    }
    if("nhood".equals(_variableName)) {
      // nhood is a double and is bound to the neighborhood slider, whose maximum comes from a
      // model method rather than a fixed value.
      _model.nhood = getDouble("nhood");
    }
    if("top".equals(_variableName)) {
      _model.top = getInt("top");
    }
    if("bottom".equals(_variableName)) {
      _model.bottom = getInt("bottom");
    }
    if("left".equals(_variableName)) {
      _model.left = getInt("left");
    }
    if("right".equals(_variableName)) {
      _model.right = getInt("right");
    }
    if("ndrop".equals(_variableName)) {
      _model.ndrop = getDouble("ndrop");
    }
    if("minnhoodisone".equals(_variableName)) {
      // The three neighborhood shape flags (gaussian, linear and mexhat) and minnhoodisone are
      // booleans tied to the tick boxes through their "variable" properties in createControl().
      _model.minnhoodisone = getBoolean("minnhoodisone");
    }
    if("adjustsize".equals(_variableName)) {
      _model.adjustsize = getDouble("adjustsize");
    }
    if("distance".equals(_variableName)) {
      _model.distance = getDouble("distance");
    }
    if("gaussian".equals(_variableName)) {
      _model.gaussian = getBoolean("gaussian");
    }
    if("linear".equals(_variableName)) {
      _model.linear = getBoolean("linear");
    }
    if("mexhat".equals(_variableName)) {
      _model.mexhat = getBoolean("mexhat");
    }
  }

  /**
   * Pushes every model field to the control under the same names that read(String) accepts, plus
   * two status values, so bound elements can redraw from the model's current state.
   */
  public void propagateValues() {
    // _isPlaying and _isPaused come from the simulation rather than the model and have no branch
    // in read(String), so they only ever flow outward.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    setValue("mapsize", _model.mapsize);
    setValue("displacement", _model.displacement);
    // Array fields are handed over as the model's own array references, the same arrays that
    // read(String) later fills element by element.
    setValue("weights", _model.weights);
    setValue("cycle", _model.cycle);
    setValue("i", _model.i);
    setValue("j", _model.j);
    setValue("xa", _model.xa);
    setValue("ya", _model.ya);
    setValue("adjustment", _model.adjustment);
    setValue("rubble", _model.rubble);
    setValue("besti", _model.besti);
    setValue("bestj", _model.bestj);
    setValue("diff", _model.diff);
    setValue("bestdiff", _model.bestdiff);
    setValue("mult1", _model.mult1);
    setValue("mult2", _model.mult2);
    setValue("x", _model.x);
    setValue("y", _model.y);
    setValue("np", _model.np);
    setValue("linex", _model.linex);
    setValue("liney", _model.liney);
    setValue("linedx", _model.linedx);
    setValue("linedy", _model.linedy);
    setValue("nlines", _model.nlines);
    setValue("istart", _model.istart);
    setValue("iend", _model.iend);
    setValue("jstart", _model.jstart);
    setValue("jend", _model.jend);
    setValue("speed", _model.speed);
    setValue("nhood", _model.nhood);
    setValue("top", _model.top);
    setValue("bottom", _model.bottom);
    setValue("left", _model.left);
    setValue("right", _model.right);
    setValue("ndrop", _model.ndrop);
    setValue("minnhoodisone", _model.minnhoodisone);
    setValue("adjustsize", _model.adjustsize);
    setValue("distance", _model.distance);
    setValue("gaussian", _model.gaussian);
    setValue("linear", _model.linear);
    setValue("mexhat", _model.mexhat);
  }

  /**
   * Creates every named element through addNamed using its fully qualified class name. Each
   * element's "parent" property places it inside an element created earlier, so the creation order
   * is also the order of nesting. Every visible element is given the same "_ejs_SecondAction_" of
   * updateAfterModelAction(). Each public field receives the Swing object that getObject() returns
   * for its element.
   */
  private void createControl() {
    // Creates a hidden 100 by 100 frame named "_TOP_SECRET_" with waitForReset; no field keeps a
    // reference to it and nothing else in this class names it.
    addNamed("org.opensourcephysics.ejs.control.swing.ControlFrame", "_TOP_SECRET_").setProperty("waitForReset", "true").setProperty("visible", "false").setProperty("background", "green").setProperty("size", "100,100");
    // Main window: exit is true and onExit calls the model's _onExit(). The vbox layout stacks its
    // children (Panel2, panel, panel2 and panel3) top to bottom in the order they are created
    // below.
    Frame = (Component) addNamed("org.opensourcephysics.ejs.control.swing.ControlFrame", "Frame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("onExit", "_model._onExit()").setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.Frame.title", "Untangling Self-organizing map")).setProperty("layout", "vbox").setProperty("visible", "true").setProperty("location", "\"20,14\"").setProperty("size", _simulation.translateString("View.Frame.size", "\"550,700\"")).setProperty("background", "200,220,208").getObject();
    Panel2 = (JPanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel", "Panel2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Frame").setProperty("layout", "border").setProperty("border", "3,3,3,3").setProperty("borderType", "RAISED_ETCHED").setProperty("borderColor", "DARKGRAY").getObject();
    // Autoscaling is off on both axes and the minimum is fixed at -3, while each maximum is a
    // "%...%" string naming a model method; this lets the drawn area follow values the model
    // computes instead of a constant.
    DrawingPanel = (InteractivePanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlDrawingPanel", "DrawingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Panel2").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false").setProperty("minimumX", "-3").setProperty("maximumX", "%_model._method_for_DrawingPanel_maximumX()%").setProperty("minimumY", "-3").setProperty("maximumY", "%_model._method_for_DrawingPanel_maximumY()%").setProperty("gutters", "3,3,3,3").setProperty("visible", "true").setProperty("background", "200,220,208").getObject();
    // Draws np ellipses at the positions held in the x and y arrays, so the number drawn comes
    // from np rather than from the arrays' lengths.
    ParticleSet = (ElementSet) addNamed("org.opensourcephysics.ejs.control.displayejs.ControlParticleSet", "ParticleSet").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "DrawingPanel").setProperty("elementnumber", "np").setProperty("x", "x").setProperty("y", "y").setProperty("sizex", "1.3").setProperty("sizey", "1.3").setProperty("scalex", "0.2").setProperty("scaley", "0.2").setProperty("enabled", "true").setProperty("style", "ELLIPSE").setProperty("secondaryColor", "black").setProperty("color", "CYAN").getObject();
    // Draws nlines segments: each starts at linex and liney and extends by linedx and linedy, all
    // read from the model's arrays of the same names.
    ArrowSet = (ElementSet) addNamed("org.opensourcephysics.ejs.control.displayejs.ControlArrowSet", "ArrowSet").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "DrawingPanel").setProperty("elementnumber", "nlines").setProperty("x", "linex").setProperty("y", "liney").setProperty("sizex", "linedx").setProperty("sizey", "linedy").setProperty("enabled", "true").setProperty("style", "SEGMENT").setProperty("color", "BLUE").setProperty("secondaryColor", "black").getObject();
    panel = (JPanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel", "panel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Frame").setProperty("layout", "flow:center,0,0").setProperty("border", "1,1,1,1").setProperty("borderType", "TITLED").setProperty("borderColor", "DARKGRAY").setProperty("borderTitle", _simulation.translateString("View.panel.borderTitle", "Interaction")).getObject();
    // Each button's action string calls a matching model method through the "_model" target
    // registered in the constructor; this view only wires the buttons and keeps no play or pause
    // logic of its own.
    Play = (JButton) addNamed("org.opensourcephysics.ejs.control.swing.ControlButton", "Play").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "panel").setProperty("text", _simulation.translateString("View.Play.text", "Play")).setProperty("action", "_model._method_for_Play_action()").getObject();
    Pause = (JButton) addNamed("org.opensourcephysics.ejs.control.swing.ControlButton", "Pause").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "panel").setProperty("text", _simulation.translateString("View.Pause.text", "Pause")).setProperty("action", "_model._method_for_Pause_action()").getObject();
    Reset = (JButton) addNamed("org.opensourcephysics.ejs.control.swing.ControlButton", "Reset").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "panel").setProperty("text", _simulation.translateString("View.Reset.text", "Reset")).setProperty("action", "_model._method_for_Reset_action()").getObject();
    Step = (JButton) addNamed("org.opensourcephysics.ejs.control.swing.ControlButton", "Step").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel").setProperty("text", _simulation.translateString("View.Step.text", "Step")).setProperty("action", "_model._method_for_Step_action()").getObject();
    // A 2 by 2 grid holding five sliders, so the grid gains extra rows to fit the fifth.
    panel2 = (JPanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel", "panel2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Frame").setProperty("layout", "grid:2,2,0,0").setProperty("border", "1,1,1,1").setProperty("borderType", "TITLED").setProperty("borderTitle", _simulation.translateString("View.panel2.borderTitle", "Adjustable parameters")).getObject();
    // The slider writes through to the model's adjustment field over the range 0 to 1; the format
    // pattern shows two decimals.
    Adjustment_size_slider = (JSlider) addNamed("org.opensourcephysics.ejs.control.swing.ControlSlider", "Adjustment_size_slider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "panel2").setProperty("variable", "adjustment").setProperty("minimum", "0.0").setProperty("maximum", "1.0").setProperty("format", _simulation.translateString("View.Adjustment_size_slider.format", "Adjustment size = 0.00")).getObject();
    // Speed ranges from 1 to 1000 with a four-digit format, and the value lands in the int field
    // speed.
    Speed_slider = (JSlider) addNamed("org.opensourcephysics.ejs.control.swing.ControlSlider", "Speed_slider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "panel2").setProperty("variable", "speed").setProperty("minimum", "1.0").setProperty("maximum", "1000").setProperty("format", _simulation.translateString("View.Speed_slider.format", "Speed= 0000")).getObject();
    // The neighborhood slider's maximum, like the drawing panel's axis maxima, is a "%...%" call
    // to a model method; only its minimum of 0 is fixed.
    Neighborhood_size_slider = (JSlider) addNamed("org.opensourcephysics.ejs.control.swing.ControlSlider", "Neighborhood_size_slider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "panel2").setProperty("variable", "nhood").setProperty("minimum", "0.0").setProperty("maximum", "%_model._method_for_Neighborhood_size_slider_maximum()%").setProperty("format", _simulation.translateString("View.Neighborhood_size_slider.format", "Neighborhood = 00.00")).getObject();
    // The drop rate and the decay slider on the next line have very small maxima, 0.005 and 0.001,
    // and four-decimal formats so that steps within those ranges still show.
    Rate_of_drop_of_neighborhood_slider = (JSlider) addNamed("org.opensourcephysics.ejs.control.swing.ControlSlider", "Rate_of_drop_of_neighborhood_slider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("variable", "ndrop").setProperty("minimum", "0.0").setProperty("maximum", "0.005").setProperty("format", _simulation.translateString("View.Rate_of_drop_of_neighborhood_slider.format", "ndrop = 0.0000")).getObject();
    Rate_of_decay_of_adjustment_size_slider = (JSlider) addNamed("org.opensourcephysics.ejs.control.swing.ControlSlider", "Rate_of_decay_of_adjustment_size_slider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("variable", "adjustsize").setProperty("minimum", "0.0").setProperty("maximum", "0.001").setProperty("format", _simulation.translateString("View.Rate_of_decay_of_adjustment_size_slider.format", "Adjust decay = 0.0000")).getObject();
    panel3 = (JPanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel", "panel3").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Frame").setProperty("layout", "grid:2,1,0,0").setProperty("border", "1,1,1,1").setProperty("borderType", "LOWERED_ETCHED").getObject();
    panel5 = (JPanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel", "panel5").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel3").setProperty("layout", "flow:center,0,0").setProperty("border", "1,1,1,1").setProperty("borderType", "TITLED").setProperty("borderTitle", _simulation.translateString("View.panel5.borderTitle", "Neighborhood Function")).getObject();
    // Gaussian and Mexican Hat are created disabled and greyed out, so of the four tick boxes only
    // Linear and the minimum-neighborhood box can be changed from the window.
    Gaussian_tick_box = (JCheckBox) addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox", "Gaussian_tick_box").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "panel5").setProperty("variable", "gaussian").setProperty("text", _simulation.translateString("View.Gaussian_tick_box.text", "Gaussian")).setProperty("enabled", "false").setProperty("foreground", "LIGHTGRAY").getObject();
    Linear_tick_box = (JCheckBox) addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox", "Linear_tick_box").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "panel5").setProperty("variable", "linear").setProperty("text", _simulation.translateString("View.Linear_tick_box.text", "Linear")).getObject();
    Mexican_Hat_tick_box = (JCheckBox) addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox", "Mexican_Hat_tick_box").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "panel5").setProperty("variable", "mexhat").setProperty("text", _simulation.translateString("View.Mexican_Hat_tick_box.text", "Mexican Hat")).setProperty("enabled", "false").setProperty("foreground", "LIGHTGRAY").getObject();
    // Bound to minnhoodisone, which read(String) takes as a boolean.
    Min_neighborhood_is_one_tick_box = (JCheckBox) addNamed("org.opensourcephysics.ejs.control.swing.ControlCheckBox", "Min_neighborhood_is_one_tick_box").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "panel5").setProperty("variable", "minnhoodisone").setProperty("text", _simulation.translateString("View.Min_neighborhood_is_one_tick_box.text", "Min. nhood is one")).getObject();
    // A bordered row holding the two labels below, placed as the second cell of panel3's 2 by 1
    // grid under the neighborhood-function panel.
    panel6 = (JPanel) addNamed("org.opensourcephysics.ejs.control.swing.ControlPanel", "panel6").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel3").setProperty("layout", "flow:center,0,0").setProperty("borderType", "RAISED_BEVEL").setProperty("borderColor", "RED").getObject();
    label2 = (JLabel) addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel", "label2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel6").setProperty("text", _simulation.translateString("View.label2.text", "From: ")).getObject();
    // Static text only; no variable is bound to either label.
    label = (JLabel) addNamed("org.opensourcephysics.ejs.control.swing.ControlLabel", "label").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "panel6").setProperty("text", _simulation.translateString("View.label.text", "Applications of Artificial Intelligence in Chemistry and Biology: A Handbook")).setProperty("foreground", "RED").getObject();
  }

  /**
   * Reapplies most of the fixed property values from createControl(), including every translated
   * text, and then hands off to super.reset(). It leaves out, among other things, parent and
   * layout settings, variable bindings, the data arrays of the particle and arrow sets, and the
   * "%...%" maxima of the drawing panel and neighborhood slider. Those keep whatever values they
   * hold when reset() is called.
   */
  public void reset() {
    getElement("Frame").setProperty("title", _simulation.translateString("View.Frame.title", "Untangling Self-organizing map")).setProperty("visible", "true").setProperty("background", "200,220,208");
    getElement("Panel2").setProperty("border", "3,3,3,3").setProperty("borderType", "RAISED_ETCHED").setProperty("borderColor", "DARKGRAY");
    getElement("DrawingPanel").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false").setProperty("minimumX", "-3").setProperty("minimumY", "-3").setProperty("gutters", "3,3,3,3").setProperty("visible", "true").setProperty("background", "200,220,208");
    getElement("ParticleSet").setProperty("sizex", "1.3").setProperty("sizey", "1.3").setProperty("scalex", "0.2").setProperty("scaley", "0.2").setProperty("enabled", "true").setProperty("style", "ELLIPSE").setProperty("secondaryColor", "black").setProperty("color", "CYAN");
    getElement("ArrowSet").setProperty("enabled", "true").setProperty("style", "SEGMENT").setProperty("color", "BLUE").setProperty("secondaryColor", "black");
    getElement("panel").setProperty("border", "1,1,1,1").setProperty("borderType", "TITLED").setProperty("borderColor", "DARKGRAY").setProperty("borderTitle", _simulation.translateString("View.panel.borderTitle", "Interaction"));
    getElement("Play").setProperty("text", _simulation.translateString("View.Play.text", "Play"));
    getElement("Pause").setProperty("text", _simulation.translateString("View.Pause.text", "Pause"));
    getElement("Reset").setProperty("text", _simulation.translateString("View.Reset.text", "Reset"));
    getElement("Step").setProperty("text", _simulation.translateString("View.Step.text", "Step"));
    getElement("panel2").setProperty("border", "1,1,1,1").setProperty("borderType", "TITLED").setProperty("borderTitle", _simulation.translateString("View.panel2.borderTitle", "Adjustable parameters"));
    getElement("Adjustment_size_slider").setProperty("minimum", "0.0").setProperty("maximum", "1.0").setProperty("format", _simulation.translateString("View.Adjustment_size_slider.format", "Adjustment size = 0.00"));
    getElement("Speed_slider").setProperty("minimum", "1.0").setProperty("maximum", "1000").setProperty("format", _simulation.translateString("View.Speed_slider.format", "Speed= 0000"));
    // Only the minimum and format are reset here; the neighborhood slider's maximum is the
    // model-method binding and is not touched.
    getElement("Neighborhood_size_slider").setProperty("minimum", "0.0").setProperty("format", _simulation.translateString("View.Neighborhood_size_slider.format", "Neighborhood = 00.00"));
    getElement("Rate_of_drop_of_neighborhood_slider").setProperty("minimum", "0.0").setProperty("maximum", "0.005").setProperty("format", _simulation.translateString("View.Rate_of_drop_of_neighborhood_slider.format", "ndrop = 0.0000"));
    getElement("Rate_of_decay_of_adjustment_size_slider").setProperty("minimum", "0.0").setProperty("maximum", "0.001").setProperty("format", _simulation.translateString("View.Rate_of_decay_of_adjustment_size_slider.format", "Adjust decay = 0.0000"));
    getElement("panel3").setProperty("border", "1,1,1,1").setProperty("borderType", "LOWERED_ETCHED");
    getElement("panel5").setProperty("border", "1,1,1,1").setProperty("borderType", "TITLED").setProperty("borderTitle", _simulation.translateString("View.panel5.borderTitle", "Neighborhood Function"));
    // The disabled, greyed state of the Gaussian and Mexican Hat boxes is reapplied on every
    // reset, so they stay locked after a reset.
    getElement("Gaussian_tick_box").setProperty("text", _simulation.translateString("View.Gaussian_tick_box.text", "Gaussian")).setProperty("enabled", "false").setProperty("foreground", "LIGHTGRAY");
    getElement("Linear_tick_box").setProperty("text", _simulation.translateString("View.Linear_tick_box.text", "Linear"));
    getElement("Mexican_Hat_tick_box").setProperty("text", _simulation.translateString("View.Mexican_Hat_tick_box.text", "Mexican Hat")).setProperty("enabled", "false").setProperty("foreground", "LIGHTGRAY");
    getElement("Min_neighborhood_is_one_tick_box").setProperty("text", _simulation.translateString("View.Min_neighborhood_is_one_tick_box.text", "Min. nhood is one"));
    getElement("panel6").setProperty("borderType", "RAISED_BEVEL").setProperty("borderColor", "RED");
    getElement("label2").setProperty("text", _simulation.translateString("View.label2.text", "From: "));
    getElement("label").setProperty("text", _simulation.translateString("View.label.text", "Applications of Artificial Intelligence in Chemistry and Biology: A Handbook")).setProperty("foreground", "RED");
    // super.reset() runs last, after all the element properties above have been reapplied.
    super.reset();
  }

}
