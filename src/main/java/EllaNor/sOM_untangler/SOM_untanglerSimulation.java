/*
 * Wires the model, its view and the running loop together, then starts the simulation. The
 * constructor registers the codebase and model, builds the view, sets the frame rate and steps per
 * redraw, and turns on autoplay and reset. getWindowsList offers the single window "Frame" that
 * the applet may capture. setViewLocale sets each element's user-facing text through
 * translateString.
 */
package EllaNor.sOM_untangler;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.opensourcephysics.ejs.Simulation;
import org.opensourcephysics.ejs.View;

class SOM_untanglerSimulation extends Simulation {

  public SOM_untanglerSimulation(final SOM_untangler _model, final String _viewName, final Frame _viewFrame, final URL _codebase, boolean isStandalone) {
    setCodebase(_codebase);
    setModel(_model); 
    // Storing both references here means the model already holds them while reset() below runs,
    // before the model's own constructor assigns _view again.
    _model._simulation = this;
    
    final SOM_untanglerView _view = new SOM_untanglerView(this, _viewName, _viewFrame);
    _model._view = _view;
    setView(_view);
    // With 25 frames per second and one step per frame, at the default speed of 1 the map gets
    // roughly 25 winning-cell updates each second.
    setFPS(25);
    setStepsPerDisplay(1);
    
    // Both branches end with autoplay on and one reset done; only the order of the two calls
    // differs.
    if (isStandalone){
      setAutoplay(true);
      reset();
    }
    else {
      reset();
      setAutoplay(true);
    }
    // Add a description page to any view
	    addDescriptionPage("Intro Page", "SOM-untangler_Intro 1.html");

  }


  /** This method returns a list of object names for which individual windows may be opened. */
  public ArrayList getWindowsList() {
      // "Frame" is the same element name the applet passes to captureWindow.
      ArrayList _windowsList = new ArrayList();
    _windowsList.add("Frame");
    return _windowsList;
  }

  protected void setViewLocale() {
  final View _view = getView();
    // Each translateString call takes a lookup key and the text to fall back on. The size default
    // keeps its inner quotes, so the value passed is the quoted string "550,700".
    _view.getElement("Frame").setProperty("title",translateString("View.Frame.title", "Untangling Self-organizing map")).setProperty("size",translateString("View.Frame.size", "\"550,700\""));
    _view.getElement("Panel2");
    _view.getElement("DrawingPanel");
    _view.getElement("ParticleSet");
    _view.getElement("ArrowSet");
    _view.getElement("panel").setProperty("borderTitle",translateString("View.panel.borderTitle", "Interaction"));
    _view.getElement("Play").setProperty("text",translateString("View.Play.text", "Play"));
    _view.getElement("Pause").setProperty("text",translateString("View.Pause.text", "Pause"));
    _view.getElement("Reset").setProperty("text",translateString("View.Reset.text", "Reset"));
    _view.getElement("Step").setProperty("text",translateString("View.Step.text", "Step"));
    _view.getElement("panel2").setProperty("borderTitle",translateString("View.panel2.borderTitle", "Adjustable parameters"));
    // The text after the label is a number pattern, e.g. "0.00" shows 0.1 as "0.10".
    _view.getElement("Adjustment_size_slider").setProperty("format",translateString("View.Adjustment_size_slider.format", "Adjustment size = 0.00"));
    _view.getElement("Speed_slider").setProperty("format",translateString("View.Speed_slider.format", "Speed= 0000"));
    _view.getElement("Neighborhood_size_slider").setProperty("format",translateString("View.Neighborhood_size_slider.format", "Neighborhood = 00.00"));
    _view.getElement("Rate_of_drop_of_neighborhood_slider").setProperty("format",translateString("View.Rate_of_drop_of_neighborhood_slider.format", "ndrop = 0.0000"));
    _view.getElement("Rate_of_decay_of_adjustment_size_slider").setProperty("format",translateString("View.Rate_of_decay_of_adjustment_size_slider.format", "Adjust decay = 0.0000"));
    _view.getElement("panel3");
    _view.getElement("panel5").setProperty("borderTitle",translateString("View.panel5.borderTitle", "Neighborhood Function"));
    _view.getElement("Gaussian_tick_box").setProperty("text",translateString("View.Gaussian_tick_box.text", "Gaussian"));
    _view.getElement("Linear_tick_box").setProperty("text",translateString("View.Linear_tick_box.text", "Linear"));
    _view.getElement("Mexican_Hat_tick_box").setProperty("text",translateString("View.Mexican_Hat_tick_box.text", "Mexican Hat"));
    _view.getElement("Min_neighborhood_is_one_tick_box").setProperty("text",translateString("View.Min_neighborhood_is_one_tick_box.text", "Min. nhood is one"));
    _view.getElement("panel6");
    _view.getElement("label2").setProperty("text",translateString("View.label2.text", "From: "));
    _view.getElement("label").setProperty("text",translateString("View.label.text", "Applications of Artificial Intelligence in Chemistry and Biology: A Handbook"));
    // The superclass call comes last, after every element's own text has been set here.
    super.setViewLocale();
  }
}
