// Stand-in for the runtime's Dormand-Prince 5(4) solver: only its Butcher table.
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * Unlike the runtime's Dopri5, its error tolerance cannot be set: the base class fixes it.
 */
public class Dopri5 extends ExplicitRungeKutta {
  private static final double[] B = {35 / 384., 0, 500 / 1113., 125 / 192., -2187 / 6784., 11 / 84., 0};

  public Dopri5() {
    super(new double[][] {{}, {1 / 5.}, {3 / 40., 9 / 40.}, {44 / 45., -56 / 15., 32 / 9.},
        {19372 / 6561., -25360 / 2187., 64448 / 6561., -212 / 729.},
        {9017 / 3168., -355 / 33., 46732 / 5247., 49 / 176., -5103 / 18656.}, B},
        B, minus(B, new double[] {5179 / 57600., 0, 7571 / 16695., 393 / 640., -92097 / 339200., 187 / 2100., 1 / 40.}), 4);
  }
}
