// Stand-in for the runtime's InteractiveText element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveText;

public class ControlText extends ControlElement {
  private final InteractiveText object = new InteractiveText(this);

  @Override
  public Object getObject() { return object; }
}
