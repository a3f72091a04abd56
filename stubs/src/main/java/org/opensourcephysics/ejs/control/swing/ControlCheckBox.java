/*
 * Stand-in for the EJS runtime, written for this project: a check box that shows and sets a boolean
 * variable.
 */
package org.opensourcephysics.ejs.control.swing;

import javax.swing.JCheckBox;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> userActed(box.isSelected()));
  }

  @Override
  public Object getObject() {
    return box;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "variable": box.setSelected(bool(value)); break;
      case "text": box.setText(value.toString()); break;
      default: super.applyProperty(property, value);
    }
  }
}
