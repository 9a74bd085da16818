// Stand-in for the framework class javax.baja.sys.BFrozenEnum.
package javax.baja.sys;

public abstract class BFrozenEnum extends BSimple
{
  private final int ordinal;
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }
  public int getOrdinal() { return ordinal; }
  public String getTag() { return getRange().getTag(this); }
  public BEnumRange getRange() { return BEnumRange.make(getType()); }
  public String toString() { return getTag(); }
}
