/*
 * Stand-in for the EJS runtime, written for this project: the base of the view's elements. A
 * property value is a constant, a %method()% expression evaluated again at each update, or, for the
 * properties that read a value, the name of a variable of the store.
 */
package org.opensourcephysics.ejs.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ControlElement {
  private static final List<String> READS_VALUE = List.of("variable", "x", "y", "sizex", "sizey", "elementnumber");
  protected EjsControl control;
  protected String name;
  /** Every property as it was last set, unevaluated. */
  protected final Map<String, String> properties = new HashMap<>();
  private final Map<String, String> bound = new LinkedHashMap<>();

  /** The Swing component or drawable that this element shows. */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    bound.remove(property);
    if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")
        || READS_VALUE.contains(property) && control.isVariable(value)) {
      bound.put(property, value);
      applyProperty(property, evaluate(value));
    } else {
      applyProperty(property, value.replaceAll("^\"(.*)\"$", "$1"));
    }
    return this;
  }

  private Object evaluate(String value) {
    return value.startsWith("%") ? control.invoke(value.substring(1, value.length() - 1)) : control.getValue(value).getObject();
  }

  /** Shows the current values of the variables and expressions that properties are bound to. */
  protected void update() {
    bound.forEach((property, value) -> applyProperty(property, evaluate(value)));
  }

  protected void reset() {
  }

  /** Applies a property's value: the Swing properties that all components share, and parent. */
  protected void applyProperty(String property, Object value) {
    if (property.equals("parent")) {
      control.getElement(value.toString()).add(this);
      return;
    }
    Container component = getContainer();
    switch (property) {
      case "visible": component.setVisible(bool(value)); break;
      case "enabled": component.setEnabled(bool(value)); break;
      case "background": component.setBackground(color(value)); break;
      case "foreground": component.setForeground(color(value)); break;
      case "layout": component.setLayout(layout(value.toString())); break;
      default: // a property this element does not show
    }
  }

  protected Container getContainer() {
    return (Container) getObject();
  }

  /** Adds a child's component in this container's layout, at the child's position. */
  protected void add(ControlElement child) {
    Container container = getContainer();
    LayoutManager layout = container.getLayout();
    String position = child.properties.get("position");
    Object where = null;
    if (layout instanceof BorderLayout && position != null) {
      where = Character.toUpperCase(position.charAt(0)) + position.substring(1);
    } else if (layout instanceof GridBagLayout) { // vbox: the child at the center takes the room left
      where = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, "center".equals(position) ? 1 : 0,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
    }
    container.add((Component) child.getObject(), where);
  }

  /** Runs after the user acted: stores the control's new value (if any), then the actions. */
  protected void userActed(Object value) {
    if (value != null) {
      control.variableChanged(properties.get("variable"), value);
    }
    for (String action : Arrays.asList(properties.get("action"), properties.get("_ejs_SecondAction_"))) {
      if (action != null) {
        control.invoke(action);
      }
    }
  }

  /** vbox, border, flow:align,hgap,vgap or grid:rows,columns,hgap,vgap. */
  private static LayoutManager layout(String value) {
    String[] parts = value.split("[:,]");
    switch (parts[0]) {
      case "vbox": return new GridBagLayout();
      case "flow": // FlowLayout.LEFT, CENTER and RIGHT are 0, 1 and 2
        return new FlowLayout(List.of("left", "center", "right").indexOf(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
      case "grid": return new GridLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
      default: return new BorderLayout();
    }
  }

  protected static boolean bool(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  protected static double number(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static int[] numbers(Object value) {
    return Arrays.stream(value.toString().split(",")).mapToInt(part -> Integer.parseInt(part.trim())).toArray();
  }

  /** A colour by name (RED, DARKGRAY, ...) or as r,g,b. */
  protected static Color color(Object value) {
    String text = value.toString();
    if (text.contains(",")) {
      int[] rgb = numbers(text);
      return new Color(rgb[0], rgb[1], rgb[2]);
    }
    try {
      return (Color) Color.class.getField(text.toUpperCase().replaceFirst("^(DARK|LIGHT)(?!_)", "$1_")).get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("No colour " + text, e);
    }
  }
}
