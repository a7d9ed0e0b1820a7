package branozo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** What the tests share: work on the event thread, closing a model, capturing a stream. */
final class Gui {
  private Gui() { }

  /** Runs on the event thread, as a user's action or a timer tick would. */
  static void edt(Runnable action) {
    try {
      SwingUtilities.invokeAndWait(action);
    } catch (Exception exc) {
      throw new AssertionError(exc);
    }
  }

  static void close(millikan model) {
    edt(() -> {
      model._simulation.setEnded();
      ((JFrame) model._view.Frame).dispose();
    });
  }

  /** What the action printed on System.out (err false) or System.err (err true). */
  static String capture(boolean err, Callable<?> action) throws Exception {
    PrintStream old = err ? System.err : System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    PrintStream stream = new PrintStream(buffer, true, "UTF-8");
    if (err) System.setErr(stream); else System.setOut(stream);
    try {
      action.call();
    } finally {
      if (err) System.setErr(old); else System.setOut(old);
    }
    return buffer.toString("UTF-8");
  }

  /** Waits up to five seconds for the condition. */
  static boolean eventually(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 100; i++) {
      if (condition.call()) return true;
      Thread.sleep(50);
    }
    return false;
  }
}
