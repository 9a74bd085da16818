package com.valdalia.vykonProGuestBook;

import static org.junit.Assert.*;

import com.valdalia.vykonProGuestBook.visitor.BVisitorExt;
import com.valdalia.vykonProGuestBook.visitor.BVisitorInfo;
import demo.GuestBookDemo;

import java.util.List;

import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;

import org.junit.Test;

public class StationTest
{
  static BIHistory history(String name)
  {
    return ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase().getHistory(BHistoryId.make("demo", name));
  }

  static BVisitorInfo visitor(String badge)
  {
    return new BVisitorInfo(BAbsTime.NULL, BAbsTime.NULL, badge, "Ada", "Lovelace", "Acme", "Sales");
  }

  @Test public void signInIsLogged() throws Exception
  {
    GuestBookDemo demo = GuestBookDemo.setup("demo");
    BVisitorExt ext = demo.lobby.getVisitors();
    ext.add("user?", visitor("7"));
    List<BHistoryRecord> records = history("Lobby").getRecords();
    assertEquals(1, records.size());
    BGuestBookRecord r = (BGuestBookRecord)records.get(0);
    assertEquals("7", r.getBadge());
    assertEquals(((BVisitorInfo)ext.get("user")).getTimeIn(), r.getTimestamp());
  }
}
