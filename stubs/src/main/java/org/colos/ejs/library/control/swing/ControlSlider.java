// Stand-in for the runtime's slider element: a double view variable, a formatted caption, tick
// marks across the range and, with closest, values snapped to the nearest tick.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  // Integer steps between two ticks, or over the whole range without ticks.
  private static final int STEPS = 20;
  private final JSliderDouble slider = new JSliderDouble();

  public ControlSlider() {
    slider.setMaximum(1000);
    slider.addChangeListener(e -> {
      double value = snap(slider.getDoubleValue());
      userEvent(slider.getValueIsAdjusting() ? "dragaction" : "action", "variable", value);
      caption(value);
    });
  }

  @Override
  public Object getObject() { return slider; }

  private double snap(double value) {
    int ticks = (int) num("ticks", 0, 0);
    if (ticks < 2 || !flag("closest", false)) return value;
    double step = (slider.maximum - slider.minimum) / (ticks - 1);
    return slider.minimum + Math.round((value - slider.minimum) / step) * step;
  }

  private void caption(double value) {
    String format = text("format");
    if (format.isEmpty()) return;
    String title = new DecimalFormat(format).format(value);
    // Applied at every update: a new border only when the text changes, so the slider is not
    // laid out again each frame.
    if (!(slider.getBorder() instanceof TitledBorder) || !((TitledBorder) slider.getBorder()).getTitle().equals(title)) {
      slider.setBorder(BorderFactory.createTitledBorder(title));
    }
  }

  @Override
  protected void apply(String property) {
    switch (property) {
      case "minimum": slider.minimum = num("minimum", 0, 0); break;
      case "maximum": slider.maximum = num("maximum", 0, 1); break;
      case "orientation": slider.setOrientation(text("orientation").equals("VERTICAL") ? JSlider.VERTICAL : JSlider.HORIZONTAL); break;
      case "ticks":
        int ticks = (int) num("ticks", 0, 0);
        slider.setMaximum(ticks > 1 ? (ticks - 1) * STEPS : 1000);
        slider.setMajorTickSpacing(STEPS);
        slider.setPaintTicks(ticks > 1);
        break;
      case "variable":
      case "format":
        slider.setDoubleValue(num("variable", 0, 0));
        caption(num("variable", 0, 0));
        break;
      default: super.apply(property);
    }
  }
}
