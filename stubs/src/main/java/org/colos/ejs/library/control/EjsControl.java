// Stand-in for the runtime's binding engine: a table of view variables, the elements bound to
// them, the targets whose methods actions and %expressions% call, and the listeners that copy
// user changes back into the model.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class EjsControl {
  private static int defaultScreen = -1;
  private final Simulation simulation;
  private final String reference;
  private final Map<String, Object> targets = new LinkedHashMap<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final Set<String> listeners = new HashSet<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;

  public EjsControl(Simulation simulation, String reference, Frame frame) {
    this.simulation = simulation;
    this.reference = reference;
  }

  /** Windows open on this screen when it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public Simulation getSimulation() { return simulation; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void initialize() { }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) { }

  // What the generated view fills in.
  public void read(String variable) { }
  public void propagateValues() { }
  public void blockVariable(String variable) { }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof DrawingPanel2D) ((DrawingPanel2D) element.getObject()).repaint();
    }
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** A right-click menu on the main window with one entry per description page. */
  public void addElementsMenuEntries() {
    JComponent content = (JComponent) getComponent(simulation.getMainWindow());
    JPopupMenu menu = new JPopupMenu();
    menu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        menu.removeAll();
        for (String page : simulation.getDescriptionPages()) {
          JMenuItem item = new JMenuItem(page);
          item.addActionListener(a -> simulation.showDescriptionPage(page));
          menu.add(item);
        }
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
      public void popupMenuCanceled(PopupMenuEvent e) { }
    });
    content.setComponentPopupMenu(menu);
    inheritMenu(content);
  }

  private static void inheritMenu(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof JComponent) ((JComponent) child).setInheritsPopupMenu(true);
      if (child instanceof Container) inheritMenu((Container) child);
    }
  }

  public void addListener(String variable) { listeners.add(variable); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    if (name.equals(reference) && element instanceof ControlWindow) ((ControlWindow) element).embed();
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public ControlElement getConfigurableElement(String name) { return elements.get(name); }

  /** The element's component; for a window, its content pane. */
  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    if (element == null) return null;
    Object object = element.getObject();
    return object instanceof RootPaneContainer ? ((RootPaneContainer) object).getContentPane() : (Component) object;
  }

  /** A view variable's value. */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }

  public Value getValue(String name) { return new Value(variables.get(name)); }

  Object variableValue(String name) { return variables.get(name); }

  public double getDouble(String name) {
    Object value = variables.get(name);
    return value instanceof Number ? ((Number) value).doubleValue() : 0;
  }

  public int getInt(String name) { return (int) getDouble(name); }

  public String getString(String name) {
    Object value = variables.get(name);
    return value == null ? null : value.toString();
  }

  public boolean getBoolean(String name) { return Boolean.TRUE.equals(variables.get(name)); }

  /**
   * These only store the value, which elements pick up at the next update, whereas the real
   * control also passes a new value to its bound elements at once.
   */
  public void setValue(String name, boolean value) { variables.put(name, value); }
  public void setValue(String name, int value) { variables.put(name, value); }
  public void setValue(String name, double value) { variables.put(name, value); }
  public void setValue(String name, String value) { variables.put(name, value); }
  public void setValue(String name, Object value) { variables.put(name, value); }

  /** %name% reads a view variable; %target.method()% calls that method. */
  Supplier<Object> expression(String text) {
    if (!text.endsWith("()")) return () -> variables.get(text);
    return () -> invoke(text);
  }

  /** Calls "target.method()", or "method()" on the first target that has it. */
  private Object invoke(String call) {
    String method = call.substring(0, call.length() - 2);
    int dot = method.lastIndexOf('.');
    Iterable<Object> candidates = dot < 0 ? targets.values() : Set.of(targets.get(method.substring(0, dot)));
    method = method.substring(dot + 1);
    for (Object target : candidates) {
      try {
        Method found = target.getClass().getMethod(method);
        found.setAccessible(true);
        return found.invoke(target);
      } catch (NoSuchMethodException exc) {
        continue;
      } catch (ReflectiveOperationException exc) {
        throw new IllegalStateException(call, exc.getCause() != null ? exc.getCause() : exc);
      }
    }
    throw new IllegalArgumentException("No target has " + call);
  }

  /** A user change: the new values go to the model, then the element's actions run. */
  void userEvent(Map<String, Object> changes, String... actions) {
    if (!updateSimulation) return;
    for (Map.Entry<String, Object> change : changes.entrySet()) {
      blockVariable(change.getKey());
      variables.put(change.getKey(), change.getValue());
      if (listeners.contains(change.getKey())) read(change.getKey());
    }
    for (String action : actions) if (action != null) invoke(action);
  }
}
