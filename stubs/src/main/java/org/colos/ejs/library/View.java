// Stand-in for the runtime's view interface: what the simulation calls on a view.
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  void update();
  void reset();
  void read();
  void read(String variable);
  void propagateValues();
  void blockVariable(String variable);
  Component getComponent(String name);
}
