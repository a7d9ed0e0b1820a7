// Stand-in for the runtime's InteractiveArrow element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlElement {
  private final InteractiveArrow object = new InteractiveArrow(this);

  @Override
  public Object getObject() { return object; }
}
