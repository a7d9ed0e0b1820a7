// Stand-in for the runtime's set of elements: elementnumber arrows sharing one element, an array
// property giving one value to each.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ElementSet extends InteractiveElement {
  private final InteractiveArrow arrow;

  public ElementSet(ControlElement element) {
    super(element);
    arrow = new InteractiveArrow(element);
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!element.flag("visible", true)) return;
    for (int i = 0; i < (int) element.num("elementnumber", 0, 0); i++) arrow.draw(panel, g, i);
  }
}
