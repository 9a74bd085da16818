/*
 * Checks that a guest book on a running station logs each visitor to the station's history
 * database: adding a visitor stamps time in and writes a record, removing one stamps time out into
 * that same record, and the book's capacity and history name settings reshape the history. The
 * helpers find the database through the history service and read records back by history name.
 * signIn adds a visitor with fixed details after a short pause. Most tests build a new "demo"
 * station through GuestBookDemo.setup, so the Lobby history is named from that station.
 */
package com.valdalia.vykonProGuestBook;

import static org.junit.Assert.*;

import com.valdalia.vykonProGuestBook.enums.BDepartmentsEnum;
import com.valdalia.vykonProGuestBook.visitor.BVisitorExt;
import com.valdalia.vykonProGuestBook.visitor.BVisitorInfo;
import demo.GuestBookDemo;

import java.util.List;

import javax.baja.history.BCapacity;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BStation;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.util.BFormat;

import org.junit.Test;

public class StationTest
{
  /**
   * Looks the service up through Sys on every call, so it reaches whichever station is running.
   * With no history service the lookup throws ServiceNotFoundException, as
   * withoutHistoryServiceNothingIsLogged expects.
   */
  static BHistoryDatabase db() { return ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase(); }

  static List<BHistoryRecord> records(String name) throws Exception
  {
    // The id pairs the running station's name with the history name. On station demo,
    // records("Lobby") reads the same history that the tests fetch with make("demo", "Lobby").
    return db().getHistory(BHistoryId.make(Sys.getStation().getStationName(), name)).getRecords();
  }

  /**
   * The cast holds because the Lobby history's record type is the guest book record, which
   * signInIsLogged asserts.
   */
  public static BGuestBookRecord record(int i) throws Exception { return (BGuestBookRecord)records("Lobby").get(i); }

  /** Signs a visitor in, a millisecond after the last one. */
  public static BVisitorInfo signIn(BVisitorExt ext, String badge) throws Exception
  {
    // Keeps consecutive sign-ins at distinct instants. signInIsLogged shows that a visitor at the
    // same instant as the last record is dropped, so back-to-back sign-ins could lose one.
    Thread.sleep(2);
    // Both times start as NULL; the tests expect the extension to stamp time in when the visitor
    // is added and time out when it is removed.
    BVisitorInfo v = new BVisitorInfo(BAbsTime.NULL, BAbsTime.NULL, badge, "Ada", "Lovelace", "Acme", "Sales");
    // The trailing "?" lets the extension choose a unique name, so callers remove by getName().
    // The first visitor ends up named "user", which withoutHistoryServiceNothingIsLogged relies
    // on.
    ext.add("user?", v);
    return v;
  }

  @Test public void signInIsLogged() throws Exception
  {
    GuestBookDemo demo = GuestBookDemo.setup("demo");
    BVisitorInfo a = signIn(demo.lobby.getVisitors(), "7");
    signIn(demo.lobby.getVisitors(), "8");
    assertNotEquals(BAbsTime.NULL, a.getTimeIn());
    BIHistory h = db().getHistory(BHistoryId.make("demo", "Lobby"));
    assertEquals(500, h.getConfig().getCapacity().getMaxRecords());
    assertEquals("vykonProGuestBook:GuestBookRecord", h.getConfig().getRecordType().toString());
    // Two sign-ins give two records, in sign-in order: record 0 holds a's time in and record 1
    // holds badge 8.
    assertEquals(2, records("Lobby").size());
    assertEquals(a.getTimeIn(), record(0).getTimestamp());
    assertEquals("8", record(1).getBadge());
    // the same instant as the last record is dropped
    BVisitorInfo same = new BVisitorInfo(h.getLastTimestamp(), BAbsTime.NULL, "9", "", "", "", "");
    // Its time in equals the history's last timestamp, so no record is added and the count stays
    // 2.
    demo.lobby.addVisitor(same);
    assertEquals(2, records("Lobby").size());
  }

  @Test public void withoutHistoryServiceNothingIsLogged() throws Exception
  {
    BStation station = new BStation("bare");
    BGuestBook book = new BGuestBook();
    station.add("Lobby", book);
    station.start();
    BVisitorInfo v = signIn(book.getVisitors(), "1");
    // Removing the visitor still stamps time out even though nothing can be logged.
    book.getVisitors().remove("user");
    assertNotEquals(BAbsTime.NULL, v.getTimeOut());
    assertThrows(ServiceNotFoundException.class, () -> Sys.getService(BHistoryService.TYPE));
  }

