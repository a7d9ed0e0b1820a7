// Stand-in: a solver the event solver drives; every one has a public no-argument constructor.
package org.opensourcephysics.numerics.ode_solvers;

public interface SolverEngine {
  /** Advances the ODE's state in place by at most h; returns the step taken. */
  double step(ODE ode, double h);
}
