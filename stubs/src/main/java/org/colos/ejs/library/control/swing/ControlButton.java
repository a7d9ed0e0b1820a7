// Stand-in for the runtime's button element.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> userEvent("action"));
  }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void apply(String property) {
    // This stub applies only text, whereas the real button also takes an image.
    if (property.equals("text")) button.setText(text("text"));
    else super.apply(property);
  }
}
