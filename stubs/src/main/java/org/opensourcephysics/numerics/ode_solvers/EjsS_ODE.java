// Stand-in: what the model calls through its ODEs.
package org.opensourcephysics.numerics.ode_solvers;

public interface EjsS_ODE extends ODE {
  void initializeSolver();
  InterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> solverClass);
  String setSolverClass(String name);
}
