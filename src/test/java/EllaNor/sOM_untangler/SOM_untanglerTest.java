/*
 * Drives the SOM_untangler model and its view directly and checks several things: the window and
 * the drawing range, the timer-driven animation, the Step, Play, Pause and Reset buttons, the
 * sliders and tick boxes in both directions, the exit on window close, and the popup menu's
 * description page. The String[] constructor is expected to start playing at once, while the
 * no-argument one waits for Play. Most actions go through onEdt or invokeAndWait because the timer
 * also runs the model on the event thread. onEdt and waitFor are shared with the applet tests.
 */
package EllaNor.sOM_untangler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.InteractivePanel;

class SOM_untanglerTest {

  /** Runs the call on the event thread, where the user's actions and the animation run. */
  static <T> T onEdt(Callable<T> call) throws Exception {
    // FutureTask carries the result back: invokeAndWait runs the task, and get returns its value,
    // or throws an ExecutionException wrapping what the call threw.
    FutureTask<T> task = new FutureTask<>(call);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls up to 200 times at 50 ms, about 10 seconds, then asserts, so a condition that never
    // holds fails the test instead of hanging it.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void startOpensTheWindowAndTheMapAnimates() throws Exception {
    SOM_untangler model = new SOM_untangler(new String[0]);
    JFrame frame = (JFrame) model._view.Frame;
    assertTrue(frame.isVisible());
    assertEquals("Untangling Self-organizing map", frame.getTitle());
    assertEquals(new Rectangle(20, 14, 550, 700), frame.getBounds());
    assertEquals(new Color(200, 220, 208), frame.getContentPane().getBackground());
    assertFalse(((Window) model._view.getElement("_TOP_SECRET_").getObject()).isVisible());
    InteractivePanel panel = model._view.DrawingPanel;
    assertEquals(-3, panel.xmin);
    assertEquals(23, panel.xmax);
    assertEquals(23, panel.ymax);

    assertTrue(model._simulation.isPlaying());
    int first = model.cycle;
    // At 25 frames a second with one step per frame, a second gives about 25 cycles; anything from
    // 6 to 30 is accepted to allow for a slow start and timer jitter.
    Thread.sleep(1000);
    int frames = model.cycle - first;
    assertTrue(frames > 5 && frames <= 30, "one step a frame at 25 frames a second, not " + frames);
    waitFor(() -> model.np == 400 && model.nlines == 1160);

    // The panel is painted into an offscreen image on the event thread, and the pixels are then
    // searched for exact cyan and blue values.
    BufferedImage image = onEdt(() -> {
      BufferedImage picture = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      panel.paint(picture.getGraphics());
      return picture;
    });
    int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    assertTrue(Arrays.stream(pixels).anyMatch(rgb -> rgb == Color.CYAN.getRGB()), "cyan dots");
    assertTrue(Arrays.stream(pixels).anyMatch(rgb -> rgb == Color.BLUE.getRGB()), "blue segments");
  }

  @Test
  void anEmbeddedMapWaitsForPlay() throws Exception {
    SOM_untangler model = new SOM_untangler();
    assertTrue(model._view.Frame.isVisible());
    assertFalse(model._simulation.isPlaying());
    Thread.sleep(300);
    assertEquals(0, model.cycle);
  }

  @Test
  @SuppressWarnings("removal")
  void closingTheWindowStopsTheMapAndEndsTheProcess() throws Exception {
    SOM_untangler model = new SOM_untangler(new String[0]);
    JFrame frame = (JFrame) model._view.Frame;
    // A one-element array lets the anonymous security manager record the status.
    int[] exitStatus = { -1 };
    // Allows every permission except exit, which is recorded and refused, so System.exit cannot
    // end the test JVM. The refusal reaches invokeAndWait as an InvocationTargetException, which
    // is caught below.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {
      }

