/*
 * Stand-in for the EJS runtime, written for this project: a panel with a layout and a border.
 */
package org.opensourcephysics.ejs.control.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    if (property.startsWith("border")) {
      panel.setBorder(border());
    } else {
      super.applyProperty(property, value);
    }
  }

  /**
   * The border of type borderType (TITLED, RAISED_ETCHED, LOWERED_ETCHED, RAISED_BEVEL,
   * LOWERED_BEVEL) in borderColor, with borderTitle, around the insets of border (top,left,bottom,right).
   */
  private Border border() {
    String type = properties.getOrDefault("borderType", "");
    Color color = properties.containsKey("borderColor") ? color(properties.get("borderColor")) : null;
    int raisedOrLowered = type.startsWith("RAISED") ? 0 : 1; // as EtchedBorder and BevelBorder number them
    Border line = null;
    if (type.equals("TITLED")) {
      line = BorderFactory.createTitledBorder(color == null ? BorderFactory.createEtchedBorder() : BorderFactory.createLineBorder(color), properties.get("borderTitle"));
    } else if (type.endsWith("ETCHED")) {
      line = color == null ? BorderFactory.createEtchedBorder(raisedOrLowered) : BorderFactory.createEtchedBorder(raisedOrLowered, color.brighter(), color);
    } else if (type.endsWith("BEVEL")) {
      line = color == null ? BorderFactory.createBevelBorder(raisedOrLowered) : BorderFactory.createBevelBorder(raisedOrLowered, color.brighter(), color);
    }
    if (!properties.containsKey("border")) {
      return line;
    }
    int[] insets = numbers(properties.get("border"));
    return BorderFactory.createCompoundBorder(line, BorderFactory.createEmptyBorder(insets[0], insets[1], insets[2], insets[3]));
  }
}
