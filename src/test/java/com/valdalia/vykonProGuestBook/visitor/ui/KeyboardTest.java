/*
 * Checks the on-screen keyboard. When no hardware keyboard is reported, a tap on a sign-in wizard
 * field opens a dialog that edits a copy of the text with a BVykonKeyboard. Layouts come from the
 * locale's lexicon folder under baja.home or from the module's keyboard.xml, and they are cached.
 * The dialog helper shows a widget as it is or text as a label, and the layout parser rejects
 * malformed XML with exact messages. UiEnv's person callback acts as the user on each window as it
 * opens. restore resets the callback, both properties and the default locale after every test, and
 * find, press and caps locate buttons by caption.
 */
package com.valdalia.vykonProGuestBook.visitor.ui;

import static org.junit.Assert.*;

import com.tridium.ui.*;
import demo.GuestBookDemo;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.ui.*;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.*;
import javax.baja.ui.wizard.BWizard;
import javax.baja.xml.XException;
import org.junit.After;
import org.junit.Test;

// Jobs 13-17 of JOBS.md: the on-screen keyboard.
public class KeyboardTest
{
  /**
   * Captured once at class load, before any test changes them; null means the property was unset.
   */
  static final String KB = System.getProperty("baja.keyboard"), HOME = System.getProperty("baja.home");
  static final Locale LANG = Locale.getDefault();

  @After public void restore()
  {
    UiEnv.get().setPerson(null);
    prop("baja.keyboard", KB);
    prop("baja.home", HOME);
    Locale.setDefault(LANG);
  }

  /**
   * System.setProperty throws on a null value, so a property that was unset is restored by
   * clearing it.
   */
  static void prop(String k, String v) { if (v == null) System.clearProperty(k); else System.setProperty(k, v); }

  // Widgets of class c under root.
  static <T> List<T> find(BComponent root, Class<T> c)
  {
    List<T> r = new ArrayList<>();
    // The root is included, then each widget child depth-first, so the results come in tree order.
    if (c.isInstance(root)) r.add(c.cast(root));
    for (BComponent k : root.getChildren(BWidget.class)) r.addAll(find(k, c));
    return r;
  }

  // Presses the buttons with these captions.
  static void press(BComponent root, String captions)
  {
    // Captions are split on single spaces, so a caption containing a space can't be named. The
    // first matching button is pressed, and an unknown caption fails in get() with
    // NoSuchElementException.
    for (String c : captions.split(" "))
      find(root, BAbstractButton.class).stream().filter(b -> c.equals(b.getText())).findFirst().get().press();
  }

  static String caps(BComponent root)
  {
    // Gives a string such as "[a, Shift, Bk]" via List.toString.
    return find(root, BAbstractButton.class).stream().map(BAbstractButton::getText).toList() + "";
  }

  /**
   * A mouse release on the field's controller is what opens the keyboard dialog.
   */
  static void tap(BTextField f) { f.getController().mouseReleased(new BMouseEvent()); }

  static VykonKeyboardLayout parse(String xml) throws Exception
  {
    VykonKeyboardLayout l = new VykonKeyboardLayout();
    l.parse(new ByteArrayInputStream(xml.getBytes()));
    return l;
  }

  /**
   * Set by the wizard branch of the person so the dialog branch can compare its copy with the
   * field.
   */
  BTextField badge;
  /**
   * Counts dialogs and also picks their button: press(++opened) gives 1 (OK) for the first and 2
   * (Cancel) for the second.
   */
  int opened;

