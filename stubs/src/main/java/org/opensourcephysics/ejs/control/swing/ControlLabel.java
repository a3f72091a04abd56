/*
 * Stand-in for the EJS runtime, written for this project: a line of text.
 */
package org.opensourcephysics.ejs.control.swing;

import javax.swing.JLabel;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override
  public Object getObject() {
    return label;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    if (property.equals("text")) {
      label.setText(value.toString());
    } else {
      super.applyProperty(property, value);
    }
  }
}
