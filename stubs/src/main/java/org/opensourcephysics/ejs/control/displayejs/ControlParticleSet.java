/*
 * Stand-in for the EJS runtime, written for this project: the element for a set of particles (or,
 * with style SEGMENT, of segments) in a drawing panel.
 */
package org.opensourcephysics.ejs.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlParticleSet extends ControlElement {
  private final ElementSet set = new ElementSet();

  @Override
  public Object getObject() {
    return set;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "elementnumber": set.count = (int) number(value); break;
      case "x": set.x = coordinate(value); break;
      case "y": set.y = coordinate(value); break;
      case "sizex": set.sizex = coordinate(value); break;
      case "sizey": set.sizey = coordinate(value); break;
      case "scalex": set.scalex = number(value); break;
      case "scaley": set.scaley = number(value); break;
      case "style": set.segments = value.equals("SEGMENT"); break;
      case "color": set.color = color(value); break;
      case "secondaryColor": set.secondaryColor = color(value); break;
      case "parent": super.applyProperty(property, value); break;
      default: // enabled: the elements are not dragged here
    }
  }

  /** An array of values, one per element, or one number for all. */
  private static Object coordinate(Object value) {
    return value instanceof double[] ? value : number(value);
  }
}
