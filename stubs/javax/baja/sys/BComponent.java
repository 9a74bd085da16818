// Stand-in for the framework class javax.baja.sys.BComponent.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;

public class BComponent extends BComplex
{
  private static final AtomicInteger handles = new AtomicInteger();
  private final int handle = handles.incrementAndGet();
  private final List<Consumer<BComponentEvent>> subscribers = new CopyOnWriteArrayList<>();
  private boolean running;
  BComponentSpace space;

  /**
   * Returns the component itself here, unlike Niagara, where getParentComponent gives the parent
   * component (null at the root).
   */
  public BComponent getParentComponent() { return this; }

  public boolean isChildLegal(BComponent kid) { return true; }
  public boolean isParentLegal(BComponent parent) { return true; }
  public void added(Property p, Context cx) {}
  public void removed(Property p, BValue old, Context cx) {}

  public Property add(String name, BValue value)
  {
    if (name == null) name = "slot?";
    if (name.endsWith("?"))
    {
      String base = name.substring(0, name.length() - 1);
      name = base;
      for (int i = 1; getProperty(name) != null; i++) name = base + i;
    }
    else if (getProperty(name) != null) throw new IllegalArgumentException("Duplicate name " + name);
    if (value instanceof BComponent)
    {
      BComponent kid = (BComponent)value;
      if (!isChildLegal(kid)) throw new IllegalArgumentException(kid.getType() + " is not a legal child of " + getType());
      if (!kid.isParentLegal(this)) throw new IllegalArgumentException(getType() + " is not a legal parent of " + kid.getType());
    }
    Property p = new Property(name, value);
    put(p, value);
    if (running && value instanceof BComponent) ((BComponent)value).start();
    added(p, null);
    fire(1, p);
    return p;
  }

  public void remove(String name) { remove(name, null); }

  public void remove(String name, Context cx)
  {
    Property p = getProperty(name);
    if (p == null) throw new IllegalArgumentException("No slot " + name);
    BValue old = slots().remove(p);
    if (old instanceof BComplex) ((BComplex)old).unparent();
    removed(p, old, cx);
    fire(2, p);
  }

  /** The child components of the given class, in an array of that class. */
  public BComponent[] getChildren(Class<?> cls)
  {
    List<BValue> kids = new ArrayList<>();
    for (BValue v : slots().values()) if (cls.isInstance(v) && v instanceof BComponent) kids.add(v);
    return kids.toArray((BComponent[])java.lang.reflect.Array.newInstance(cls, 0));
  }

  public boolean isRunning() { return running; }

  void start()
  {
    running = true;
    for (BComponent kid : getChildren(BComponent.class)) kid.start();
  }

  public BComponentSpace getComponentSpace()
  {
    BComplex c = this;
    while (c.getParent() != null) c = c.getParent();
    return c instanceof BComponent ? ((BComponent)c).space : null;
  }

  public BOrd getSlotPathOrd()
  {
    String path = "";
    for (BComplex c = this; c.getParent() != null; c = c.getParent()) path = "/" + c.getName() + path;
    return BOrd.make("slot:" + (path.isEmpty() ? "/" : path));
  }

  public BOrd getHandleOrd() { return BOrd.make("h:" + handle); }

  public BOrd getNavOrd()
  {
    BComponentSpace s = getComponentSpace();
    return s == null ? getSlotPathOrd() : BOrd.make(s.getOrdInSession(), getSlotPathOrd());
  }

  /** Calls do<Name>, passing the argument and the context where the method declares them. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name)) continue;
      Object[] args = new Object[m.getParameterCount()];
      for (int i = 0; i < args.length; i++) args[i] = m.getParameterTypes()[i] == Context.class ? cx : arg;
      try { return (BValue)m.invoke(this, args); }
      catch (InvocationTargetException e) { throw new BajaRuntimeException(e.getCause()); }
      catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
    }
    throw new IllegalArgumentException("No method " + name + " on " + getType());
  }

  /** Host's part: a view subscribes to the component's events. */
  public void subscribe(Consumer<BComponentEvent> s) { subscribers.add(s); }

  void fire(int id, Property p)
  {
    for (Consumer<BComponentEvent> s : subscribers) s.accept(new BComponentEvent(id));
  }
}
