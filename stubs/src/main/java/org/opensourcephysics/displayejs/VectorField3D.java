// Stand-in for the runtime's vector field: each data[i][j] is {x, y, dx, dy, ...}, an arrow by
// (dx, dy) from (x, y).
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class VectorField3D extends InteractiveElement {
  public VectorField3D(ControlElement element) { super(element); }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    Object data = element.value("data");
    if (!element.flag("visible", true) || !(data instanceof double[][][])) return;
    g.setColor(element.color("color", new Color(255, 128, 0)));
    for (double[][] row : (double[][][]) data) {
      for (double[] v : row) arrow(panel, g, v[0], v[1], v[2], v[3], true, 1);
    }
  }
}
