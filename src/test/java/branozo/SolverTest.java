/*
 * Checks that the drop's ODE can switch solver by name or by class, and that each solver gives
 * nearly the RK4 result. run() sets every state it reads to one fixed drop in the field and takes
 * 40 _stepModel calls, so its results can be compared whatever ran before. The single model is
 * closed after each test. Unknown names print warnings and leave the installed solver in place. A
 * very light drop forces an adaptive solver past its internal step limit, and a background thread
 * answers the error dialog that follows.
 */
package branozo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.rk.Euler;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;

/** Choosing the drop's ODE solver by name or class through the model. */
class SolverTest {
  /**
   * This is the name under which the model holds its ODE; StartupTest uses the same text as the
   * evolution page's name.
   */
  private static final String ODE = "\u5fae\u5206\u65b9\u7a0b\u5f0f";
  private static final String ROOT = "org.opensourcephysics.numerics.ode_solvers.";
  private final millikan model = new millikan();

  @AfterEach
  void close() {
    Gui.close(model);
  }

  /** y and vy after two simulated seconds from one fixed drop in the field. */
  private double[] run() {
    model.r = 7;
    model.q = 3;
    // Mass is 4/3 pi r^3 with r = 7, where 343 is 7 cubed, and it carries no rho factor here.
    model.mass = 4 * Math.PI * 343 / 3;
    model.clength = 2 * Math.PI * 7;
    model.y = 60;
    model.vy = -20;
    model.t = 0;
    model.on = true;
    for (int i = 0; i < 40; i++) model._stepModel();
    // Forty steps reaching t = 2 means each _stepModel advances 0.05.
    assertEquals(2, model.t, 1e-9);
    return new double[] {model.y, model.vy};
  }

  @Test
  void everyNamedSolverRunsTheDropLikeRK4() {
    assertEquals(ROOT + "rk.RK4", model._setSolverClass(ODE, "rk4"));
    double[] rk4 = run();
    // Each row gives a name, the class expected under ROOT, and the allowed gap from RK4: 1 for
    // Euler, 0.01 for the second-order ones, 2e-6 for the adaptive ones and 0 for runge kutta,
    // which must match exactly.
    String[][] solvers = {{"euler", "rk.Euler", "1"}, {"euler richardson", "rk.EulerRichardson", "0.01"},
        {"verlet", "symplectic.VelocityVerlet", "0.01"}, {"runge kutta", "rk.RK4", "0"}, {"bogacki", "rk.BogackiShampine23", "2e-6"},
        {"cash karp", "rk.CashKarp45", "2e-6"}, {"fehlberg 78", "rk.Fehlberg78", "2e-6"}, {"fehlberg 8", "rk.Fehlberg8", "2e-6"},
        {"dopri5", "rk.Dopri5", "2e-6"}, {"dopri853", "rk.Dopri853", "2e-6"}, {"radau", "rk.Radau5", "2e-6"}};
    for (String[] solver : solvers) {
      assertEquals(ROOT + solver[1], model._setSolverClass(ODE, solver[0]));
      double[] result = run();
      assertEquals(rk4[0], result[0], Double.parseDouble(solver[2]), solver[0]);
      assertEquals(rk4[1], result[1], Double.parseDouble(solver[2]), solver[0]);
    }
    model._setSolverClass(ODE, "euler");
    double[] euler = run();
    // This check makes sure Euler's result really differs, so matching runs are not a solver that
    // never changed.
    assertTrue(Math.abs(euler[1] - rk4[1]) > 1e-3, "Euler is really in use");
    model._setSolverClass(ODE, RK4.class);
    model._setSolverClass(ODE, Euler.class);
    // Installing RK4 and then Euler by class must repeat the earlier Euler run exactly, so the
    // class path and the name path give the same solver.
    assertArrayEquals(euler, run(), "installed by class");
  }

  @Test
  void unknownNamesLeaveTheSolverInPlace() throws Exception {
    model._setSolverClass(ODE, "euler");
    double[] euler = run();
    String err = Gui.capture(true, () -> {
      assertNull(model._setSolverClass(ODE, "leapfrog"));
      assertNull(model._setSolverClass("nope", "rk4"));
      model._setSolverClass("nope", RK4.class);
      return null;
    });
    assertTrue(err.contains("There is no solver with this name leapfrog"), err);
    // Three pieces mean the message appeared twice, once for each call that names the unknown ODE.
    assertEquals(3, err.split("There is no ODE with this name nope").length, err);
    // The failed calls left Euler installed, so the run repeats the earlier result.
    assertArrayEquals(euler, run());
    assertNull(model._getODE("nope"));
    assertNull(model._getEventSolver("nope"));
    assertSame(model._getODE(ODE).getEventSolver(), model._getEventSolver(ODE));
  }

  @Test
  void tooManyInternalStepsRunsTheErrorAction() throws Exception {
    model._setSolverClass(ODE, "dopri5");
    // Concurrent sets are used because the user thread adds to them while the test thread later
    // reads them.
    Set<Window> seen = ConcurrentHashMap.newKeySet(), answered = ConcurrentHashMap.newKeySet();
    Thread user = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        for (Window window : Window.getWindows()) {
          // Answered only when seen showing a second time: a dialog still opening drops the answer.
          if (window instanceof JDialog && window.isShowing() && !seen.add(window) && answered.add(window)) {
            // Yes, the first option: ignore later errors.
            Gui.edt(() -> buttons((JDialog) window).get(0).doClick());
          }
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException exc) {
          return;
        }
      }
    });
    user.start();
    model.r = 7;
    model.clength = 2 * Math.PI * 7;
    // So light a drop makes the ODE stiff: the adaptive solver needs far more internal steps.
    model.mass = 1e-6;
    String err = Gui.capture(true, () -> {
      model._stepModel();
      model._stepModel();
      return null;
    });
    // Interrupting ends the loop, either at its check or through the InterruptedException thrown
    // during sleep.
    user.interrupt();
    assertNotEquals(InterpolatorEventSolver.ERROR.NO_ERROR, model._getEventSolver(ODE).getErrorCode());
    // Both steps exceed the step limit, but choosing the first option means the second error opens
    // no dialog, so only one window was answered.
    assertEquals(1, answered.size(), "a second error is ignored");
    assertTrue(err.contains("internal steps"), err);
  }

  private static List<AbstractButton> buttons(Container container) {
    List<AbstractButton> found = new ArrayList<>();
    for (Component child : container.getComponents()) {
      if (child instanceof AbstractButton) found.add((AbstractButton) child);
      if (child instanceof Container) found.addAll(buttons((Container) child));
    }
    return found;
  }
}