  @Test public void signOutIsLogged() throws Exception
  {
    BVisitorExt ext = GuestBookDemo.setup("demo").lobby.getVisitors();
    BVisitorInfo a = signIn(ext, "7");
    signIn(ext, "8");
    // Removal is by the generated name, because the visitors were added as "user?".
    ext.remove(a.getName());
    assertNotEquals(BAbsTime.NULL, a.getTimeOut());
    // Sign-out fills the time out of a's existing record rather than adding a new record. Record 1
    // is still signed in and keeps a NULL time out.
    assertEquals(a.getTimeOut(), record(0).getTimestampOut());
    assertEquals(a.getTimeIn(), record(0).getTimestamp());
    assertEquals(BAbsTime.NULL, record(1).getTimestampOut());
  }

  @Test public void signOutAllVisitors() throws Exception
  {
    BVisitorExt ext = GuestBookDemo.setup("demo").lobby.getVisitors();
    // Run first on an empty extension to show it does not fail when there are no visitors.
    ext.signOutAllVisitors();
    signIn(ext, "7");
    signIn(ext, "8");
    ext.signOutAllVisitors();
    assertEquals(0, ext.getChildren(BVisitorInfo.class).length);
    assertNotEquals(BAbsTime.NULL, record(0).getTimestampOut());
    assertNotEquals(BAbsTime.NULL, record(1).getTimestampOut());
  }

  @Test public void historyFollowsSettings() throws Exception
  {
    BGuestBook book = GuestBookDemo.setup("demo").lobby;
    for (int i = 0; i < 3; i++) signIn(book.getVisitors(), "b" + i);
    // Shrinking the capacity to 2 after three sign-ins trims b0, which leaves b1 as record 0.
    book.setCapacity(BCapacity.makeByRecordCount(2));
    assertEquals(2, records("Lobby").size());
    assertEquals("b1", record(0).getBadge());
    BIHistory h = db().getHistory(BHistoryId.make("demo", "Lobby"));
    assertEquals(book.getNavOrd().toString(), h.getConfig().getSource().toString());
    book.setHistoryName(BFormat.make("Lobby Log"));
    // The space is escaped to $20, and an already escaped name resolves unchanged rather than
    // being escaped twice.
    assertEquals("Lobby$20Log", book.resolveHistoryName());
    book.setHistoryName(BFormat.make("Lobby$20Log"));
    assertEquals("Lobby$20Log", book.resolveHistoryName());
    signIn(book.getVisitors(), "x");
    // Sign-ins after a rename go to the history under the new name.
    assertEquals("x", ((BGuestBookRecord)records("Lobby$20Log").get(0)).getBadge());
  }

  @Test public void recordsReadBack() throws Exception
  {
    BVisitorExt ext = GuestBookDemo.setup("demo").lobby.getVisitors();
    ext.remove(signIn(ext, "7").getName());
    BGuestBookRecord r = record(0);
    assertEquals("Ada", r.getFirstName());
    assertEquals("Lovelace", r.getLastName());
    StringBuffer b = new StringBuffer();
    r.toDataSummary(b, null);
    // The summary is time out, badge, last name, first name, representing and visiting, each
    // followed by a space.
    assertEquals(r.getTimestampOut().toString(null) + " 7 Lovelace Ada Acme Sales ", b.toString());
  }

  @Test public void departments()
  {
    assertSame(BDepartmentsEnum.humanResources, BDepartmentsEnum.make(1));
    assertSame(BDepartmentsEnum.shipping, BDepartmentsEnum.make("shipping"));
    assertThrows(RuntimeException.class, () -> BDepartmentsEnum.make("cafeteria"));
    assertThrows(RuntimeException.class, () -> BDepartmentsEnum.make(5));
    // A new book's visiting facet carries the department range, ordinals 0 to 4; ordinal 1 is
    // shown as "Human Resources".
    BEnumRange range = (BEnumRange)new BGuestBook().getVisitingFacet().getFacet("range");
    assertArrayEquals(new int[] { 0, 1, 2, 3, 4 }, range.getOrdinals());
    assertEquals("Human Resources", range.getDisplayTag(1, null));
  }

  @Test public void containment()
  {
    BGuestBook book = new BGuestBook();
    // The visitor extension accepts only visitor children, and the extension itself may only sit
    // under a guest book.
    assertThrows(IllegalArgumentException.class, () -> book.getVisitors().add("x", new BComponent()));
    assertThrows(IllegalArgumentException.class, () -> new BComponent().add("visitors", new BVisitorExt()));
    // Adding a visitor to the extension of a book on no station must not throw.
    book.getVisitors().add("v", new BVisitorInfo());
  }
}
