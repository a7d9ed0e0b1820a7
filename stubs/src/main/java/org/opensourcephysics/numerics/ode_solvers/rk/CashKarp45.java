// Stand-in for the runtime's Cash-Karp 5(4) solver: only its Butcher table.
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * Unlike the runtime's solver, its error tolerance cannot be set: the base class fixes it.
 */
public class CashKarp45 extends ExplicitRungeKutta {
  private static final double[] B = {37 / 378., 0, 250 / 621., 125 / 594., 0, 512 / 1771.};

  public CashKarp45() {
    super(new double[][] {{}, {1 / 5.}, {3 / 40., 9 / 40.}, {3 / 10., -9 / 10., 6 / 5.},
        {-11 / 54., 5 / 2., -70 / 27., 35 / 27.},
        {1631 / 55296., 175 / 512., 575 / 13824., 44275 / 110592., 253 / 4096.}},
        B, minus(B, new double[] {2825 / 27648., 0, 18575 / 48384., 13525 / 55296., 277 / 14336., 1 / 4.}), 4);
  }
}