  // 13: a tap on a wizard field opens the keyboard on a copy; OK copies it back.
  @Test public void wizardFieldOpensKeyboard() throws Exception
  {
    // false reports no hardware keyboard, so taps open the on-screen one.
    System.setProperty("baja.keyboard", "false");
    UiEnv.get().setPerson(w -> {
      if (w instanceof BOptionDialog) {
        BOptionDialog d = (BOptionDialog)w;
        assertEquals("Text Input", d.getTitle());
        // The top of 410 is the wizard's top of 10 plus its height of 400, as WorkbenchTest
        // checks.
        assertEquals("10.0,410.0,800.0,400.0", d.getScreenBounds().toString());
        assertEquals(badge.getText(), find(d.getContent(), BTextField.class).get(0).getText());
        BVykonKeyboard kb = find(d.getContent(), BVykonKeyboard.class).get(0);
        // The default locale reads the module's keyboard.xml, which has five rows, one grid pane
        // each.
        assertEquals(5, kb.getChildren(BGridPane.class).length); // keyboard.xml
        // Shift toggles: it is on for A and off again for b and c, and Backspace removes c,
        // leaving "Ab".
        press(kb, "Shift A Shift b c Backspace");
        d.press(++opened); // OK, then Cancel
        return;
      }
      BWizard wiz = (BWizard)w;
      List<BTextField> f = find(wiz.getContent(), BTextField.class);
      badge = f.get(0);
      // Fields 1 to 3 and a department are filled, so only the empty badge keeps Finish disabled.
      for (int i = 1; i < 4; i++) f.get(i).setText("x");
      find(wiz.getContent(), BListDropDown.class).get(0).setSelectedIndex(0);
      assertFalse(wiz.isFinishEnabled());
      // OK copies "Ab" back into the badge, which enables Finish.
      tap(badge); // OK
      assertEquals("Ab", badge.getText());
      assertTrue(wiz.isFinishEnabled());
      // The same keys are typed into the copy again, but Cancel leaves the badge as it was.
      tap(badge); // Cancel
      assertEquals("Ab", badge.getText());
      System.setProperty("baja.keyboard", "true");
      // With a hardware keyboard reported, no dialog opens, so opened stays at 2.
      tap(badge); // hardware keyboard: nothing opens
      wiz.pressCancel();
    });
    // The shell opens on the manager; command 0 is Sign In, and the person handles the wizard and
    // every dialog as each opens.
    BVisitorManager mgr = (BVisitorManager)GuestBookDemo.setup("demo").shell.getActiveView();
    ((Command)mgr.getController().getCommands()[0]).invoke(); // Sign In
    assertEquals(2, opened);
  }

  // 14: keys from the language's layout; shift, typing, backspace.
  @Test public void keyboardTypesKeys() throws Exception
  {
    // Builds a baja home with lexicon/xx/keyboard.xml: keys a/A (code 65), Shift (16) and Bk (8),
    // then an empty row, for two grid panes.
    Path home = Files.createTempDirectory("home"), dir = Files.createDirectories(home.resolve("lexicon/xx"));
    Files.writeString(dir.resolve("keyboard.xml"), k("<row><key code='65' normal='a' shift='A'/>"
      + "<key code='16' normal=' ' label='Shift'/><key code='8' normal=' ' label='Bk'/></row><row/>"));
    System.setProperty("baja.home", home.toString());
    Locale.setDefault(new Locale("xx"));
    BTextField ed = new BTextField("");
    BVykonKeyboard kb = new BVykonKeyboard(ed);
    assertEquals(2, kb.getChildren(BGridPane.class).length);
    assertEquals("[a, Shift, Bk]", caps(kb));
    press(kb, "a Shift");
    // While shift is on, the a key's caption shows its shift character.
    assertEquals("[A, Shift, Bk]", caps(kb));
    // Shift stays on until pressed again, so both presses type A. Bk removes the second one: a + A
    // + A, then backspace, gives "aA".
    press(kb, "A A Bk");
    assertEquals("aA", ed.getText());
    // The temp home has no English folder, so the module's five-row layout is used.
    Locale.setDefault(Locale.ENGLISH); // the module's keyboard.xml
    assertEquals(5, new BVykonKeyboard(ed).getChildren(BGridPane.class).length);
  }

  // 15: the module's layout parses, cached; a bad ord falls back to it.
  @Test public void layoutsCachedWithFallback() throws Exception
  {
    BOrd ord = BOrd.make("module://vykonProGuestBook/com/valdalia/vykonProGuestBook/visitor/ui/keyboard.xml");
    VykonKeyboardLayout def = VykonKeyboardLayout.make(ord);
    // A second make with the same ord returns the cached instance.
    assertSame(def, VykonKeyboardLayout.make(ord));
    assertEquals(5, def.getRowCount());
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Captures standard output to check the fallback warning.
    System.setOut(new PrintStream(buf));
    BOrd bad = BOrd.make("file:!no/such.xml");
    try {
      VykonKeyboardLayout l = VykonKeyboardLayout.make(bad);
      // Because the failed ord is cached too, exactly one warning line is printed, which the final
      // assert compares after trim.
      assertSame(l, VykonKeyboardLayout.make(bad)); // not retried
      assertEquals(5, l.getRowCount());
    } finally { System.setOut(out); }
    assertEquals("### Can't load keyboard for 'file:!no/such.xml', falling back to default.", buf.toString().trim());
  }