      @Override
      public void checkExit(int status) {
        exitStatus[0] = status;
        throw new SecurityException("exit " + status);
      }
    });
    try {
      SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    } catch (InvocationTargetException exitStopped) {
    } finally {
      // Restoring in finally keeps the refusing manager from affecting later tests.
      System.setSecurityManager(null);
    }
    assertEquals(0, exitStatus[0]);
    assertFalse(model._simulation.isPlaying());
    assertNull(model.weights);
  }

  @Test
  void buttonsPlayPauseStepAndReset() throws Exception {
    SOM_untangler model = new SOM_untangler();
    SOM_untanglerView view = model._view;
    // Setting every weight to (10, 10) means each x value minus 10 after one step is how far that
    // cell was pulled. nhood 3 and ndrop 0 keep the neighbourhood fixed for that step.
    for (double[][] row : model.weights) {
      for (double[] weight : row) {
        weight[0] = weight[1] = 10;
      }
    }
    model.nhood = 3;
    model.ndrop = 0;
    // Step runs exactly one model step and leaves the simulation paused.
    SwingUtilities.invokeAndWait(view.Step::doClick);
    assertEquals(1, model.cycle);
    assertEquals(400, model.np);
    // The first index must move more than the second, which must also move, and the last two must
    // stay at exactly 10.
    double[] pulls = { model.x[20] - 10, model.x[40] - 10, model.x[60] - 10, model.x[63] - 10 };
    assertTrue(Math.abs(pulls[0]) > Math.abs(pulls[1]) && pulls[1] != 0, "the best cell's neighbours move most");
    assertEquals(Arrays.asList(0.0, 0.0), Arrays.asList(pulls[2], pulls[3]), "no pull from nhood on");
    assertFalse(model._simulation.isPlaying());

    SwingUtilities.invokeAndWait(view.Play::doClick);
    assertTrue(model._simulation.isPlaying());
    waitFor(() -> model.cycle > 3);
    SwingUtilities.invokeAndWait(view.Pause::doClick);
    int cycle = model.cycle;
    // A tick queued before the pause does nothing, because animate checks that the timer is
    // running, so cycle must not change.
    Thread.sleep(200);
    assertEquals(cycle, model.cycle);

    model.speed = 7;
    model.linear = false;
    double firstWeight = model.weights[0][0][0];
    // Reset restarts play, so its values are read in the same event-thread task before any tick
    // can change cycle.
    Object[] afterReset = onEdt(() -> {
      view.Reset.doClick();
      return new Object[] { model.cycle, model.nhood, model.adjustment, model.speed, model.linear, model.weights[0][0][0] };
    });
    // Reset restores cycle 0, nhood 4.0, adjustment 0.1, speed 1 and linear true.
    assertEquals(Arrays.asList(0, 4.0, 0.1, 1, true), Arrays.asList(afterReset).subList(0, 5));
    assertTrue((double) afterReset[5] != firstWeight, "new random weights");
    assertTrue(model._simulation.isPlaying());
    assertTrue(view.Linear_tick_box.isSelected());
  }

  @Test
  void slidersWriteTheirVariablesAndFollowThem() throws Exception {
    SOM_untangler model = new SOM_untangler();
    SOM_untanglerView view = model._view;
    SwingUtilities.invokeAndWait(() -> {
      view.Adjustment_size_slider.setValue(125);
      view.Speed_slider.setValue(500);
      view.Neighborhood_size_slider.setValue(500);
    });
    // A slider value of 125 gives 0.125, which the title rounds to 0.13. A speed value of 500
    // gives 501, shown padded to four digits. A neighbourhood value of 500 gives 9.0.
    assertEquals(0.125, model.adjustment);
    assertEquals("Adjustment size = 0.13", ((TitledBorder) view.Adjustment_size_slider.getBorder()).getTitle());
    assertEquals(501, model.speed);
    assertEquals("Speed= 0501", ((TitledBorder) view.Speed_slider.getBorder()).getTitle());
    assertEquals(9.0, model.nhood, "half of the maximum, 18 for a map of 20");

    // This goes the other way, model to view: updateAfterModelAction calls view.update, which
    // moves the slider to 500 and rewrites its title.
    model.ndrop = 0.0025;
    SwingUtilities.invokeAndWait(model._simulation::updateAfterModelAction);
    assertEquals(500, view.Rate_of_drop_of_neighborhood_slider.getValue());
    assertEquals("ndrop = 0.0025", ((TitledBorder) view.Rate_of_drop_of_neighborhood_slider.getBorder()).getTitle());

    SwingUtilities.invokeAndWait(() -> {
      // While updates are off, the store still takes the slider's value but no listener runs, so
      // the model's adjustment stays at 0.125.
      view.setUpdateSimulation(false);
      view.Adjustment_size_slider.setValue(900);
      view.setUpdateSimulation(true);
    });
    assertEquals(0.125, model.adjustment);
  }

  @Test
  void checkBoxesWriteTheirVariablesAndFollowThem() throws Exception {
    SOM_untangler model = new SOM_untangler();
    SOM_untanglerView view = model._view;
    SwingUtilities.invokeAndWait(() -> {
      // Each click toggles a box from its initial true to false.
      view.Linear_tick_box.doClick();
      view.Min_neighborhood_is_one_tick_box.doClick();
    });
    assertFalse(model.linear);
    assertFalse(model.minnhoodisone);

    assertFalse(view.Gaussian_tick_box.isEnabled());
    assertFalse(view.Mexican_Hat_tick_box.isEnabled());
    assertEquals(Color.LIGHT_GRAY, view.Mexican_Hat_tick_box.getForeground());
    model.gaussian = true;
    SwingUtilities.invokeAndWait(model._simulation::updateAfterModelAction);
    assertTrue(view.Gaussian_tick_box.isSelected());
  }

  @Test
  void theMenuOffersTheIntroPage() throws Exception {
    SOM_untangler model = new SOM_untangler();
    InteractivePanel panel = model._view.DrawingPanel;
    PrintStream err = System.err;
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    // Standard error is captured to read the message for the missing page, and restored in
    // finally.
    System.setErr(new PrintStream(errors, true));
    try {
      model._simulation.addDescriptionPage("Other", "missing.html");
    } finally {
      System.setErr(err);
    }
    assertEquals("Description page not found: missing.html", errors.toString().trim());

    JPopupMenu menu = panel.getComponentPopupMenu();
    // The menu rebuilds its entries on each show, from the description pages and the windows list.
    // Only "Intro Page" is listed because the missing page was never added.
    String[] entries = onEdt(() -> {
      menu.show(panel, 10, 10);
      return Arrays.stream(menu.getComponents()).map(item -> ((JMenuItem) item).getText()).toArray(String[]::new);
    });
    assertEquals(Arrays.asList("Intro Page", "Frame"), Arrays.asList(entries));
    SwingUtilities.invokeAndWait(() -> {
      ((JMenuItem) menu.getComponent(0)).doClick();
      menu.setVisible(false);
    });
    // The page window is found by its title among all open windows.
    JFrame page = (JFrame) Arrays.stream(Window.getWindows())
        .filter(window -> window instanceof JFrame && ((JFrame) window).getTitle().equals("Intro Page")).findFirst().get();
    assertTrue(page.isVisible());
    // The page window's first component is a scroll pane holding the read-only HTML editor pane.
    JEditorPane text = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    assertTrue(text.getDocument().getText(0, text.getDocument().getLength()).contains("A self-organizing map of 20 x 20 cells"));
  }
}
