/*
 * Defines a fixed set of five department values as a frozen enum, with integer ordinal constants
 * and one shared instance for each ordinal. The make methods look values up by ordinal or by tag
 * through the enum's range, so callers get these shared instances back instead of building new
 * ones.
 */
package com.valdalia.vykonProGuestBook.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Departments Enum Class
 *
 * 
 */
public final class BDepartmentsEnum extends BFrozenEnum {

  public static final int
    ADMINISTRATION  = 0,
    HUMAN_RESOURCES = 1,
    MAINTENANCE     = 2,
    SALES           = 3,
    SHIPPING        = 4;

  public static final BDepartmentsEnum
    administration  = new BDepartmentsEnum( ADMINISTRATION ),
    humanResources  = new BDepartmentsEnum( HUMAN_RESOURCES ),
    maintenance     = new BDepartmentsEnum( MAINTENANCE ),
    sales           = new BDepartmentsEnum( SALES ),
    shipping        = new BDepartmentsEnum( SHIPPING );

  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDepartmentsEnum.class);

  public static final BDepartmentsEnum make( int ordinal ) {
    return (BDepartmentsEnum)administration.getRange().get( ordinal, false );
  }
  
  public static final BDepartmentsEnum make( String tag ) {
    return (BDepartmentsEnum)administration.getRange().get( tag );
  }

  /**
   * Private so that the five static instances above are the only ones created by this class.
   */
  private BDepartmentsEnum( int ordinal ) { super( ordinal ); }
}
