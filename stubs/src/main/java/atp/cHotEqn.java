// Stand-in for the runtime's equation component: draws its TeX text with jlatexmath.
package atp;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import org.scilab.forge.jlatexmath.TeXConstants;
import org.scilab.forge.jlatexmath.TeXFormula;
import org.scilab.forge.jlatexmath.TeXIcon;

public class cHotEqn extends JComponent {
  private String equation = "";
  private TeXIcon icon;

  public void setEquation(String text) {
    if (text.equals(equation)) return;
    equation = text;
    try {
      // This stub draws the text with jlatexmath at size 13 and falls back to plain text when
      // parsing fails, whereas the real component uses its own equation parser.
      icon = new TeXFormula(text).createTeXIcon(TeXConstants.STYLE_DISPLAY, 13);
    } catch (RuntimeException exc) {
      icon = null;
    }
    repaint();
  }

  @Override
  public Dimension getPreferredSize() {
    if (isPreferredSizeSet() || icon == null) return super.getPreferredSize();
    return new Dimension(icon.getIconWidth(), icon.getIconHeight());
  }

  @Override
  protected void paintComponent(Graphics g) {
    if (icon == null) {
      g.drawString(equation, 2, getHeight() / 2);
      return;
    }
    icon.paintIcon(this, g, (getWidth() - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2);
  }
}
