/*
 * Stand-in for the EJS runtime, written for this project: the base of a model, whose _play(),
 * _pause(), ... calls go to the model's simulation.
 */
package org.opensourcephysics.ejs;

import org.colos.ejs.external.ExternalApp;

public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public ExternalApp _external = new ExternalApp();

  public abstract Simulation getSimulation();

  public abstract View getView();

  /** Allocates the model's variables. */
  public abstract void reset();

  /** Gives the variables their initial values. */
  public abstract void initialize();

  public abstract void step();

  public abstract void _resetSolvers();

  public abstract void _freeMemory();

  public void _play() {
    getSimulation().play();
  }

  public void _pause() {
    getSimulation().pause();
  }

  public void _reset() {
    getSimulation().reset();
  }

  public void _step() {
    getSimulation().step();
  }

  public void _initialize() {
    getSimulation().initialize();
  }

  /** Stops playing and frees the model's memory. */
  public void _onExit() {
    getSimulation().pause();
    _freeMemory();
  }
}
