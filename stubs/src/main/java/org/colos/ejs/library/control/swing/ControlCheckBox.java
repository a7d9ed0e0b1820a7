// Stand-in for the runtime's check box element: its state follows a boolean view variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  protected final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(e -> userEvent("action", "variable", checkBox.isSelected()));
  }

  @Override
  public Object getObject() { return checkBox; }

  @Override
  protected void apply(String property) {
    switch (property) {
      case "text": checkBox.setText(text("text")); break;
      case "variable":
        // A variable only the view uses starts as the box's state.
        if (value("variable") == null) control.setValue(variable("variable"), checkBox.isSelected());
        checkBox.setSelected(flag("variable", false));
        break;
      case "selected":
        // A literal selection also sets the variable.
        if (variable("variable") != null) control.setValue(variable("variable"), flag("selected", false));
        checkBox.setSelected(flag("selected", false));
        break;
      default: super.apply(property);
    }
  }
}
