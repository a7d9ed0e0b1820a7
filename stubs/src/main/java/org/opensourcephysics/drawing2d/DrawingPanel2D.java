// Stand-in for the runtime's 2D drawing panel: paints its drawables over a world box, fits the
// box to their points when autoscaling, and lets the mouse drag an enabled one.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean autoscaleX, autoscaleY, square;
  protected final List<Drawable> drawables = new CopyOnWriteArrayList<>();
  // Margins in pixels around the world box; a plotting panel keeps room for its axes.
  protected int left, right, top, bottom;
  // The box in use at the last paint and its transform.
  protected double x0, x1, y0, y1, scaleX, scaleY, originX, originY;
  private Drawable grabbed;

  public DrawingPanel2D() {
    setBackground(Color.white);
    setPreferredSize(new Dimension(300, 300));
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        grabbed = null;
        for (int i = drawables.size() - 1; i >= 0 && grabbed == null; i--) {
          if (drawables.get(i).grab(e.getX(), e.getY())) grabbed = drawables.get(i);
        }
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (grabbed != null) grabbed.dragTo(toX(e.getX()), toY(e.getY()));
      }

      @Override
      public void mouseReleased(MouseEvent e) { grabbed = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public int xPix(double x) { return (int) Math.round(originX + (x - x0) * scaleX); }
  public int yPix(double y) { return (int) Math.round(originY + (y1 - y) * scaleY); }
  public double toX(int px) { return x0 + (px - originX) / scaleX; }
  public double toY(int py) { return y1 - (py - originY) / scaleY; }
  public double pixPerX() { return scaleX; }
  public double pixPerY() { return scaleY; }

  /** Sets the box and the world-to-pixel transform for the current size. */
  protected void fit() {
    x0 = xmin; x1 = xmax; y0 = ymin; y1 = ymax;
    if (autoscaleX || autoscaleY) {
      List<double[]> points = new ArrayList<>();
      for (Drawable drawable : drawables) drawable.addPoints(points);
      if (!points.isEmpty()) {
        double[] box = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] p : points) {
          box[0] = Math.min(box[0], p[0]); box[1] = Math.max(box[1], p[0]);
          box[2] = Math.min(box[2], p[1]); box[3] = Math.max(box[3], p[1]);
        }
        if (autoscaleX) { x0 = box[0]; x1 = box[1] > box[0] ? box[1] : box[0] + 1; }
        if (autoscaleY) {
          double pad = (box[3] - box[2]) * 0.05;
          y0 = box[2] - pad; y1 = box[3] > box[2] ? box[3] + pad : box[2] + 1;
        }
      }
    }
    double width = getWidth() - left - right, height = getHeight() - top - bottom;
    scaleX = width / (x1 - x0);
    scaleY = height / (y1 - y0);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    originX = left + (width - scaleX * (x1 - x0)) / 2;
    originY = top + (height - scaleY * (y1 - y0)) / 2;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    fit();
    for (Drawable drawable : drawables) drawable.draw(this, g2);
    g2.dispose();
  }
}
