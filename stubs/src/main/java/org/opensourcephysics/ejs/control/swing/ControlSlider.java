/*
 * Stand-in for the EJS runtime, written for this project: a slider that shows and sets a number
 * variable between minimum and maximum, and writes it through its format pattern above itself.
 */
package org.opensourcephysics.ejs.control.swing;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.opensourcephysics.ejs.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int TICKS = 1000;
  private final JSlider slider = new JSlider(0, TICKS, 0);
  private final TitledBorder title = BorderFactory.createTitledBorder("");
  private DecimalFormat format;
  private double value;
  private double minimum;
  private double maximum = 1;
  private boolean showingVariable;

  public ControlSlider() {
    slider.setBorder(title);
    slider.addChangeListener(event -> {
      if (!showingVariable) {
        value = minimum + (maximum - minimum) * slider.getValue() / TICKS;
        showTitle();
        userActed(value);
      }
    });
  }

  @Override
  public Object getObject() {
    return slider;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "variable": this.value = number(value); break;
      case "minimum": minimum = number(value); break;
      case "maximum": maximum = number(value); break;
      case "format":
        format = new DecimalFormat(value.toString()); // the text before the digits stays as it is
        format.setRoundingMode(RoundingMode.HALF_UP);
        break;
      default: super.applyProperty(property, value); return;
    }
    showingVariable = true;
    slider.setValue((int) Math.round((this.value - minimum) / (maximum - minimum) * TICKS));
    showingVariable = false;
    showTitle();
  }

  private void showTitle() {
    if (format != null) {
      title.setTitle(format.format(value));
      slider.repaint();
    }
  }
}
