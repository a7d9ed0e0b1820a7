// Stand-in for the runtime's Fehlberg 7(8) solver, propagating the 8th order: Fehlberg78's table.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class Fehlberg8 extends ExplicitRungeKutta {
  public Fehlberg8() {
    super(Fehlberg78.A, Fehlberg78.B8, minus(Fehlberg78.B8, Fehlberg78.B7), 7);
  }
}
