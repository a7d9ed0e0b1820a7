// Stand-in: a drawable whose values come from its view element; where enabled, the mouse drags
// it by the shape drawn last, and its x and y follow as a user change.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Path2D;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class InteractiveElement implements Drawable {
  protected final ControlElement element;
  protected Shape shape;

  protected InteractiveElement(ControlElement element) { this.element = element; }

  @Override
  public boolean grab(int px, int py) {
    return element.flag("enabled", false) && element.flag("visible", true) && shape != null && shape.contains(px, py);
  }

  @Override
  public void dragTo(double x, double y) { element.drag(x, y); }

  /** A line from (x, y) by (dx, dy) in world units, with a head unless it is a segment. */
  static void arrow(DrawingPanel2D panel, Graphics2D g, double x, double y, double dx, double dy, boolean head, float stroke) {
    int ax = panel.xPix(x), ay = panel.yPix(y), bx = panel.xPix(x + dx), by = panel.yPix(y + dy);
    g.setStroke(new BasicStroke(stroke, head ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND));
    double length = Math.hypot(bx - ax, by - ay);
    if (!head || length < 1) {
      g.drawLine(ax, ay, bx, by);
      return;
    }
    double size = Math.min(length, 6 + 2 * stroke), ux = (bx - ax) / length, uy = (by - ay) / length;
    g.drawLine(ax, ay, (int) (bx - ux * size), (int) (by - uy * size));
    Path2D.Double tip = new Path2D.Double();
    tip.moveTo(bx, by);
    tip.lineTo(bx - ux * size - uy * size / 2, by - uy * size + ux * size / 2);
    tip.lineTo(bx - ux * size + uy * size / 2, by - uy * size - ux * size / 2);
    tip.closePath();
    g.fill(tip);
  }
}
