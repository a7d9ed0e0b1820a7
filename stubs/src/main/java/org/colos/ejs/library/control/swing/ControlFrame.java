// Stand-in for the runtime's frame element: a JFrame.
package org.colos.ejs.library.control.swing;

import java.awt.Window;

import javax.swing.JFrame;

public class ControlFrame extends ControlWindow {
  private final JFrame frame = new JFrame();

  public ControlFrame() {
    installExit();
  }

  @Override
  public Object getObject() { return frame; }

  @Override
  protected Window getWindow() { return frame; }

  @Override
  protected void apply(String property) {
    switch (property) {
      case "title": frame.setTitle(text("title")); break;
      case "layout": frame.getContentPane().setLayout(ControlPanel.layout(text("layout"), frame.getContentPane())); break;
      case "background": frame.getContentPane().setBackground(color("background", null)); break;
      default: super.apply(property);
    }
  }
}
