// Stand-in for the runtime's trace element: a point at each update, emptied by reset.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace(this);

  @Override
  public Object getObject() { return trace; }

  @Override
  protected void update() {
    super.update();
    trace.addPoint(num("x", 0, 0), num("y", 0, 0), flag("connected", true));
  }

  @Override
  public void reset() { trace.clear(); }
}
