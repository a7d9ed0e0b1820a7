// Stand-in for the runtime's event solver: advances an ODE's own state by whole steps made of
// internal steps of its engine. This model has no events.
package org.opensourcephysics.numerics.ode_solvers;

public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, TOO_MANY_STEPS_ERROR }

  private final SolverEngine engine;
  private final ODE ode;
  private double stepSize, internalStepSize;
  private int maximumInternalSteps = 10000;
  private ERROR error = ERROR.NO_ERROR;

  public InterpolatorEventSolver(SolverEngine engine, ODE ode) {
    this.engine = engine;
    this.ode = ode;
  }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    error = ERROR.NO_ERROR;
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { internalStepSize = stepSize; }
  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public double getInternalStepSize() { return internalStepSize; }

  /** Advances exactly one step size, unless that needs more than the maximum internal steps. */
  public double step() {
    error = ERROR.NO_ERROR;
    double done = 0;
    for (int count = 0; Math.abs(stepSize - done) > 1e-12 * Math.abs(stepSize); count++) {
      if (count >= maximumInternalSteps) {
        error = ERROR.TOO_MANY_STEPS_ERROR;
        break;
      }
      done += engine.step(ode, Math.signum(stepSize) * Math.min(Math.abs(internalStepSize), Math.abs(stepSize - done)));
    }
    return done;
  }

  /** One internal step. */
  public double maxStep() {
    error = ERROR.NO_ERROR;
    return engine.step(ode, Math.signum(stepSize) * Math.abs(internalStepSize));
  }

  // The engines keep nothing between steps, so restarting from the current state clears the error.
  public void reinitialize() { error = ERROR.NO_ERROR; }
  public void userReinitialize() { error = ERROR.NO_ERROR; }

  public ERROR getErrorCode() { return error; }

  public String getErrorMessage() {
    return error == ERROR.NO_ERROR ? "" : "A step needed more than " + maximumInternalSteps + " internal steps";
  }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  // Accepted: this model has no events and runs with exceptions off.
  public void removeAllEvents() { }
  public void setBestInterpolation(boolean best) { }
  public void setEstimateFirstStep(boolean estimate) { }
  public void setEnableExceptions(boolean enable) { }
}
