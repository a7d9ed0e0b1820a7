// Stand-in for the runtime's Velocity Verlet solver: the state holds (position, velocity) pairs,
// then the independent variable.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class VelocityVerlet implements SolverEngine {
  @Override
  public double step(ODE ode, double h) {
    double[] state = ode.getState(), rate = new double[state.length], next = state.clone(), nextRate = new double[state.length];
    int n = state.length;
    ode.getRate(state, rate);
    // Where acceleration depends on velocity, it is evaluated again at a predicted velocity.
    boolean predict = !(ode instanceof VelocityVerletSavvy) || !((VelocityVerletSavvy) ode).isAccelerationIndependentOfVelocity();
    for (int i = 0; i + 1 < n - 1; i += 2) {
      next[i] += h * state[i + 1] + h * h / 2 * rate[i + 1];
      if (predict) next[i + 1] += h * rate[i + 1];
    }
    next[n - 1] += h * rate[n - 1];
    ode.getRate(next, nextRate);
    for (int i = 0; i + 1 < n - 1; i += 2) next[i + 1] = state[i + 1] + h / 2 * (rate[i + 1] + nextRate[i + 1]);
    System.arraycopy(next, 0, state, 0, n);
    return h;
  }
}
