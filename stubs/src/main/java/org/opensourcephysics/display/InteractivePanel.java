/*
 * Stand-in for the EJS runtime, written for this project: a panel that draws element sets in world
 * coordinates, with gutters (left,top,right,bottom) in pixels around the drawing.
 */
package org.opensourcephysics.display;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.ElementSet;

public class InteractivePanel extends JPanel {
  public double xmin;
  public double xmax = 1;
  public double ymin;
  public double ymax = 1;
  public int[] gutters = { 0, 0, 0, 0 };
  private final List<ElementSet> drawables = new ArrayList<>();

  public InteractivePanel() {
    setPreferredSize(new Dimension(300, 300));
  }

  public void addDrawable(ElementSet drawable) {
    drawables.add(drawable);
  }

  public int xToPix(double x) {
    return gutters[0] + (int) Math.round((x - xmin) / (xmax - xmin) * (getWidth() - gutters[0] - gutters[2]));
  }

  public int yToPix(double y) {
    return getHeight() - gutters[3] - (int) Math.round((y - ymin) / (ymax - ymin) * (getHeight() - gutters[1] - gutters[3]));
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    for (ElementSet drawable : drawables) {
      drawable.draw(this, g);
    }
  }
}
