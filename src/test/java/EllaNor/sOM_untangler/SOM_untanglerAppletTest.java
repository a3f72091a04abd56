/*
 * Starts the applet through AppletHost, once inside a host frame and once without one, and checks
 * where the model's view appears and how stop, reset and initialize affect the run. Each test
 * reads the model from the applet's _model field. Before acting, each test uses waitFor until the
 * animation has stepped a few cycles.
 */
package EllaNor.sOM_untangler;

import static EllaNor.sOM_untangler.SOM_untanglerTest.onEdt;
import static EllaNor.sOM_untangler.SOM_untanglerTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import host.AppletHost;

class SOM_untanglerAppletTest {

  @Test
  void inAFrameTheViewIsCapturedIntoTheApplet() throws Exception {
    SOM_untanglerApplet applet = (SOM_untanglerApplet) AppletHost.start(SOM_untanglerApplet.class.getName(), true);
    SOM_untangler model = (SOM_untangler) applet._model;
    // Inside a frame, both the applet's main component and the drawing panel must sit within the
    // applet, and the view's own Frame must stay hidden, even after a reset.
    assertTrue(SwingUtilities.isDescendingFrom(applet._getMainComponent(), applet));
    assertTrue(SwingUtilities.isDescendingFrom(model._view.DrawingPanel, applet));
    assertFalse(model._view.Frame.isVisible());
    waitFor(() -> model.cycle > 3);
    SwingUtilities.invokeAndWait(applet::_reset);
    assertFalse(model._view.Frame.isVisible());
  }

  @Test
  void outsideAFrameTheViewOpensItsOwnWindow() throws Exception {
    SOM_untanglerApplet applet = (SOM_untanglerApplet) AppletHost.start(SOM_untanglerApplet.class.getName(), false);
    SOM_untangler model = (SOM_untangler) applet._model;
    // With no host frame, the applet takes no component, so the view must show its own window.
    assertNull(applet._getMainComponent());
    assertTrue(model._view.Frame.isVisible());
    assertEquals("Untangling Self-organizing map", ((JFrame) model._view.Frame).getTitle());
    waitFor(() -> model.cycle > 3);
  }

  @Test
  void stopEndsTheRunAndThePageMayStartItAgain() throws Exception {
    SOM_untanglerApplet applet = (SOM_untanglerApplet) AppletHost.start(SOM_untanglerApplet.class.getName(), true);
    SOM_untangler model = (SOM_untangler) applet._model;
    // Stopping must pause the timer and free the model's memory, which leaves weights null until a
    // reset allocates them again.
    SwingUtilities.invokeAndWait(applet::stop);
    assertFalse(applet._simulation.isPlaying());
    assertNull(model.weights);

    SwingUtilities.invokeAndWait(applet::_reset);
    assertNotNull(model.weights);
    assertTrue(applet._simulation.isPlaying());
    waitFor(() -> model.cycle > 3);
    double[][][] weights = model.weights;
    // Calling _initialize and reading cycle in one event-thread task keeps a timer tick from
    // landing between them, so cycle is seen back at 0.
    assertEquals(0, (int) onEdt(() -> {
      applet._initialize();
      return model.cycle;
    }));
    // The same array must remain because only reset allocates the weights; initialize only gives
    // values.
    assertSame(weights, model.weights, "initialize() without reset()");
  }
}
