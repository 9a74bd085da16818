/*
 * Holds visitor records as BVisitorInfo children, plus the settings a visitor view reads: whether
 * to return home after inactivity, the home ord, the idle times and the layouts for the sign-in
 * wizard and keyboard. When the component is running, adding a visitor child stamps its time in
 * and passes it to the parent guest book. Removing a visitor child stamps its time out and asks
 * the guest book to remove it. Only BVisitorInfo children and a BGuestBook parent are accepted,
 * which is what lets getGuestBook cast its parent.
 */
package com.valdalia.vykonProGuestBook.visitor;

import com.valdalia.vykonProGuestBook.BGuestBook;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLayout;

/**
 * Visitor Extension Class
 *
 * 
 */
public class BVisitorExt extends BComponent {

  public static final Property returnHomeOnInactivity = newProperty(256, false, null);
  public boolean getReturnHomeOnInactivity() { return getBoolean(returnHomeOnInactivity); }
  public void setReturnHomeOnInactivity(boolean v) { setBoolean(returnHomeOnInactivity, v, null); }

  public static final Property homeOrd = newProperty(256, BOrd.NULL, null);
  public BOrd getHomeOrd() { return (BOrd)get(homeOrd); }
  public void setHomeOrd(BOrd v) { set(homeOrd, v, null); }

  /**
   * Default of one minute without key or mouse input before the view jumps to the home ord;
   * BVisitorManager copies this value when it loads.
   */
  public static final Property inactivityTime = newProperty(256, BRelTime.makeMinutes(1), null);
  public BRelTime getInactivityTime() { return (BRelTime)get(inactivityTime); }
  public void setInactivityTime(BRelTime v) { set(inactivityTime, v, null); }

  public static final Property wizardInactivityTime = newProperty(256, BRelTime.makeMinutes(1), null);
  public BRelTime getWizardInactivityTime() { return (BRelTime)get(wizardInactivityTime); }
  public void setWizardInactivityTime(BRelTime v) { set(wizardInactivityTime, v, null); }

  /**
   * The default wizard area starts at x 10, y 10 and is 800 wide and 400 high; the keyboard
   * default below starts at y 410 (10 + 400), directly under it.
   */
  public static final Property wizardLayout = newProperty(256, BLayout.makeAbs(10, 10, 800, 400), null);
  public BLayout getWizardLayout() { return (BLayout)get(wizardLayout); }
  public void setWizardLayout(BLayout v) { set(wizardLayout, v, null); }

  public static final Property keyboardLayout = newProperty(256, BLayout.makeAbs(10, 410, 800, 400), null);
  public BLayout getKeyboardLayout() { return (BLayout)get(keyboardLayout); }
  public void setKeyboardLayout(BLayout v) { set(keyboardLayout, v, null); }

  /**
   * Removes every visitor child; see doSignOutAllVisitors.
   */
  public static final Action signOutAllVisitors = newAction(0, null);
  public void signOutAllVisitors() { invoke(signOutAllVisitors, null, null); }

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVisitorExt.class);
  
  public BGuestBook getGuestBook() {
    // getParentComponent() of a component is the component itself, so this is the parent. The
    // cast throws ClassCastException if the parent is not a BGuestBook.
    return (BGuestBook)getParent().getParentComponent();
  }
  
  // isChildLegal and isParentLegal are overridden to place additional restrictions
  // on the containment hierarchy.  This prevents non-BVisitorInfo component types
  // from being added to the BVisitorExt component

  public boolean isChildLegal(BComponent kid)
  {
    return kid.getType().is(BVisitorInfo.TYPE);
  }

  public boolean isParentLegal(BComponent parent) {
    return ( parent.getType().is( BGuestBook.TYPE ) );
  }
  
  public void added(Property prop, Context context) {
    // Ignored unless the component is running, so changes made while it is not started neither
    // stamp times nor reach the guest book.
    if( !isRunning() ) return;

    if( prop.getType().is( BVisitorInfo.TYPE ) ) {
      BVisitorInfo visitor = (BVisitorInfo)get( prop );
      visitor.setTimeIn(Clock.time());
      getGuestBook().addVisitor( visitor );
    }
  }

  public void removed(Property prop, BValue value, Context context) {
    if( !isRunning() ) return;
    
    if( prop.getType().is( BVisitorInfo.TYPE ) ) {
      // The child is already detached at this point, so its value comes from the argument rather
      // than from get(prop).
      BVisitorInfo visitor = (BVisitorInfo)value;
      visitor.setTimeOut(Clock.time());
      getGuestBook().removeVisitor( visitor );
    }
  }
  
  public void doSignOutAllVisitors() {
    // Children are gathered into an array before any are removed, so the loop is not affected by
    // the removals; each removal triggers removed(), which stamps time out and updates the guest
    // book.
    BComponent[] visitors = (BComponent[]) getChildren( BVisitorInfo.class );
    for(int j = 0; j < visitors.length; j++){
      remove(visitors[j].getName());
    }
  }
  
  // Icon override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("profile.png");
}
