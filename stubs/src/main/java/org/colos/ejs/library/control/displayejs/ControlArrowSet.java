// Stand-in for the runtime's ElementSet element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

public class ControlArrowSet extends ControlElement {
  private final ElementSet object = new ElementSet(this);

  @Override
  public Object getObject() { return object; }
}
