// Stand-in for the framework class com.tridium.ui.BKeyboard.
package com.tridium.ui;

import javax.baja.ui.BWidget;
import javax.baja.ui.text.BTextEditor;

/** The platform's on-screen keyboard, typing into its editor. */
public class BKeyboard extends BWidget
{
  private final BTextEditor editor;
  public BKeyboard(BTextEditor editor) { this.editor = editor; }
  public BTextEditor getEditor() { return editor; }
}
