// Stand-in for the runtime's panel element: a JPanel with the layout its words name.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new BorderLayout());

  @Override
  public Object getObject() { return panel; }

  /** "border", "border:h,v", "grid:rows,columns,h,v" or "hbox"; flow otherwise. */
  static LayoutManager layout(String words, Container container) {
    String[] parts = words.split(":");
    String[] numbers = parts.length > 1 ? parts[1].split(",") : new String[0];
    int[] n = new int[numbers.length];
    for (int i = 0; i < n.length; i++) n[i] = Integer.parseInt(numbers[i].trim());
    switch (parts[0]) {
      case "border": return n.length == 2 ? new BorderLayout(n[0], n[1]) : new BorderLayout();
      case "grid": return new GridLayout(n[0], n[1], n[2], n[3]);
      case "hbox": return new BoxLayout(container, BoxLayout.X_AXIS);
      default: return new FlowLayout();
    }
  }

  @Override
  protected void apply(String property) {
    if (property.equals("layout")) panel.setLayout(layout(text("layout"), panel));
    else super.apply(property);
  }
}
