/*
 * Stand-in for the EJS runtime, written for this project: finds resources under the search paths
 * that a model adds, on the class path or under a codebase.
 */
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    searchPaths.add(path);
  }

  /** The first search path that holds the named file, on the class path or under the codebase (may be null). */
  public static URL getResource(String name, URL codebase) {
    for (String path : searchPaths) {
      String file = path + "/" + name;
      URL url = ResourceLoader.class.getClassLoader().getResource(file);
      if (url != null) {
        return url;
      }
      if (codebase != null) {
        try {
          url = new URL(codebase, file.replace(" ", "%20"));
          url.openStream().close();
          return url;
        } catch (IOException notThere) {
        }
      }
    }
    return null;
  }
}
