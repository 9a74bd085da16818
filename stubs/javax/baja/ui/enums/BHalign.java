// Stand-in for the framework class javax.baja.ui.enums.BHalign.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BHalign extends BFrozenEnum
{
  public static final BHalign left = new BHalign(0), center = new BHalign(1);
  private BHalign(int ordinal) { super(ordinal); }
}
