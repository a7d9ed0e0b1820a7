// Stand-in for the runtime's Bogacki-Shampine 3(2) solver: only its Butcher table.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class BogackiShampine23 extends ExplicitRungeKutta {
  private static final double[] B = {2 / 9., 1 / 3., 4 / 9., 0};

  public BogackiShampine23() {
    super(new double[][] {{}, {1 / 2.}, {0, 3 / 4.}, B}, B, minus(B, new double[] {7 / 24., 1 / 4., 1 / 3., 1 / 8.}), 2);
  }
}
