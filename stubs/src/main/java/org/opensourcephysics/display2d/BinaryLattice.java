// Stand-in for the runtime's binary lattice: cells over the box, 0 in deadcolor, others in color,
// with an optional grid; data[i][j] has i along x and j along y.
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics2D;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class BinaryLattice implements Drawable {
  private final ControlElement element;

  public BinaryLattice(ControlElement element) { this.element = element; }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    Object value = element.value("data");
    if (!(value instanceof int[][]) || ((int[][]) value).length == 0) return;
    int[][] data = (int[][]) value;
    double xmin = element.num("minimumX", 0, -1), ymin = element.num("minimumY", 0, -1);
    double cellX = (element.num("maximumX", 0, 1) - xmin) / data.length;
    double cellY = (element.num("maximumY", 0, 1) - ymin) / data[0].length;
    for (int i = 0; i < data.length; i++) {
      for (int j = 0; j < data[i].length; j++) {
        int left = panel.xPix(xmin + i * cellX), top = panel.yPix(ymin + (j + 1) * cellY);
        int width = panel.xPix(xmin + (i + 1) * cellX) - left, height = panel.yPix(ymin + j * cellY) - top;
        g.setColor(data[i][j] == 0 ? element.color("deadcolor", Color.white) : element.color("color", Color.black));
        g.fillRect(left, top, width, height);
        if (element.flag("showgrid", false)) {
          g.setColor(element.color("gridcolor", Color.lightGray));
          g.drawRect(left, top, width, height);
        }
      }
    }
  }
}
