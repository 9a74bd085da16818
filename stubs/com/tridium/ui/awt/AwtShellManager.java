// Stand-in for the framework class com.tridium.ui.awt.AwtShellManager.
package com.tridium.ui.awt;

/** The shell's AWT side: its listener lists receive the shell's key and mouse events. */
public class AwtShellManager extends java.awt.Component
{
  // shown, as the shell's window is, so AWT's focus manager hands it key events
  public boolean isShowing() { return true; }
  public boolean isDisplayable() { return true; }
}
