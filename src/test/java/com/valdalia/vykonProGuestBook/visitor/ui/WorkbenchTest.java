/*
 * Drives the visitor manager that GuestBookDemo opens on Lobby's visitors. Its rows follow the
 * visitor extension. Command 0 opens a sign-in wizard that writes a history record on Finish, and
 * command 1 signs out the selected row. Inactivity timers send the shell to a home ord or close
 * the wizard. Each test gets a new station and manager from the field initializers. The person
 * callback set in UiEnv answers each window as it opens, noPerson clears it after every test, and
 * records are read back through StationTest's helpers.
 */
package com.valdalia.vykonProGuestBook.visitor.ui;

import static org.junit.Assert.*;

import com.tridium.ui.UiEnv;
import com.valdalia.vykonProGuestBook.BGuestBookRecord;
import com.valdalia.vykonProGuestBook.StationTest;
import com.valdalia.vykonProGuestBook.visitor.BVisitorExt;
import com.valdalia.vykonProGuestBook.visitor.BVisitorInfo;
import com.valdalia.vykonProGuestBook.visitor.wizard.SignInWizardModel;
import demo.GuestBookDemo;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWindow;
import javax.baja.ui.Command;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.wizard.BWizard;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.workbench.mgr.MgrColumn;

import org.junit.After;
import org.junit.Test;

public class WorkbenchTest
{
  /**
   * JUnit makes a new instance per test, so every test starts its own demo station with the shell
   * showing the manager.
   */
  GuestBookDemo demo = GuestBookDemo.setup("demo");
  BVisitorManager mgr = (BVisitorManager)demo.shell.getActiveView();
  BVisitorExt ext = demo.lobby.getVisitors();

  @After public void noPerson() { UiEnv.get().setPerson(null); }

  /** The widgets of a class under a window's content, in order. */
  public static <T> List<T> find(BComponent root, Class<T> cls)
  {
    List<T> found = new ArrayList<>();
    // Unlike KeyboardTest.find, the root itself is never included and every component child is
    // walked, not only widgets.
    for (BComponent kid : root.getChildren(BComponent.class))
    {
      if (cls.isInstance(kid)) found.add(cls.cast(kid));
      found.addAll(find(kid, cls));
    }
    return found;
  }

  /** Presses Sign In; the person acts on each window as it opens. */
  void signIn(Consumer<BWindow> person) throws Exception
  {
    UiEnv.get().setPerson(person);
    ((Command)mgr.getController().getCommands()[0]).invoke();
  }

  /** Fills the wizard's shown fields and chooses a department. */
  static void fill(BWizard w, String... texts)
  {
    List<BTextField> fields = find(w, BTextField.class);
    // texts needs an entry for every field shown; autofilled fields are not shown, so fewer
    // entries are needed then.
    for (int i = 0; i < fields.size(); i++) fields.get(i).setText(texts[i]);
    // Index 3 is the Sales department, as the records checked below show.
    for (BListDropDown d : find(w, BListDropDown.class)) d.setSelectedIndex(3);
  }

  @Test public void managerShowsVisitors() throws Exception
  {
    List<String> cols = new ArrayList<>();
    for (MgrColumn c : mgr.getModel().getColumns()) cols.add(c.getName());
    // Column 1 is the badge, which the next assert reads from row 0.
    assertEquals(List.of("timeIn", "badgeNumber", "firstName", "lastName", "representing", "visiting"), cols);
    BVisitorInfo v = StationTest.signIn(ext, "7");
    assertEquals(1, mgr.getModel().getRowCount());
    assertEquals("7", mgr.getModel().getColumns()[1].toDisplayString(mgr.getModel().getRow(0)));
    ext.remove(v.getName());
    assertEquals(0, mgr.getModel().getRowCount());
  }

  @Test public void signInWizard() throws Exception
  {
    signIn(w -> {
      BWizard wiz = (BWizard)w;
      // The wizard opens at 10,10 with a width of 800 and a height of 400.
      assertEquals("10.0,10.0,800.0,400.0", wiz.getScreenBounds().toString());
      BWizardHeader header = find(wiz, BWizardHeader.class).get(0);
      assertEquals("Visitor Sign In Log", header.getTitle());
      assertEquals("vykonPro Visitor Log", header.getDescription());
      assertEquals(demo.lobby.getWizardImage().toString(), header.getImage().toString());
      BListDropDown visiting = find(wiz, BListDropDown.class).get(0);
      assertEquals(5, visiting.getList().getItemCount());
      assertEquals("Human Resources", visiting.getList().getItem(1));
      for (BTextField f : find(wiz, BTextField.class)) f.setText("x");
      // Every text field is filled but no department is chosen yet, so Finish stays disabled until
      // fill picks one.
      assertFalse(wiz.isFinishEnabled());
      fill(wiz, "7", "Ada", "Lovelace", "Acme");
      wiz.pressFinish();
    });
    BGuestBookRecord r = StationTest.record(0);
    assertEquals("7 Ada Lovelace Acme Sales", r.getBadge() + " " + r.getFirstName() + " " + r.getLastName() + " " + r.getRepresenting() + " " + r.getVisiting());
    // Finish both logs the record and adds the visitor row to the manager.
    assertEquals(1, mgr.getModel().getRowCount());
  }