  // 16: a widget body as is, text as a left label, at the bounds; returns the button.
  @Test public void dialogShowsBody() throws Exception
  {
    List<BOptionDialog> seen = new ArrayList<>();
    // Records each dialog and presses the button equal to its count, so the first open returns 1
    // and the second returns 2.
    UiEnv.get().setPerson(w -> { seen.add((BOptionDialog)w); ((BOptionDialog)w).press(seen.size()); });
    BTextField body = new BTextField("t");
    // 3 is OK plus Cancel; the last four numbers appear in order as the screen bounds.
    assertEquals(1, BVykonKeyboardDialog.open(null, "W", body, 3, 1, 2, 3, 4));
    assertSame(body, seen.get(0).getContent());
    assertEquals("1.0,2.0,3.0,4.0", seen.get(0).getScreenBounds().toString());
    assertEquals(2, BVykonKeyboardDialog.open(null, "T", "hello", 3, 5, 6, 7, 8));
    // A text body is wrapped in a left-aligned label.
    BLabel label = (BLabel)seen.get(1).getContent();
    assertEquals("hello", label.getText());
    assertEquals(BHalign.left, label.getHalign());
  }

  // 17: the demo frame holds a text field and the platform keyboard on it.
  @Test public void demoOpensFrame()
  {
    BVykonKeyboard.main(new String[0]);
    List<BWindow> w = UiEnv.get().getWindows();
    // The newest window in UiEnv's list is the frame that main just opened.
    BEdgePane pane = (BEdgePane)((BFrame)w.get(w.size() - 1)).getContent();
    assertSame((BTextField)pane.get("top"), ((BKeyboard)pane.get("center")).getEditor());
  }

  /**
   * row puts one key's attributes in a single row; callers may close the key early and append more
   * keys, as layoutRulesAndSpecialKeys does.
   */
  static String k(String rows) { return "<keyboard>" + rows + "</keyboard>"; }
  static String row(String attrs) { return k("<row><key " + attrs + "/></row>"); }

  // Layout format rules; alt and arrow keys.
  @Test public void layoutRulesAndSpecialKeys() throws Exception
  {
    // The minimum valid key attributes, so each case below breaks exactly one rule.
    String a = "code='1' normal='a' ";
    String[][] cases = {
      {"<kb/>", "Expecting <keyboard> not <kb>"},
      {"<keyboard a='1'/>", "No attributes allowed on <keyboard>"},
      {k("<row a='1'/>"), "No attributes allowed on <row>"},
      {k("<x/>"), "Expecting <row> not <x>"},
      {k("<row><x/></row>"), "Expecting <key> not <x>"},
      {k("<row><key " + a + "><x/></key></row>"), "No children allowed in <key>"},
      {row("normal='a'"), "'code' attribute required for <key>"},
      {row("code='1'"), "'normal' attribute required for <key>"},
      {row("code='x' normal='a'"), "'code' value must be an integer: x"},
      {row("code='1' normal='ab'"), "'normal' value must be 1 char long: ab"},
      {row(a + "shift=''"), "'shift' value must be 1 char long: "},
      {row(a + "alt='xy'"), "'alt' value must be 1 char long: xy"},
      {row(a + "z='1'"), "Invalid attribute for <key>: 'z'"}};
    for (String[] c : cases) {
      // Each case must throw XException with exactly this message; fail(c[0]) names any XML that
      // parsed without error.
      try { parse(c[0]); fail(c[0]); }
      catch (XException e) { assertEquals(c[1], e.getMessage()); }
    }
    // Alt (code 18), a with alt @, then codes 37 to 40, which become the left, up, right and down
    // arrows.
    VykonKeyboardLayout l = parse(row("code='18' normal=' ' label='Alt'/><key code='65' normal='a' alt='@'/>"
      + "<key code='37' normal='l'/><key code='38' normal='u'/><key code='39' normal='r'/><key code='40' normal='d'"));
    BTextField ed = new BTextField("");
    BVykonKeyboard kb = new BVykonKeyboard(ed, l);
    // Buttons 2 to 5 are the arrows: their captions are blank and their images end in
    // arrowLeft.png and so on, which the regex cuts down to the direction.
    List<BAbstractButton> arrows = find(kb, BAbstractButton.class).subList(2, 6);
    assertEquals("[Alt, a, , , , ]", caps(kb));
    assertEquals("[Left, Up, Right, Down]",
      arrows.stream().map(b -> (b.getImage() + "").replaceAll(".*arrow|\\.png", "")).toList() + "");
    press(kb, "a");
    arrows.get(0).press(); // left
    press(kb, "Alt @");
    for (int i = 1; i < 4; i++) arrows.get(i).press(); // up, right, down
    press(kb, "Alt a");
    // Typing a, moving left and typing @ under Alt gives "@a". After up, right and down the caret
    // is past a, and once Alt is pressed off again, a appends to give "@aa".
    assertEquals("@aa", ed.getText());
  }
}
