// Stand-in for the runtime's resource loader: a name is looked for as a file under each search
// path, then on the classpath.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> SEARCH_PATHS = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!SEARCH_PATHS.contains(path)) SEARCH_PATHS.add(path);
  }

  /** The resource's URL, or null where none is found. */
  public static URL getResource(String name) {
    String relative = name.startsWith("./") ? name.substring(2) : name;
    for (String path : SEARCH_PATHS) {
      File file = new File(path, relative);
      try {
        if (file.isFile()) return file.toURI().toURL();
      } catch (MalformedURLException exc) { /* not a file then */ }
    }
    return ResourceLoader.class.getResource("/" + relative);
  }
}
