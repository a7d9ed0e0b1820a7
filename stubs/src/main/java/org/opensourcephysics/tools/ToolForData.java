// Plain stand-in for the runtime's data tool, which no job opens.
package org.opensourcephysics.tools;

public class ToolForData {
  public static void setTool(ToolForData newTool) { }
}
