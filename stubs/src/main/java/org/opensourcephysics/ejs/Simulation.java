/*
 * Stand-in for the EJS runtime, written for this project: joins a model and its view, runs the
 * model on a Swing timer, and keeps the description pages.
 */
package org.opensourcephysics.ejs;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.opensourcephysics.tools.ResourceLoader;

public class Simulation {
  private AbstractModel model;
  private View view;
  private URL codebase;
  private Component parentComponent;
  private boolean autoplay;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(0, event -> animate());
  private final Map<String, URL> descriptionPages = new LinkedHashMap<>();

  /** Where the runtime's own files lie, relative to the codebase: this stand-in ships none to find. */
  public static void setPathToLibrary(String path) {
  }

  public void setCodebase(URL codebase) {
    this.codebase = codebase;
  }

  public void setModel(AbstractModel model) {
    this.model = model;
  }

  public AbstractModel getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() {
    return view;
  }

  /** Sets the texts of the view in the current language; this base has none of its own. */
  protected void setViewLocale() {
  }

  /** The text for this key in the current language: no translations ship, so the given text. */
  public String translateString(String key, String text) {
    return text;
  }

  /** The program defines no options of its own, so no argument changes anything. */
  public void processArguments(String[] arguments) {
  }

  public void setFPS(int framesPerSecond) {
    timer.setDelay(1000 / framesPerSecond);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !timer.isRunning();
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  /** Exactly one model step and a redraw. */
  public void step() {
    pause();
    model.step();
    view.update();
  }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    view.reset();
    view.initialize();
    if (autoplay) {
      play();
    }
  }

  public void initialize() {
    model.initialize();
    view.initialize();
  }

  public void updateAfterModelAction() {
    view.update();
  }

  /** A control changed this variable: the model takes it from the view. */
  public void apply(String variable) {
    view.read(variable);
  }

  private void animate() {
    if (timer.isRunning()) { // a tick queued before pause() has nothing to do
      for (int i = 0; i < stepsPerDisplay; i++) {
        model.step();
      }
      view.update();
    }
  }

  /** The list of element names whose windows the view's menu offers. */
  public ArrayList getWindowsList() {
    return new ArrayList();
  }

  /** The component beside which the simulation's own windows open. */
  public void setParentComponent(Component component) {
    parentComponent = component;
  }

  /** Shows the view in its host once the host has placed it. */
  public void initEmersion() {
    view.update();
  }

  public void addDescriptionPage(String title, String file) {
    URL url = ResourceLoader.getResource(file, codebase);
    if (url == null) {
      System.err.println("Description page not found: " + file);
    } else {
      descriptionPages.put(title, url);
    }
  }

  public Map<String, URL> getDescriptionPages() {
    return descriptionPages;
  }

  /** Opens a window that shows the description page of that title. */
  public void showDescriptionPage(String title) {
    try (InputStream in = descriptionPages.get(title).openStream()) {
      JEditorPane page = new JEditorPane("text/html", new String(in.readAllBytes(), StandardCharsets.UTF_8));
      page.setEditable(false);
      page.setCaretPosition(0);
      JFrame window = new JFrame(title);
      window.add(new JScrollPane(page));
      window.setSize(500, 600);
      window.setLocationRelativeTo(parentComponent);
      window.setVisible(true);
    } catch (IOException e) {
      System.err.println("Description page unreadable: " + e);
    }
  }
}
