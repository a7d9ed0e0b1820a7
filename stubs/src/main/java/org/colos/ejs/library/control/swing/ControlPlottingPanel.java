// Stand-in for the runtime's plotting panel element: a drawing panel with axes and titles.
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlDrawingPanel {
  public ControlPlottingPanel() { super(new PlottingPanel2D()); }

  @Override
  protected void apply(String property) {
    PlottingPanel2D plot = (PlottingPanel2D) panel;
    switch (property) {
      case "title": plot.title = text(property); break;
      case "titleX": plot.titleX = text(property); break;
      case "titleY": plot.titleY = text(property); break;
      default: super.apply(property);
    }
  }
}
