// Stand-in for the runtime's arrow: from (x, y) to (x+sizex, y+sizey*scaley); SEGMENT has no head.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveArrow extends InteractiveElement {
  public InteractiveArrow(ControlElement element) { super(element); }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (element.flag("visible", true)) draw(panel, g, 0);
  }

  /** The index-th arrow where properties hold one value per arrow. */
  void draw(DrawingPanel2D panel, Graphics2D g, int i) {
    g.setColor(element.color("color", Color.black));
    arrow(panel, g, element.num("x", i, 0), element.num("y", i, 0), element.num("sizex", i, 0),
        element.num("sizey", i, 0) * element.num("scaley", i, 1), !element.text("style").equals("SEGMENT"),
        (float) element.num("stroke", i, 1));
  }
}
