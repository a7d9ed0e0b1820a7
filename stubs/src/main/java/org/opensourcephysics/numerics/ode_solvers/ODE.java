// Stand-in for the runtime's ODE: a state whose last entry is the independent variable.
package org.opensourcephysics.numerics.ode_solvers;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
