// Stand-in for the runtime's equation element: shows its variable's TeX text.
package org.colos.ejs.library.control.swing;

import atp.cHotEqn;

import org.colos.ejs.library.control.ControlElement;

public class ControlEquation extends ControlElement {
  private final cHotEqn equation = new cHotEqn();

  @Override
  public Object getObject() { return equation; }

  @Override
  protected void apply(String property) {
    if (property.equals("variable")) equation.setEquation(text("variable"));
    else super.apply(property);
  }
}
