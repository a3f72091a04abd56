/*
 * Stand-in for the EJS runtime, written for this project.
 */
package org.opensourcephysics.display;

public class OSPRuntime {

  /** True when the program runs as an applet: closing a window then never ends the process. */
  public static boolean appletMode = false;
}
