/*
 * Drives the millikan experiment through its window and its simulation, checking start-up state,
 * user controls, the automatic charge measurement, sounds, dragging and plotting. Each test builds
 * its own model and closes it in a finally block with Gui.close, so no frame or timer carries into
 * the next test. Tests that need the running model's timer build it with an empty argument array
 * and poll with Gui.eventually. The other tests build it with no arguments and advance it by
 * calling _simulation.step themselves. Steps and clicks whose results are read at once run inside
 * one Gui.edt call, so that no timer tick can slip in between.
 */
package branozo;

import static branozo.Gui.close;
import static branozo.Gui.edt;
import static branozo.Gui.eventually;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** The experiment window and its controls, through the model as main builds it. */
class ExperimentTest {

  /**
   * This reads the element's visible property and takes true when the property is unset.
   */
  private static boolean shown(millikan model, String element) {
    return model._view.getElement(element).flag("visible", true);
  }

  /**
   * The trace's current points are copied into a fresh list, so its size is the number of stored
   * points.
   */
  private static List<double[]> points(millikan model) {
    List<double[]> points = new ArrayList<>();
    ((InteractiveTrace) model._view.Trace).addPoints(points);
    return points;
  }

  @Test
  void windowOpensPlayingWithEveryControl() throws Exception {
    millikan model = new millikan(new String[0]);
    try {
      millikanView view = model._view;
      JFrame frame = (JFrame) view.Frame;
      assertTrue(frame.isShowing());
      assertEquals("Frame", frame.getTitle());
      assertEquals(new Dimension(765, 525), frame.getSize());
      assertEquals(new Point(31, 237), frame.getLocation());
      // Gui.eventually polls for up to five seconds, so this passes only if the model's own timer
      // advances t.
      assertTrue(eventually(() -> model.t > 0.2), "the drop moves");
      assertEquals("Voltage=4.50V", ((TitledBorder) view.SliderV.getBorder()).getTitle());
      assertEquals("Voltage on/off", view.Eon.getText());
      assertEquals("pause", view.playpause.getText());
      assertEquals("reset change Q new drop show", view.reset.getText() + " " + view.changeQ.getText() + " "
          + view.drop.getText() + " " + view.show.getText());
      JCheckBox[] boxes = {view.CheckBoxDrag, view.CheckBoxEforce, view.CheckBoxvy, view.CheckBoxmg, view.auto};
      String[] texts = {"drag", "q*E", "vy", "mg", "auto"};
      // These are the default selections: drag and mg off; q*E, vy and auto on.
      boolean[] selected = {false, true, true, false, true};
      for (int i = 0; i < boxes.length; i++) {
        assertEquals(texts[i], boxes[i].getText());
        assertEquals(selected[i], boxes[i].isSelected(), texts[i]);
      }
      assertEquals(model.eqn, view.getElement("Equation").text("variable"));
      // The message shows the radius in um, and the pattern allows any digits and dots.
      assertTrue(model.l_msg.matches("r=[0-9.]+ um"), model.l_msg);
      assertTrue(model.l_v.startsWith("V_"), model.l_v);
      assertFalse(points(model).isEmpty());
    } finally {
      close(model);
    }
  }

  @Test
  void playPauseFlipsTheButtonAndTheMotion() throws Exception {
    millikan model = new millikan(new String[0]);
    try {
      millikanView view = model._view;
      // Reset is enabled only while paused. Gui.edt waits for each click to finish, so text and
      // state can be read right after it.
      assertFalse(view.reset.isEnabled());
      edt(view.playpause::doClick);
      assertEquals("play", view.playpause.getText());
      assertFalse(model._isPlaying());
      assertTrue(view.reset.isEnabled());
      double t = model.t;
      // While paused, t must stay exactly the same over 200 ms.
      Thread.sleep(200);
      assertEquals(t, model.t);
      edt(view.playpause::doClick);
      assertEquals("pause", view.playpause.getText());
      assertFalse(view.reset.isEnabled());
      assertTrue(eventually(() -> model.t > t));
    } finally {
      close(model);
    }
  }

