// Stand-in for the runtime's BinaryLattice element.
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display2d.BinaryLattice;

public class ControlBinaryLattice extends ControlElement {
  private final BinaryLattice object = new BinaryLattice(this);

  @Override
  public Object getObject() { return object; }
}
