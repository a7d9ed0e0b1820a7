// Stand-in for the runtime's VectorField3D element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.VectorField3D;

public class ControlVectorField3D extends ControlElement {
  private final VectorField3D object = new VectorField3D(this);

  @Override
  public Object getObject() { return object; }
}