  @Test
  void autoExperimentMeasuresTheCharge() {
    // The test repeats on five fresh models, so the measurement is checked on more than one drop.
    for (int drop = 0; drop < 5; drop++) {
      millikan model = new millikan();
      try {
        double startV = model.V;
        boolean fieldShown = false;
        // The model is stepped by hand until the message carries Q=, at most 3000 times; if Q=
        // never appears, the regex check after the loop does not pass.
        for (int i = 0; i < 3000 && !model.l_msg.contains("Q="); i++) {
          boolean wasOn = model.on;
          model._simulation.step();
          // This catches the one step in which auto switched the field on.
          if (model.on && !wasOn) {
            // Switched on near the lower plate once the drop fell at its still-air speed.
            assertEquals(model.c1, model.v1, model.c1 * 0.02);
            assertTrue(model.y < model.y1 + 2 * model.c1);
            assertTrue(model.c2 >= 5);
          }
          // The field arrows must have been visible on at least one step with the voltage on.
          fieldShown |= model.on && shown(model, "VectorField");
        }
        assertTrue(fieldShown);
        assertFalse(model.on);
        // At the end the voltage is off again, and V has risen from its start by a whole number of
        // volts.
        assertEquals(Math.round(model.V - startV), model.V - startV, 1e-9, "V rises by whole volts");
        assertTrue(model.l_msg.matches("r=[0-9.]+ um ,Vdown=[0-9.]+, Vup=[0-9.]+ ,Q=[0-9.]+"), model.l_msg);
        // Q must be within 5 % of 1.6 times the integer charge q; for q = 3 it must lie between
        // 4.56 and 5.04.
        assertEquals(1.6 * model.q, model.Q, 0.05 * 1.6 * model.q);
      } finally {
        close(model);
      }
    }
  }

  @Test
  void voltageSwitchAndSliderDriveTheField() {
    millikan model = new millikan();
    try {
      millikanView view = model._view;
      // Auto is clicked off first, so it cannot switch the field itself while the test toggles
      // Eon.
      edt(view.auto::doClick);
      edt(view.Eon::doClick);
      assertTrue(model.on);
      // With the field on, slot 3 of the checked grid cell holds V.
      assertEquals(model.V, model.efield[3][4][3]);
      assertTrue(shown(model, "VectorField"));
      edt(() -> {
        view.SliderV.setValueIsAdjusting(true);
        view.SliderV.setDoubleValue(7.3);
      });
      // A slider value of 7.3 reaches the model as 7.5, and both the grid and the border title,
      // with two decimals, follow it.
      assertEquals(7.5, model.V, 1e-12);
      assertEquals(7.5, model.efield[0][9][3], 1e-12);
      assertEquals("Voltage=7.50V", ((TitledBorder) view.SliderV.getBorder()).getTitle());
      edt(view.Eon::doClick);
      assertFalse(model.on);
      // Switching the voltage off zeroes the grid slot and hides the field arrows.
      assertEquals(0, model.efield[0][0][3]);
      assertFalse(shown(model, "VectorField"));
    } finally {
      close(model);
    }
  }

  @Test
  void resetChangeQAndNewDrop() {
    millikan model = new millikan();
    try {
      millikanView view = model._view;
      for (int i = 0; i < 20; i++) model._simulation.step();
      // Stepping by hand leaves the model paused, and new drop is disabled while paused.
      assertFalse(view.drop.isEnabled(), "paused");
      // The reset plays again: each click and its reads share one event, so no tick runs between.
      edt(() -> {
        view.reset.doClick();
        assertEquals(0, model.t);
        assertEquals(model.ymax + model.r, model.y);
        // Reset restarts the drop at ymax + r with t = 0, leaving the trace with a single point.
        assertEquals(1, points(model).size());
      });
      Set<Integer> charges = new HashSet<>();
      for (int i = 0; i < 40; i++) {
        edt(view.changeQ::doClick);
        charges.add(model.q);
      }
      // Forty random draws should give more than one charge value, each from 1 to 6.
      assertTrue(charges.size() > 1 && charges.stream().allMatch(q -> q >= 1 && q <= 6), charges.toString());
      edt(() -> {
        model._play();
        for (int i = 0; i < 20; i++) model._simulation.step();
        assertTrue(view.drop.isEnabled());
        view.drop.doClick();
        assertEquals(model.ymax + model.r, model.y);
        assertEquals(0, model.t);
        assertEquals(1, points(model).size());
        model.auto = false;
        model.on = true;
        // updateAfterModelAction makes the view take up the fields set by hand, so new drop
        // reflects the voltage being on.
        model._simulation.updateAfterModelAction();
        assertFalse(view.drop.isEnabled(), "voltage on");
      });
    } finally {
      close(model);
    }
  }

