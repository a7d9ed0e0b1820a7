// Stand-in for the runtime's InteractiveParticle element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlElement {
  private final InteractiveParticle object = new InteractiveParticle(this);

  @Override
  public Object getObject() { return object; }
}
