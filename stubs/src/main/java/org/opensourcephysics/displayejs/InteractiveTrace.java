// Stand-in for the runtime's trace: takes a point (x, y) at each update, keeps at most maxpoints,
// skips a repeated point with norepeat, and leaves a point unjoined while connected is false.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveTrace extends InteractiveElement {
  private final List<double[]> points = new ArrayList<>();

  public InteractiveTrace(ControlElement element) { super(element); }

  public synchronized void addPoint(double x, double y, boolean connected) {
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (element.flag("norepeat", false) && last != null && last[0] == x && last[1] == y) return;
    points.add(new double[] {x, y, connected ? 1 : 0});
    int max = (int) element.num("maxpoints", 0, 0);
    while (max > 0 && points.size() > max) points.remove(0);
  }

  public synchronized void clear() { points.clear(); }

  @Override
  public synchronized void addPoints(List<double[]> all) { all.addAll(points); }

  @Override
  public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!element.flag("visible", true)) return;
    g.setColor(element.color("color", Color.black));
    g.setStroke(new BasicStroke(1));
    double[] previous = null;
    for (double[] p : points) {
      if (previous != null && p[2] == 1) g.drawLine(panel.xPix(previous[0]), panel.yPix(previous[1]), panel.xPix(p[0]), panel.yPix(p[1]));
      else g.fillRect(panel.xPix(p[0]) - 1, panel.yPix(p[1]) - 1, 2, 2);
      previous = p;
    }
  }
}
