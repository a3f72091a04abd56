/*
 * Builds the SOM_untangler model for an applet and hands its simulation a parent component before
 * starting it. If the applet has a parent Frame, the model's "Frame" window is passed to
 * captureWindow and the returned component is kept as mainComponent; otherwise mainComponent stays
 * null. Reset, initialize and stop are passed on to the model.
 */
package EllaNor.sOM_untangler;

import java.awt.Component;
import java.awt.Frame;

import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.ejs.LauncherApplet;

public class SOM_untanglerApplet extends LauncherApplet  {

	// Utility fields
  private Component mainComponent = null;
  static {
	  // Runs once, when the class loads, so applet mode is already set before init builds any
	  // model.
	  OSPRuntime.appletMode = true;
	}

  public void init() {
    super.init();
  	if (this.getParentFrame() != null && this.getParentFrame() instanceof Frame){
      _model = new SOM_untangler("Frame", this.getParentFrame(), this.getCodeBase(), this, null, true);
      _simulation = _model.getSimulation(); 
      _view = _model.getView();
      mainComponent = captureWindow(_model.getView(),"Frame");
    } else {
      _model = new SOM_untangler(null, null, this.getCodeBase(), this, null, true);
      _simulation = _model.getSimulation(); 
      _view = _model.getView();
    }
    _simulation.setParentComponent(mainComponent);
  	_simulation.initEmersion();

  }
  public Component _getMainComponent(){ return mainComponent;}

  public void _reset(){ 
    _model._reset();
  }
  public void _initialize(){ 
    _model._initialize();
  }
    public void stop(){ 
    _model._onExit();
  }

}
