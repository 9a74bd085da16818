// Stand-in for the framework class javax.baja.ui.Command.
package javax.baja.ui;

import javax.baja.util.Lexicon;

/**
 * Only key.label is read here; Niagara also reads the icon and accelerator keys.
 */
public class Command
{
  private final BWidget owner;
  private final String label;
  private boolean enabled = true;
  private int flags;

  public Command(BWidget owner, String label) { this.owner = owner; this.label = label; }
  public Command(BWidget owner, Lexicon lex, String key) { this(owner, lex.getText(key + ".label")); }
  public String getLabel() { return label; }
  public BWidget getOwner() { return owner; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public void setFlags(int flags) { this.flags = flags; }

  /** Runs doInvoke when enabled. */
  public CommandArtifact invoke() throws Exception { return enabled ? doInvoke() : null; }
  public CommandArtifact doInvoke() throws Exception { return null; }
}
