// Stand-in for the runtime's Radau IIA solver (implicit, 3 stages, order 5): each step solves its
// stage equations by iteration until they settle.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Radau5 implements SolverEngine {
  private static final double R = Math.sqrt(6);
  private static final double[][] A = {
      {(88 - 7 * R) / 360, (296 - 169 * R) / 1800, (-2 + 3 * R) / 225},
      {(296 + 169 * R) / 1800, (88 + 7 * R) / 360, (-2 - 3 * R) / 225},
      {(16 - R) / 36, (16 + R) / 36, 1 / 9.}};

  @Override
  public double step(ODE ode, double h) {
    double[] state = ode.getState(), stage = new double[state.length];
    int n = state.length;
    double[][] k = new double[3][n];
    for (int i = 0; i < 3; i++) ode.getRate(state, k[i]);
    // Plain fixed-point iteration, where the runtime's Radau5 uses simplified Newton steps.
    for (int iteration = 0; iteration < 100; iteration++) {
      double change = 0;
      for (int i = 0; i < 3; i++) {
        for (int m = 0; m < n; m++) stage[m] = state[m] + h * (A[i][0] * k[0][m] + A[i][1] * k[1][m] + A[i][2] * k[2][m]);
        double[] previous = k[i].clone();
        ode.getRate(stage, k[i]);
        for (int m = 0; m < n; m++) change = Math.max(change, Math.abs(k[i][m] - previous[m]) / (1 + Math.abs(k[i][m])));
      }
      if (change < 1e-14) break;
    }
    for (int m = 0; m < n; m++) state[m] += h * (A[2][0] * k[0][m] + A[2][1] * k[1][m] + A[2][2] * k[2][m]);
    // Always returns the full h with no error control, unlike the runtime's adaptive Radau5.
    return h;
  }
}
