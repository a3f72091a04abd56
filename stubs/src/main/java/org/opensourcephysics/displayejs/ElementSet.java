/*
 * Stand-in for the EJS runtime, written for this project: count elements, each at (x, y) with size
 * (sizex * scalex, sizey * scaley), drawn as ellipses centred there or as segments from there. Each
 * coordinate is an array with a value per element, or one number for all.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics;

import org.opensourcephysics.display.InteractivePanel;

public class ElementSet {
  public int count;
  public Object x;
  public Object y;
  public Object sizex;
  public Object sizey;
  public double scalex = 1;
  public double scaley = 1;
  public boolean segments;
  public Color color = Color.BLUE;
  public Color secondaryColor;

  public void draw(InteractivePanel panel, Graphics g) {
    for (int i = 0; i < count; i++) {
      double px = at(x, i);
      double py = at(y, i);
      double dx = at(sizex, i) * scalex;
      double dy = at(sizey, i) * scaley;
      g.setColor(color);
      if (segments) {
        g.drawLine(panel.xToPix(px), panel.yToPix(py), panel.xToPix(px + dx), panel.yToPix(py + dy));
      } else {
        int left = panel.xToPix(px - dx / 2);
        int top = panel.yToPix(py + dy / 2);
        int width = panel.xToPix(px + dx / 2) - left;
        int height = panel.yToPix(py - dy / 2) - top;
        g.fillOval(left, top, width, height);
        if (secondaryColor != null) {
          g.setColor(secondaryColor);
          g.drawOval(left, top, width, height);
        }
      }
    }
  }

  private static double at(Object values, int i) {
    return values instanceof double[] ? ((double[]) values)[i] : (Double) values;
  }
}
