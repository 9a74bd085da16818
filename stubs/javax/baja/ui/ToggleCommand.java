// Stand-in for the framework class javax.baja.ui.ToggleCommand.
package javax.baja.ui;

public class ToggleCommand extends Command
{
  private boolean selected;
  public ToggleCommand(BWidget owner, String label) { super(owner, label); }
  public boolean isSelected() { return selected; }

  /** Flips the selection, then runs doInvoke. */
  public CommandArtifact invoke() throws Exception
  {
    if (!isEnabled()) return null;
    selected = !selected;
    return doInvoke();
  }
}
