/*
 * Stand-in for the EJS runtime, written for this project: a button that runs its action.
 */
package org.opensourcephysics.ejs.control.swing;

import javax.swing.JButton;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> userActed(null));
  }

  @Override
  public Object getObject() {
    return button;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    if (property.equals("text")) {
      button.setText(value.toString());
    } else {
      super.applyProperty(property, value);
    }
  }
}
