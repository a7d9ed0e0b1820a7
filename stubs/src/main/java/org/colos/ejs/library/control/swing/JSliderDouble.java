// Stand-in for the runtime's slider of doubles: a JSlider whose integer steps map onto
// [minimum, maximum].
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  double minimum = 0, maximum = 1;

  public double getDoubleValue() {
    return minimum + (maximum - minimum) * (getValue() - getMinimum()) / (getMaximum() - getMinimum());
  }

  public void setDoubleValue(double value) {
    setValue(getMinimum() + (int) Math.round((value - minimum) / (maximum - minimum) * (getMaximum() - getMinimum())));
  }
}
