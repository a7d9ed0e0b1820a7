// Stand-in for the runtime's drawing panel element.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  protected final DrawingPanel2D panel;

  public ControlDrawingPanel() { this(new DrawingPanel2D()); }

  protected ControlDrawingPanel(DrawingPanel2D panel) { this.panel = panel; }

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void apply(String property) {
    switch (property) {
      case "autoscaleX": panel.autoscaleX = flag(property, false); break;
      case "autoscaleY": panel.autoscaleY = flag(property, false); break;
      case "square": panel.square = flag(property, false); break;
      case "minimumX": panel.xmin = num(property, 0, -1); break;
      case "maximumX": panel.xmax = num(property, 0, 1); break;
      case "minimumY": panel.ymin = num(property, 0, -1); break;
      case "maximumY": panel.ymax = num(property, 0, 1); break;
      default: super.apply(property);
    }
  }
}
