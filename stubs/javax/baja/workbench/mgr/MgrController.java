// Stand-in for the framework class javax.baja.workbench.mgr.MgrController.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.util.Lexicon;

public abstract class MgrController
{
  private final BAbstractManager manager;
  private IMgrCommand[] commands = new IMgrCommand[0];

  public MgrController(BAbstractManager manager) { this.manager = manager; }
  protected IMgrCommand[] makeCommands() { return new IMgrCommand[0]; }
  public void updateCommands() {}

  /** Host's part: the toolbar's commands. */
  public IMgrCommand[] getCommands() { return commands; }

  void init()
  {
    commands = makeCommands();
    updateCommands();
  }

  public int[] getSelectedRows() { return manager.getModel().getTable().getSelectedRows(); }

  public BComponent[] getSelectedComponents()
  {
    int[] rows = getSelectedRows();
    BComponent[] c = new BComponent[rows.length];
    for (int i = 0; i < rows.length; i++) c[i] = manager.getModel().getRow(rows[i]);
    return c;
  }

  public interface IMgrCommand {}

  public static class MgrCommand extends Command implements IMgrCommand
  {
    public MgrCommand(BWidget owner, Lexicon lex, String key) { super(owner, lex, key); }
  }
}
