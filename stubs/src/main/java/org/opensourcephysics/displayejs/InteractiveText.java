// Stand-in for the runtime's text: elementposition names the corner of the text put at (x, y).
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveText extends InteractiveElement {
  public InteractiveText(ControlElement element) { super(element); }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!element.flag("visible", true)) return;
    String text = element.text("text"), corner = element.text("elementposition");
    FontMetrics metrics = g.getFontMetrics();
    int width = metrics.stringWidth(text), height = metrics.getHeight();
    int left = panel.xPix(element.num("x", 0, 0)), top = panel.yPix(element.num("y", 0, 0));
    left -= corner.endsWith("WEST") ? 0 : corner.endsWith("EAST") ? width : width / 2;
    top -= corner.startsWith("NORTH") ? 0 : corner.startsWith("SOUTH") ? height : height / 2;
    shape = new Rectangle(left, top, width, height);
    g.setColor(element.color("color", Color.black));
    g.drawString(text, left, top + metrics.getAscent());
  }
}
