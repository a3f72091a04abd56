/*
 * Stand-in for the browser that hosted the applet, written for this project: no browser runs
 * applets any more. Usage: java -cp som-untangler.jar host.AppletHost APPLET_CLASS [--noframe]
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

public class AppletHost {

  public static void main(String[] args) throws Exception {
    start(args[0], !(args.length > 1 && args[1].equals("--noframe")));
  }

  /**
   * Creates the applet with the working directory as its code base, puts it in a Frame (or in
   * none), calls init() and start(); closing a window calls stop() and ends the process.
   */
  public static Applet start(String className, boolean inFrame) throws Exception {
    Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
    URL codeBase = new File(".").toURI().toURL();
    applet.setStub(new AppletStub() {
      public boolean isActive() {
        return true;
      }

      public URL getDocumentBase() {
        return codeBase;
      }

      public URL getCodeBase() {
        return codeBase;
      }

      public String getParameter(String name) {
        return null;
      }

      public AppletContext getAppletContext() {
        return null;
      }

      public void appletResize(int width, int height) {
      }
    });
    if (inFrame) {
      Frame frame = new Frame(className);
      frame.add(applet);
      frame.setSize(550, 700);
      frame.setVisible(true);
    }
    applet.init();
    applet.start();
    for (Window window : Window.getWindows()) {
      window.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent event) {
          applet.stop();
          System.exit(0);
        }
      });
    }
    return applet;
  }
}
