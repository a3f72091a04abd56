/*
 * Stand-in for the EJS runtime, written for this project: a window. One that waits for reset opens
 * at the view's first reset; one whose content a host takes never opens.
 */
package org.opensourcephysics.ejs.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.ejs.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private final JPanel content = new JPanel();
  private boolean visible;
  private boolean waitingForReset;
  private boolean exit;

  public ControlFrame() {
    frame.setContentPane(content);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (properties.containsKey("onExit")) {
          control.invoke(properties.get("onExit"));
        }
        if (exit && !OSPRuntime.appletMode) {
          System.exit(0);
        }
      }
    });
  }

  @Override
  public Object getObject() {
    return frame;
  }

  @Override
  protected Container getContainer() {
    return content;
  }

  @Override
  protected void applyProperty(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "size": frame.setSize(numbers(value)[0], numbers(value)[1]); break;
      case "location": frame.setLocation(numbers(value)[0], numbers(value)[1]); break;
      case "exit": exit = bool(value); break;
      case "waitForReset": waitingForReset = bool(value); show(); break;
      case "visible": visible = bool(value); show(); break;
      default: super.applyProperty(property, value);
    }
  }

  @Override
  protected void reset() {
    waitingForReset = false;
    show();
  }

  private void show() {
    frame.setVisible(visible && !waitingForReset && !control.isCaptured(name));
  }
}