  @Test
  void showCheckBoxesToggleTheArrows() {
    millikan model = new millikan();
    try {
      millikanView view = model._view;
      JCheckBox[] boxes = {view.CheckBoxDrag, view.CheckBoxEforce, view.CheckBoxvy, view.CheckBoxmg};
      String[] arrows = {"ArrowDrag", "ArrowEF", "V", "ArrowG"};
      // For each box, its selection must match its arrow's visibility before the click, and the
      // click flips that visibility.
      for (int i = 0; i < boxes.length; i++) {
        boolean before = shown(model, arrows[i]);
        assertEquals(boxes[i].isSelected(), before);
        edt(boxes[i]::doClick);
        assertEquals(!before, shown(model, arrows[i]), arrows[i]);
      }
    } finally {
      close(model);
    }
  }

  @Test
  void dingSoundsWhenTheDropHeadsIntoAPlate() throws Exception {
    millikan model = new millikan();
    try {
      // Auto is switched off, so it cannot change the field while the drop is placed by hand.
      edt(model._view.auto::doClick);
      assertFalse(model.auto);
      String err = Gui.capture(true, () -> {
        edt(() -> {
          // One unit above contact with the lower plate and moving down at 10, the drop heads into
          // the plate within these two steps.
          model.y = model.y1 + model.r + 1;
          model.vy = -10;
          model._simulation.step();
          model._simulation.step();
        });
        return null;
      });
      assertTrue(model.ding);
      assertTrue(model._view.Sound.isSelected());
      // A limit of -1 keeps trailing pieces, so at most two pieces means Sound: appears at most
      // once in the captured error stream.
      assertTrue(err.split("Sound:", -1).length <= 2, err);
    } finally {
      close(model);
    }
  }

  @Test
  void draggingTheDropMovesIt() {
    millikan model = new millikan();
    try {
      DrawingPanel2D panel = model._view.DrawingPanel;
      edt(() -> {
        // The panel is painted once into an off-screen image, so that xPix and yPix use the
        // panel's current scales.
        panel.paint(new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
        int x = panel.xPix(model.x), y = panel.yPix(model.y);
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, x, panel.yPix(20), 1, false, MouseEvent.BUTTON1));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, x, panel.yPix(20), 1, false, MouseEvent.BUTTON1));
      });
      // The drop follows the drag to y = 20, within one unit for pixel rounding.
      assertEquals(20, model.y, 1);
      double dragged = model.y;
      model._simulation.step();
      // One more step carries on from the dragged spot by about vy * dt; for example, vy = -4 and
      // dt = 0.05 give 0.2 lower.
      assertEquals(dragged + model.vy * model.dt, model.y, 0.5);
    } finally {
      close(model);
    }
  }

  @Test
  void pausesWhenTheDropTouchesTheLowerPlate() {
    millikan model = new millikan();
    try {
      edt(() -> {
        model._play();
        model.y = model.y1 + model.r + 0.1;
        model.vy = -20;
        // Starting 0.1 above contact and falling at 20, one step reaches the plate, and the model
        // pauses itself with the button back on play.
        model._simulation.step();
      });
      assertFalse(model._isPlaying());
      assertEquals("play", model._view.playpause.getText());
    } finally {
      close(model);
    }
  }

  @Test
  void plotDrawsTheSpeedOfADropHeldNearlyStill() {
    millikan model = new millikan();
    try {
      millikanView view = model._view;
      edt(view.auto::doClick);
      edt(view.Eon::doClick);
      edt(() -> {
        // Hidden, so that a paint that never ends stays on the test's own thread.
        ((JFrame) view.Frame).setVisible(false);
        // Balanced by hand: its speed settles on two neighbouring doubles for the whole plot.
        model.r = 9.4;
        model.q = 4;
        // Mass is rho times the sphere volume 4/3 pi r^3, and clength is 2 pi r, so both must be
        // recomputed whenever r changes.
        model.mass = model.rho * 4 * Math.PI * model.r * model.r * model.r / 3;
        model.clength = 2 * Math.PI * model.r;
        model.V = 2.36;
        model.y = -40;
        model.vy = 0;
        for (int i = 0; i < 2200; i++) model._simulation.step();
      });
      // After 2200 steps the drop must still lie between the plates, below y2 and above y1.
      assertTrue(model.y > model.y1 && model.y < model.y2);
      PlottingPanel2D plot = view.PlottingPanel;
      // assertTimeoutPreemptively runs the paint on another thread and aborts it after five
      // seconds.
      assertTimeoutPreemptively(Duration.ofSeconds(5),
          () -> plot.paint(new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics()));
    } finally {
      close(model);
    }
  }
}
