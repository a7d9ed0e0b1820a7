// Stand-in for the runtime's Euler solver (first order): only its Butcher table.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class Euler extends ExplicitRungeKutta {
  public Euler() {
    super(new double[][] {{}}, new double[] {1}, null, 1);
  }
}
