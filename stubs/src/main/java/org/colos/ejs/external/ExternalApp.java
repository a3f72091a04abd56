/*
 * Stand-in for the EJS runtime, written for this project: external applications are hosts that are
 * not rebuilt here, so this is a connection with no application connected.
 */
package org.colos.ejs.external;

public class ExternalApp {

  /** Resets the initial conditions of the connected application: none is connected. */
  public void resetIC() {
  }
}
