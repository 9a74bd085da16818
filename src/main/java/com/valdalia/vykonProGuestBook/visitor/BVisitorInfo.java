/*
 * Represents one visitor record as a component holding a time in, a time out, a badge number,
 * first and last names, whom the visitor represents and whom they are visiting. BVisitorExt stamps
 * the two times when a record is added or removed. BVisitorManager shows every field except time
 * out as a table column. The default constructor leaves each property at its default, a null time
 * or an empty string, while the full constructor sets all seven.
 */
package com.valdalia.vykonProGuestBook.visitor;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Visitor Info Class
 *
 * 
 */
public class BVisitorInfo extends BComponent {

  public static final Property timeIn = newProperty(1, BAbsTime.NULL, null);
  public BAbsTime getTimeIn() { return (BAbsTime)get(timeIn); }
  public void setTimeIn(BAbsTime v) { set(timeIn, v, null); }

  public static final Property timeOut = newProperty(1, BAbsTime.NULL, null);
  public BAbsTime getTimeOut() { return (BAbsTime)get(timeOut); }
  public void setTimeOut(BAbsTime v) { set(timeOut, v, null); }

  public static final Property badgeNumber = newProperty(1, "", null);
  public String getBadgeNumber() { return getString(badgeNumber); }
  public void setBadgeNumber(String v) { setString(badgeNumber, v, null); }

  public static final Property firstName = newProperty(1, "", null);
  public String getFirstName() { return getString(firstName); }
  public void setFirstName(String v) { setString(firstName, v, null); }

  public static final Property lastName = newProperty(1, "", null);
  public String getLastName() { return getString(lastName); }
  public void setLastName(String v) { setString(lastName, v, null); }

  public static final Property representing = newProperty(1, "", null);
  public String getRepresenting() { return getString(representing); }
  public void setRepresenting(String v) { setString(representing, v, null); }

  public static final Property visiting = newProperty(1, "", null);
  public String getVisiting() { return getString(visiting); }
  public void setVisiting(String v) { setString(visiting, v, null); }

  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BVisitorInfo.class);
  
  /**
   * The sign-in command starts from this empty record and lets the wizard fill it in.
   */
  public BVisitorInfo()
  {
  }
  
  public BVisitorInfo( BAbsTime timeIn, 
                       BAbsTime timeOut, 
                       String badgeNumber, 
                       String firstName, 
                       String lastName, 
                       String representing, 
                       String visiting )
  {
    // Each value goes through its setter, so the record ends up in the same state as if the seven
    // properties had been set one by one after construction.
    setTimeIn( timeIn );
    setTimeOut( timeOut );
    setBadgeNumber( badgeNumber );
    setFirstName( firstName );
    setLastName( lastName );
    setRepresenting( representing );
    setVisiting( visiting );    
  }

  // Icon override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("user.png");
}
