// Plain stand-in for the runtime's full data tool.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
