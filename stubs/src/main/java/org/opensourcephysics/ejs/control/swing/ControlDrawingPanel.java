/*
 * Stand-in for the EJS runtime, written for this project: a panel that draws its child element sets
 * in world coordinates from minimumX..maximumX and minimumY..maximumY.
 */
package org.opensourcephysics.ejs.control.swing;

import org.opensourcephysics.display.InteractivePanel;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlDrawingPanel extends ControlElement {
  private final InteractivePanel panel = new InteractivePanel();

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "minimumX": panel.xmin = number(value); break;
      case "maximumX": panel.xmax = number(value); break;
      case "minimumY": panel.ymin = number(value); break;
      case "maximumY": panel.ymax = number(value); break;
      case "gutters": panel.gutters = numbers(value); break;
      default: super.applyProperty(property, value);
    }
  }

  @Override
  protected void add(ControlElement child) {
    panel.addDrawable((ElementSet) child.getObject());
  }

  @Override
  protected void update() {
    super.update();
    panel.repaint();
  }
}
