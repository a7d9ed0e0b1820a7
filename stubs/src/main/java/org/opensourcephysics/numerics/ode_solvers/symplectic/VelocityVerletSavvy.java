// Stand-in: an ODE that tells Velocity Verlet whether its acceleration ignores velocity.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
