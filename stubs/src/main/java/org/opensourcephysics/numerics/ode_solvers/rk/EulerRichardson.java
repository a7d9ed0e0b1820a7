// Stand-in for the runtime's Euler-Richardson solver (midpoint, second order): only its Butcher table.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class EulerRichardson extends ExplicitRungeKutta {
  public EulerRichardson() {
    super(new double[][] {{}, {0.5}}, new double[] {0, 1}, null, 2);
  }
}
