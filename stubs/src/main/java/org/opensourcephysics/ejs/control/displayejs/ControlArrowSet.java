/*
 * Stand-in for the EJS runtime, written for this project: the element for a set of arrows, drawn as
 * segments from (x, y) by (sizex, sizey) when its style is SEGMENT.
 */
package org.opensourcephysics.ejs.control.displayejs;

public class ControlArrowSet extends ControlParticleSet {
}
