// Stand-in: one Butcher-tableau engine for every explicit solver. A table with error weights
// shrinks its step until the embedded error estimate meets the tolerance.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class ExplicitRungeKutta implements SolverEngine {
  private static final double TOLERANCE = 1e-8;
  private final double[][] a;
  private final double[] b, error;
  private final int errorOrder;

  /** a: row i holds the weights of stages 0..i-1; error: b minus the embedded weights, or null. */
  protected ExplicitRungeKutta(double[][] a, double[] b, double[] error, int errorOrder) {
    this.a = a;
    this.b = b;
    this.error = error;
    this.errorOrder = errorOrder;
  }

  @Override
  public double step(ODE ode, double h) {
    double[] state = ode.getState();
    int n = state.length;
    double[][] k = new double[b.length][n];
    double[] stage = new double[n];
    while (true) {
      for (int i = 0; i < b.length; i++) {
        for (int m = 0; m < n; m++) {
          double sum = 0;
          for (int j = 0; j < a[i].length; j++) sum += a[i][j] * k[j][m];
          stage[m] = state[m] + h * sum;
        }
        ode.getRate(stage, k[i]);
      }
      double estimate = 0;
      for (int m = 0; error != null && m < n; m++) {
        double sum = 0;
        for (int i = 0; i < b.length; i++) sum += error[i] * k[i][m];
        estimate = Math.max(estimate, Math.abs(h * sum) / (TOLERANCE * (1 + Math.abs(state[m]))));
      }
      if (estimate <= 1) break;
      h *= Math.max(0.1, 0.9 * Math.pow(estimate, -1.0 / (errorOrder + 1)));
    }
    for (int m = 0; m < n; m++) {
      double sum = 0;
      for (int i = 0; i < b.length; i++) sum += b[i] * k[i][m];
      state[m] += h * sum;
    }
    return h;
  }

  /** b minus the embedded weights. */
  static double[] minus(double[] b, double[] embedded) {
    double[] difference = new double[b.length];
    for (int i = 0; i < b.length; i++) difference[i] = b[i] - embedded[i];
    return difference;
  }
}
