// Stand-in for the runtime's view element: keeps each property as a literal or as a binding to a
// view variable or %expression%, reapplies the bindings at every update and hands user changes
// back to the control.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.swing.RootPaneContainer;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class ControlElement {
  private static final Set<String> TEXT = Set.of("text", "title", "titleX", "titleY", "format", "audiofile");
  private static final Set<String> WORDS = Set.of("style", "elementposition", "layout", "position", "orientation", "parent");
  private static final Set<String> COLORS = Set.of("color", "secondaryColor", "background", "deadcolor", "gridcolor");
  static final Set<String> ACTIONS = Set.of("action", "dragaction", "_ejs_SecondAction_");

  protected EjsControl control;
  final Map<String, String> actions = new LinkedHashMap<>();
  private final Map<String, Supplier<Object>> bindings = new LinkedHashMap<>();
  private final Map<String, String> variables = new LinkedHashMap<>();
  private final Map<String, Object> values = new LinkedHashMap<>();
  private boolean applying;

  public abstract Object getObject();

  /** Empties what the element gathers. */
  public void reset() { }

  public ControlElement setProperty(String property, String value) {
    if (ACTIONS.contains(property)) {
      actions.put(property, value);
      return this;
    }
    bindings.remove(property);
    variables.remove(property);
    if (value.length() > 2 && value.startsWith("%") && value.endsWith("%")) {
      bindings.put(property, control.expression(value.substring(1, value.length() - 1)));
    } else {
      if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) value = value.substring(1, value.length() - 1);
      Object literal = literal(property, value);
      if (literal != null) values.put(property, literal);
      else {
        String variable = value;
        variables.put(property, variable);
        bindings.put(property, () -> control.variableValue(variable));
      }
    }
    refresh(property);
    return this;
  }

  private static Object literal(String property, String value) {
    if (TEXT.contains(property) || WORDS.contains(property)) return value;
    if (COLORS.contains(property)) {
      try {
        return Color.class.getField(value).get(null);
      } catch (ReflectiveOperationException exc) { /* not a colour name */ }
    }
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    if (value.matches("-?[0-9.]+(E-?[0-9]+)?(,-?[0-9.]+)*")) {
      String[] parts = value.split(",");
      double[] numbers = new double[parts.length];
      for (int i = 0; i < parts.length; i++) numbers[i] = Double.parseDouble(parts[i]);
      if (numbers.length == 1) return numbers[0];
      if (COLORS.contains(property)) return new Color((int) numbers[0], (int) numbers[1], (int) numbers[2], numbers.length > 3 ? (int) numbers[3] : 255);
      return numbers;
    }
    return null;
  }

  private void refresh(String property) {
    Supplier<Object> binding = bindings.get(property);
    if (binding != null) values.put(property, binding.get());
    applying = true;
    try {
      apply(property);
    } finally {
      applying = false;
    }
  }

  /** Reapplies every bound property; called at each update of the view. */
  protected void update() {
    for (String property : bindings.keySet().toArray(new String[0])) refresh(property);
  }

  /** Hands a property's current value to the object. */
  protected void apply(String property) {
    Object object = getObject();
    if (!(object instanceof Component)) {
      // In this stub a drawable only gets its parent here and every other property stays in this
      // element's table, whereas real elements set each property on their drawable as it changes.
      if (property.equals("parent")) ((DrawingPanel2D) control.getElement(text("parent")).getObject()).addDrawable((Drawable) object);
      return;
    }
    Component component = (Component) object;
    switch (property) {
      case "parent":
        Object parent = control.getElement(text("parent")).getObject();
        Container container = parent instanceof RootPaneContainer ? ((RootPaneContainer) parent).getContentPane() : (Container) parent;
        String position = text("position");
        boolean border = container.getLayout() instanceof BorderLayout && !position.isEmpty();
        container.add(component, border ? Character.toUpperCase(position.charAt(0)) + position.substring(1) : null);
        break;
      case "visible": component.setVisible(flag("visible", true)); break;
      case "enabled": component.setEnabled(flag("enabled", true)); break;
      case "size":
        double[] size = (double[]) values.get("size");
        component.setPreferredSize(null);
        Dimension natural = component.getPreferredSize();
        component.setPreferredSize(new Dimension(size[0] > 0 ? (int) size[0] : natural.width, size[1] > 0 ? (int) size[1] : natural.height));
        break;
      default:
    }
  }

  /** A user change of bound properties, given as property and value pairs, then the action. */
  protected void userEvent(String action, Object... changes) {
    if (applying) return;
    Map<String, Object> byVariable = new LinkedHashMap<>();
    for (int i = 0; i < changes.length; i += 2) {
      String variable = variables.get((String) changes[i]);
      if (variable != null) byVariable.put(variable, changes[i + 1]);
    }
    control.userEvent(byVariable, actions.get(action), actions.get("_ejs_SecondAction_"));
  }

  /** The mouse dragged the drawable to (x, y). */
  public void drag(double x, double y) { userEvent("dragaction", "x", x, "y", y); }

  public Object value(String property) { return values.get(property); }

  /** A number property; an array gives its index-th element, so a set can share one element. */
  public double num(String property, int index, double otherwise) {
    Object value = values.get(property);
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof double[] && index < ((double[]) value).length) return ((double[]) value)[index];
    return otherwise;
  }

  public boolean flag(String property, boolean otherwise) {
    Object value = values.get(property);
    return value instanceof Boolean ? (Boolean) value : otherwise;
  }

  public String text(String property) {
    Object value = values.get(property);
    return value == null ? "" : String.valueOf(value);
  }

  public Color color(String property, Color otherwise) {
    Object value = values.get(property);
    return value instanceof Color ? (Color) value : otherwise;
  }

  /** The view variable a property is bound to by name, or null. */
  public String variable(String property) { return variables.get(property); }
}
