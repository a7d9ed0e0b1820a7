// Stand-in for the runtime's label element.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override
  public Object getObject() { return label; }

  @Override
  protected void apply(String property) {
    if (property.equals("text")) label.setText(text("text"));
    else super.apply(property);
  }
}
