// Stand-in for the runtime's sound element: a check box whose variable plays the audio file, over
// and over, while it is true.
package org.colos.ejs.library.control.swing;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlSound extends ControlCheckBox {
  private static boolean warned;
  private Clip clip;
  private boolean failed;

  @Override
  protected void apply(String property) {
    super.apply(property);
    if (property.equals("audiofile") && clip != null) {
      clip.close();
      clip = null;
    }
    if (!property.equals("variable")) return;
    boolean play = flag("variable", false);
    if (play && clip == null && !failed) {
      try {
        clip = AudioSystem.getClip();
        clip.open(AudioSystem.getAudioInputStream(ResourceLoader.getResource(text("audiofile"))));
      } catch (Exception | LinkageError exc) {
        failed = true;
        clip = null;
        if (!warned) System.err.println("Sound: cannot play " + text("audiofile") + " (" + exc + ")");
        warned = true;
      }
    }
    if (clip == null) return;
    if (play && !clip.isRunning()) clip.loop(Clip.LOOP_CONTINUOUSLY);
    if (!play) clip.stop();
  }
}
