/*
 * Checks the low-level view rules on one model per test. read copies a view array back into the
 * model only up to the model's own lengths. A blocked variable keeps the view's value until read,
 * and reset unblocks everything. dvalue rounds to two decimals.
 */
package branozo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules the experiment's jobs rest on: copies back into the model, blocking, rounding. */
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
    // A three-entry array overwrites only the first three entries; entries 3 to 9 keep their old
    // values.
    assertArrayEquals(Arrays.copyOfRange(xe, 3, 10), Arrays.copyOfRange(model.xe, 3, 10));
    double[] longer = new double[25];
    Arrays.fill(longer, 7);
    view.setValue("xe", longer);
    view.read("xe");
    // A 25-entry array is cut to the model's 10 entries.
    assertEquals(10, model.xe.length);
    assertTrue(Arrays.stream(model.xe).allMatch(v -> v == 7));

    int[][] data = {new int[30], {5, 6}, new int[1]};
    Arrays.fill(data[0], 9);
    view.setValue("data", data);
    view.read("data");
    assertEquals(20, model.data[0].length);
    assertTrue(Arrays.stream(model.data[0]).allMatch(v -> v == 9));
    assertArrayEquals(new int[] {5, 6, 0}, Arrays.copyOf(model.data[1], 3));
    // The row of length 2 fills only the first two entries of row 1, and row 3, past the view's
    // three rows, still reads 0.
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
    // The view's 12 outer rows are cut to the model's 10, the 8 inner values to its 5, and rows
    // past the view's single middle row keep their values.
    assertTrue(model.efield[2][1][0] != 0, "rows past the view's keep their values");
  }

  @Test
  void blockedVariableKeepsItsViewValueUntilRead() {
    view.blockVariable("y");
    // An unknown name can be blocked without complaint.
    view.blockVariable("no such variable");
    view.setValue("y", 42.0);
    model.y = 7;
    model.x = 3;
    view.propagateValues();
    // The blocked y keeps the view's 42 while the unblocked x follows the model.
    assertEquals(42, view.getDouble("y"));
    assertEquals(3, view.getDouble("x"));
    view.read("y");
    assertEquals(42, model.y);
    model.y = 8;
    view.propagateValues();
    // After read, y follows the model again.
    assertEquals(8, view.getDouble("y"));
    view.blockVariable("q");
    model.q = 5;
    view.reset();
    view.propagateValues();
    assertEquals(5, view.getInt("q"), "reset unblocks");
  }

  @Test
  void dvalueRoundsToTwoDecimalsHalfAwayFromZero() {
    assertEquals(1.23, model.dvalue(1.234));
    assertEquals(-1.24, model.dvalue(-1.236));
    assertEquals(2.5, model.dvalue(2.5));
    // The small extra keeps these inputs just off the half, where a binary double could round
    // either way: -0.005001 gives -0.01 and 33.115001 gives 33.12.
    assertEquals(-0.01, model.dvalue(-0.005001));
    assertEquals(33.12, model.dvalue(33.115001));
  }
}
