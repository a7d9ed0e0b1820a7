// Stand-in for the runtime's particle: an ellipse sizex by sizey centred on (x, y).
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
  public InteractiveParticle(ControlElement element) { super(element); }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!element.flag("visible", true)) return;
    double width = element.num("sizex", 0, 1) * panel.pixPerX(), height = element.num("sizey", 0, 1) * panel.pixPerY();
    shape = new Ellipse2D.Double(panel.xPix(element.num("x", 0, 0)) - width / 2, panel.yPix(element.num("y", 0, 0)) - height / 2, width, height);
    g.setColor(element.color("color", Color.blue));
    g.fill(shape);
    g.setColor(Color.darkGray);
    g.setStroke(new BasicStroke(1));
    g.draw(shape);
  }
}
