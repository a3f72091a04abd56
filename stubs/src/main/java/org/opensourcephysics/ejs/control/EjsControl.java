/*
 * Stand-in for the EJS runtime, written for this project: a store of named values, the elements
 * built from it by class name, and the actions and listeners that call the targets by name.
 */
package org.opensourcephysics.ejs.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.opensourcephysics.ejs.Simulation;

public class EjsControl {
  private final Simulation simulation;
  private final String capturedWindow;
  private final Map<String, Object> targets = new LinkedHashMap<>();
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /**
   * @param capturedWindow the name of the window whose content a host frame takes, so that
   *     window never opens by itself (null when the view opens its own windows)
   * @param hostFrame the frame of that host
   */
  public EjsControl(Simulation simulation, String capturedWindow, Frame hostFrame) {
    this.simulation = simulation;
    this.capturedWindow = capturedWindow;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** While false, no listener passes a control's change on to the simulation. */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  /** The codebase of the user's files: the simulation's resources are looked for there too. */
  public void setUserCodebase(URL codebase) {
    simulation.setCodebase(codebase);
  }

  public boolean isCaptured(String window) {
    return window.equals(capturedWindow);
  }

  /** Writes the model's values into the store; a view fills this in. */
  public void propagateValues() {
  }

  /** Takes the model's values and shows them in every element. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      element.update();
    }
  }

  public void reset() {
    for (ControlElement element : elements.values()) {
      element.reset();
    }
  }

  public void initialize() {
    update();
  }

  public void setValue(String name, Object value) {
    values.put(name, value);
  }

  public Value getValue(String name) {
    return new Value(values.get(name));
  }

  public boolean isVariable(String name) {
    return values.containsKey(name);
  }

  public int getInt(String name) {
    return (int) Math.round(getDouble(name));
  }

  public double getDouble(String name) {
    return ((Number) values.get(name)).doubleValue();
  }

  public boolean getBoolean(String name) {
    return (Boolean) values.get(name);
  }

  /** Creates an element of the named class, e.g. "org.opensourcephysics.ejs.control.swing.ControlButton". */
  public ControlElement addNamed(String className, String name) {
    try {
      ControlElement element = (ControlElement) Class.forName(className).getDeclaredConstructor().newInstance();
      element.control = this;
      element.name = name;
      elements.put(name, element);
      return element;
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("No element class " + className, e);
    }
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(action);
  }

  /** A control changed a variable: store it and run that variable's listeners. */
  void variableChanged(String variable, Object value) {
    setValue(variable, value);
    if (updateSimulation) {
      for (String action : listeners.getOrDefault(variable, List.of())) {
        invoke(action);
      }
    }
  }

  /**
   * Runs an action of the form name(), name("text") or _target.name(); a name with no target is
   * looked for in every target. Returns what the method returns.
   */
  public Object invoke(String action) {
    String head = action.substring(0, action.indexOf('(')).trim();
    String argument = action.substring(action.indexOf('(') + 1, action.lastIndexOf(')')).trim();
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] { argument.substring(1, argument.length() - 1) };
    int dot = head.indexOf('.');
    Iterable<Object> candidates = dot < 0 ? targets.values() : List.of(targets.get(head.substring(0, dot)));
    for (Object target : candidates) {
      for (Method method : target.getClass().getMethods()) {
        if (method.getName().equals(head.substring(dot + 1)) && method.getParameterCount() == arguments.length) {
          try {
            return method.invoke(target, arguments);
          } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Action failed: " + action, e);
          }
        }
      }
    }
    throw new IllegalArgumentException("No method for action " + action);
  }

  /** Gives every element a right-click menu with the description pages and the windows list. */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu() {
      @Override
      public void show(Component invoker, int x, int y) {
        removeAll();
        for (String title : simulation.getDescriptionPages().keySet()) {
          add(title).addActionListener(event -> simulation.showDescriptionPage(title));
        }
        for (Object window : simulation.getWindowsList()) {
          add(window.toString()).addActionListener(event -> ((Window) getElement(window.toString()).getObject()).toFront());
        }
        super.show(invoker, x, y);
      }
    };
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof JComponent) {
        ((JComponent) element.getObject()).setComponentPopupMenu(menu);
      }
    }
  }

  /** A value of the store. */
  public static class Value {
    private final Object object;

    Value(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }
  }
}
