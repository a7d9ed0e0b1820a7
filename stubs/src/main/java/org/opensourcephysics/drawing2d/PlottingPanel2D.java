// Stand-in for the runtime's plotting panel: a drawing panel with numbered axes and titles.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class PlottingPanel2D extends DrawingPanel2D {
  public String title = "", titleX = "", titleY = "";

  public PlottingPanel2D() {
    left = 55; right = 12; top = 22; bottom = 38;
  }

  /** A step of 1, 2 or 5 times a power of ten giving about five divisions. */
  static double tickStep(double range) {
    double power = Math.pow(10, Math.floor(Math.log10(range / 5)));
    double step = range / 5 / power;
    return power * (step < 1.5 ? 1 : step < 3.5 ? 2 : step < 7.5 ? 5 : 10);
  }

  /** A tick's number with as many decimals as the step needs. */
  static String label(double value, double step) {
    int decimals = (int) Math.max(0, -Math.floor(Math.log10(step)));
    return String.format(java.util.Locale.ROOT, "%." + decimals + "f", Math.round(value / step) * step + 0.0);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    FontMetrics metrics = g2.getFontMetrics();
    int boxLeft = xPix(x0), boxRight = xPix(x1), boxTop = yPix(y1), boxBottom = yPix(y0);
    g2.setColor(Color.black);
    g2.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop);
    double step = tickStep(x1 - x0);
    // Ticks are counted, not summed: a nearly constant trace gives a step too small to add.
    for (long i = (long) Math.ceil(x0 / step); i * step <= x1 + step * 1e-9; i++) {
      double x = i * step;
      String label = label(x, step);
      g2.drawLine(xPix(x), boxBottom, xPix(x), boxBottom - 4);
      g2.drawString(label, xPix(x) - metrics.stringWidth(label) / 2, boxBottom + metrics.getAscent() + 2);
    }
    step = tickStep(y1 - y0);
    for (long i = (long) Math.ceil(y0 / step); i * step <= y1 + step * 1e-9; i++) {
      double y = i * step;
      String label = label(y, step);
      g2.drawLine(boxLeft, yPix(y), boxLeft + 4, yPix(y));
      g2.drawString(label, boxLeft - metrics.stringWidth(label) - 3, yPix(y) + metrics.getAscent() / 2);
    }
    g2.drawString(title, (getWidth() - metrics.stringWidth(title)) / 2, metrics.getAscent() + 3);
    g2.drawString(titleX, (boxLeft + boxRight - metrics.stringWidth(titleX)) / 2, getHeight() - 4);
    Graphics2D rotated = (Graphics2D) g2.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(boxTop + boxBottom + metrics.stringWidth(titleY)) / 2, metrics.getAscent());
    rotated.dispose();
  }
}