  @Test public void finishNeedsEveryField() throws Exception
  {
    signIn(w -> {
      BWizard wiz = (BWizard)w;
      List<BTextField> f = find(wiz, BTextField.class);
      find(wiz, BListDropDown.class).get(0).setSelectedIndex(0);
      for (int i = 0; i < 4; i++)
      {
        // Each pass blanks exactly field i, so Finish must stay disabled whenever any one of the
        // four fields is empty.
        for (int j = 0; j < 4; j++) f.get(j).setText(j == i ? "" : "x");
        assertFalse(wiz.isFinishEnabled());
      }
      f.get(3).setText("x");
      assertTrue(wiz.isFinishEnabled());
      wiz.pressCancel();
    });
    // Cancel adds no visitor.
    assertEquals(0, ext.getChildren(BVisitorInfo.class).length);
  }

  @Test public void autofillAndNoRange() throws Exception
  {
    // Representing is autofilled with an empty string and visiting with Sales, so the wizard shows
    // three text fields and no drop-down.
    demo.lobby.setUseAutofillRepresenting(true);
    demo.lobby.setAutofillRepresenting("");
    demo.lobby.setUseAutofillVisiting(true);
    demo.lobby.setAutofillVisiting("Sales");
    signIn(w -> {
      assertEquals(3, find(w, BTextField.class).size());
      assertTrue(find(w, BListDropDown.class).isEmpty());
      fill((BWizard)w, "7", "Ada", "Lovelace");
      ((BWizard)w).pressFinish();
    });
    // The empty autofill value is logged as "undefined".
    assertEquals("undefined Sales", StationTest.record(0).getRepresenting() + " " + StationTest.record(0).getVisiting());
    demo.lobby.setUseAutofillVisiting(false);
    // An enum facet with no range leaves the drop-down a single "none" item.
    demo.lobby.setVisitingFacet(BFacets.makeEnum(null));
    signIn(w -> {
      BListDropDown d = find(w, BListDropDown.class).get(0);
      assertEquals(1, d.getList().getItemCount());
      assertEquals("none", d.getList().getItem(0));
      ((BWizard)w).pressCancel();
    });
  }

  @Test public void failedSignInShowsError() throws Exception
  {
    // The model is built directly with an empty visitor, so no department is ever chosen.
    SignInWizardModel model = new SignInWizardModel(mgr, ext, new BVisitorInfo());
    List<String> errors = new ArrayList<>();
    UiEnv.get().setPerson(w -> {
      // Finish called with no department chosen fails inside
      if (w instanceof BWizard) { assertTrue(model.finish()); w.close(); }
      else errors.add(((BLabel)w.getContent()).getText());
    });
    BWizard.open(mgr, model);
    assertEquals(List.of("Cannot Signin User"), errors);
  }

  @Test public void signOut() throws Exception
  {
    Command signOut = (Command)mgr.getController().getCommands()[1];
    BVisitorInfo v = StationTest.signIn(ext, "7");
    // Sign Out stays disabled until a row is selected.
    assertFalse(signOut.isEnabled());
    mgr.getModel().getTable().select(0);
    assertTrue(signOut.isEnabled());
    signOut.invoke();
    assertEquals(0, mgr.getModel().getRowCount());
    // The record's time out is the one stamped on the visitor that was signed out.
    assertEquals(v.getTimeOut(), StationTest.record(0).getTimestampOut());
  }

  @Test public void returnHomeOnInactivity() throws Exception
  {
    BOrd home = demo.lobby.getNavOrd();
    ext.setReturnHomeOnInactivity(true);
    ext.setHomeOrd(home);
    ext.setInactivityTime(BRelTime.makeSeconds(3));
    demo.shell.hyperlink(new HyperlinkInfo(ext.getNavOrd(), new BMouseEvent()));
    mgr = (BVisitorManager)demo.shell.getActiveView();
    // The manager's AWT side receives the shell's key and mouse events, so dispatching to it
    // counts as activity.
    Component awt = (Component)mgr.widgetSupport(null);
    Thread.sleep(4000);
    awt.dispatchEvent(new KeyEvent(awt, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
    Thread.sleep(2000);
    // Two seconds after the key press the manager is still the active view.
    assertSame(mgr, demo.shell.getActiveView());
    Thread.sleep(5500);
    // By 7.5 s after the key press the shell has gone to the home ord.
    assertEquals(home, demo.shell.getActiveOrd());
    // After returning home, the manager has removed every key and mouse listener it added.
    assertEquals(0, awt.getKeyListeners().length + awt.getMouseListeners().length);
  }

  @Test public void goHome() throws Exception
  {
    ext.setHomeOrd(demo.lobby.getNavOrd());
    demo.shell.hyperlink(new HyperlinkInfo(ext.getNavOrd(), new BMouseEvent()));
    ((BVisitorManager)demo.shell.getActiveView()).goHome();
    // goHome hyperlinks the shell to the extension's home ord.
    assertEquals(demo.lobby.getNavOrd(), demo.shell.getActiveOrd());
  }

  @Test public void wizardClosesOnInactivity() throws Exception
  {
    ext.setReturnHomeOnInactivity(true);
    ext.setWizardInactivityTime(BRelTime.makeSeconds(1));
    long start = System.currentTimeMillis();
    // The person does nothing, so invoke returns only after the wizard closes itself; at least 10
    // s must pass, and no visitor is added.
    signIn(w -> {});
    assertTrue(System.currentTimeMillis() - start >= 10000);
    assertEquals(0, ext.getChildren(BVisitorInfo.class).length);
  }
}
