// Stand-in: what a drawing panel paints, in world units with y upwards.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.util.List;

public interface Drawable {
  void draw(DrawingPanel2D panel, Graphics2D g);

  /** True when the pixel lies on this drawable and it may be dragged. */
  default boolean grab(int px, int py) { return false; }

  /** The mouse dragged it to this world point. */
  default void dragTo(double x, double y) { }

  /** Adds the points autoscaling must fit. */
  default void addPoints(List<double[]> points) { }
}
