// Stand-in for the runtime's classical fourth-order Runge-Kutta solver: only its Butcher table.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class RK4 extends ExplicitRungeKutta {
  public RK4() {
    super(new double[][] {{}, {0.5}, {0, 0.5}, {0, 0, 1}}, new double[] {1 / 6., 1 / 3., 1 / 3., 1 / 6.}, null, 4);
  }
}
