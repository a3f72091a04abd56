/*
 * Stand-in for the EJS runtime, written for this project: what a simulation asks of its view.
 */
package org.opensourcephysics.ejs;

import org.opensourcephysics.ejs.control.ControlElement;

public interface View {

  ControlElement getElement(String name);

  /** Puts the view's elements back to their first state. */
  void reset();

  void initialize();

  /** Shows the model's current values. */
  void update();

  /** Copies the named variable from the view into the model. */
  void read(String variable);
}
