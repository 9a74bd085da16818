// Stand-in for the framework class com.tridium.ui.BOptionDialog.
package com.tridium.ui;

import javax.baja.gx.BImage;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BOptionDialog extends BDialog
{
  private int result;

  /** buttons: OK = 1, Cancel = 2, or the two added. */
  public BOptionDialog(BWidget owner, String title, BWidget content, int buttons, BImage icon, String details)
  {
    setTitle(title);
    setContent(content);
  }
  public int getResult() { return result; }

  /** Host's part: a person presses a button, which closes the dialog. */
  public void press(int button)
  {
    result = button;
    close();
  }
}
