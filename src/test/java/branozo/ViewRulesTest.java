package branozo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import org.colos.ejs.library.control.ControlElement;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules the experiment's jobs rest on: copies back into the model, blocking, bindings. */
class ViewRulesTest {
  private final millikan model = new millikan();
  private final millikanView view = model._view;

  @AfterEach
  void close() {
    Gui.close(model);
  }

  @Test
  void readClampsArrayCopiesToTheModelsShape() {
    double[] xe = model.xe.clone();
    view.setValue("xe", new double[] {1, 2, 3});
    view.read("xe");
    assertArrayEquals(new double[] {1, 2, 3}, Arrays.copyOf(model.xe, 3));
    assertArrayEquals(Arrays.copyOfRange(xe, 3, 10), Arrays.copyOfRange(model.xe, 3, 10));
    double[] longer = new double[25];
    Arrays.fill(longer, 7);
    view.setValue("xe", longer);
    view.read("xe");
    assertEquals(10, model.xe.length);
    assertTrue(Arrays.stream(model.xe).allMatch(v -> v == 7));

    int[][] data = {new int[30], {5, 6}, new int[1]};
    Arrays.fill(data[0], 9);
    view.setValue("data", data);
    view.read("data");
    assertEquals(20, model.data[0].length);
    assertTrue(Arrays.stream(model.data[0]).allMatch(v -> v == 9));
    assertArrayEquals(new int[] {5, 6, 0}, Arrays.copyOf(model.data[1], 3));
    assertEquals(0, model.data[3][0]);

    double[][][] efield = new double[12][1][8];
    efield[11][0][0] = 4;
    efield[2][0][7] = 4;
    efield[2][0][4] = 3;
    view.setValue("efield", efield);
    view.read("efield");
    assertEquals(10, model.efield.length);
    assertEquals(5, model.efield[2][0].length);
    assertEquals(3, model.efield[2][0][4]);
    assertTrue(model.efield[2][1][0] != 0, "rows past the view's keep their values");
  }

  @Test
  void blockedVariableKeepsItsViewValueUntilRead() {
    view.blockVariable("y");
    view.blockVariable("no such variable");
    view.setValue("y", 42.0);
    model.y = 7;
    model.x = 3;
    view.propagateValues();
    assertEquals(42, view.getDouble("y"));
    assertEquals(3, view.getDouble("x"));
    view.read("y");
    assertEquals(42, model.y);
    model.y = 8;
    view.propagateValues();
    assertEquals(8, view.getDouble("y"));
    view.blockVariable("q");
    model.q = 5;
    view.reset();
    view.propagateValues();
    assertEquals(5, view.getInt("q"), "reset unblocks");
  }

  @Test
  void propertiesBindLiteralsVariablesAndExpressions() {
    model._simulation.updateAfterModelAction();
    ControlElement particle = view.getElement("Particle");
    assertEquals(Color.yellow, particle.color("color", null));
    assertEquals(2 * model.r, particle.num("sizex", 0, 0), "%_model.method()%");
    assertEquals(model.y, particle.num("y", 0, 0), "a bare word binds a variable");
    ControlElement arrows = view.getElement("ArrowSet");
    assertEquals(new Color(0, 0, 255, 128), arrows.color("color", null));
    assertEquals(model.xe[3], arrows.num("x", 3, 0), "an array gives one value per element");
    assertEquals(model.ne, (int) arrows.num("elementnumber", 0, 0));
    assertEquals(model.l_v, view.getElement("TextV").text("text"), "%variable%");
    assertEquals("./_data/ding.wav", view.getElement("Sound").text("audiofile"), "quotes stripped");
    assertEquals(2, view.getElement("V").num("scaley", 0, 0), "a number literal");
    assertTrue(view.reset.isEnabled(), "enabled=_isPaused");
    model._play();
    model._simulation.updateAfterModelAction();
    assertFalse(view.reset.isEnabled());
  }

  @Test
  void dvalueRoundsToTwoDecimalsHalfAwayFromZero() {
    assertEquals(1.23, model.dvalue(1.234));
    assertEquals(-1.24, model.dvalue(-1.236));
    assertEquals(2.5, model.dvalue(2.5));
    assertEquals(-0.01, model.dvalue(-0.005001));
    assertEquals(33.12, model.dvalue(33.115001));
  }
}
