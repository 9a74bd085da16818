package com.valdalia.vykonProGuestBook;

import com.valdalia.vykonProGuestBook.enums.BDepartmentsEnum;
import com.valdalia.vykonProGuestBook.visitor.BVisitorExt;
import com.valdalia.vykonProGuestBook.visitor.BVisitorInfo;

import javax.baja.history.BCapacity;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BFormat;
import javax.baja.util.BTypeSpec;

/**
 * Visitor log component. Visitors signing in and out are recorded
 * as GuestBookRecords in a local history.
 */
public class BGuestBook extends BComponent
{
	/**
	 * Name of the history, formatted against this component.
	 * The default value is the name of this component.
	 */
	public static final Property historyName = newProperty(256, BFormat.make("%name%"), null);

	/**
	 * Name of the history.
	 */
	public BFormat getHistoryName() { return (BFormat)get(historyName); }
	public void setHistoryName(BFormat v) { set(historyName, v, null); }
	
	
	/**
	 * Format resolving to the name of the parent component.
	 */
	public static final Property historyNameFormat = newProperty(6, BFormat.make("%parent.name%"), null);
	
	/**
	 * Format resolving to the name of the parent component.
	 */
	public BFormat getHistoryNameFormat() { return (BFormat)get(historyNameFormat); }
	public void setHistoryNameFormat(BFormat v) { set(historyNameFormat, v, null); }
	
	/**
	 * The maximum number of records (or limited by time range)
	 * that's configured to be retained in the history.
	 */
	public static final Property capacity = newProperty(256, BCapacity.makeByRecordCount(500), null);
	
	/**
	 * The maximum number of records (or limited by time range)
	 * that's configured to be retained in the history.
	 */
	public BCapacity getCapacity() { return (BCapacity)get(capacity); }
	public void setCapacity(BCapacity v) { set(capacity, v, null); }
	
	/**
	 * Extension holding the visitors.
	 */
	public static final Property visitors = newProperty(0, new BVisitorExt(), null);
	
	/**
	 * Extension holding the visitors.
	 */
	public BVisitorExt getVisitors() { return (BVisitorExt)get(visitors); }
	public void setVisitors(BVisitorExt v) { set(visitors, v, null); }
	
	/**
	 * Company visiting options.
	 */
	public static final Property visitingFacet = newProperty(256, BFacets.makeEnum(BEnumRange.make(BDepartmentsEnum.TYPE)), null);
	
	/**
	 * Company visiting options.
	 */
	public BFacets getVisitingFacet() { return (BFacets)get(visitingFacet); }
	public void setVisitingFacet(BFacets v) { set(visitingFacet, v, null); }
	
	/**
	 * Icon image used in the wizard.
	 */
	public static final Property wizardImage = newProperty(256, BOrd.make("module://vykonProGuestBook/images/VykonTransparent.gif"), null);
	
	/**
	 * Icon image used in the wizard.
	 */
	public BOrd getWizardImage() { return (BOrd)get(wizardImage); }
	public void setWizardImage(BOrd v) { set(wizardImage, v, null); }
	
	/**
	 * Title text used in the wizard.
	 */
	public static final Property wizardTitle = newProperty(256, "Visitor Sign In Log", null);
	
	/**
	 * Title text used in the wizard.
	 */
	public String getWizardTitle() { return getString(wizardTitle); }
	public void setWizardTitle(String v) { setString(wizardTitle, v, null); }
	
	/**
	 * Description used in the wizard.
	 */
	public static final Property wizardDescription = newProperty(256, "vykonPro Visitor Log", null);
	
	/**
	 * Description used in the wizard.
	 */
	public String getWizardDescription() { return getString(wizardDescription); }
	public void setWizardDescription(String v) { setString(wizardDescription, v, null); }
	
	/**
	 * Whether the representing field is autofilled.
	 */
	public static final Property useAutofillRepresenting = newProperty(256, false, null);
	
	/**
	 * Whether the representing field is autofilled.
	 */
	public boolean getUseAutofillRepresenting() { return getBoolean(useAutofillRepresenting); }
	public void setUseAutofillRepresenting(boolean v) { setBoolean(useAutofillRepresenting, v, null); }
	

	/**
	 * Autofill value for the representing field.
	 */
	public static final Property autofillRepresenting = newProperty(256, "none", null);
	
	/**
	 * Autofill value for the representing field.
	 */
	public String getAutofillRepresenting() { return getString(autofillRepresenting); }
	public void setAutofillRepresenting(String v) { setString(autofillRepresenting, v, null); }


	/**
	 * Whether the visiting field is autofilled.
	 */
	public static final Property useAutofillVisiting = newProperty(256, false, null);
	
	/**
	 * Whether the visiting field is autofilled.
	 */
	public boolean getUseAutofillVisiting() { return getBoolean(useAutofillVisiting); }
	public void setUseAutofillVisiting(boolean v) { setBoolean(useAutofillVisiting, v, null); }

	/**
	 * Autofill value for the visiting field.
	 */
	public static final Property autofillVisiting = newProperty(256, "none", null);
	
	/**
	 * Autofill value for the visiting field.
	 */
	public String getAutofillVisiting() { return getString(autofillVisiting); }
	public void setAutofillVisiting(String v) { setString(autofillVisiting, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
		public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BGuestBook.class);
	
	////////////////////////////////////////////////////////////////
	// Component
	////////////////////////////////////////////////////////////////
	
	/**
	 * Called when a property on this component was changed.
	 * Update capacity and name of local history.
	 */
	public void changed(Property prop, Context cx)
	{
		// Do nothing if this component isn't running.
		if (!isRunning()) return;
		// Only capacity and history name changes reconfigure the history; every other property
		// change is ignored here. The isRunning check above keeps this from running before the
		// component has started.
		if (prop.equals(capacity) || prop.equals(historyName))
		{
			// Failures are printed and swallowed, so the property value stays set even when the
			// history could not be reconfigured.
			try { updateConfig();  }
	    	catch (Exception e)    { e.printStackTrace(); }
	    }
	}
	

	
	/////////////////////////////////////////////////
	// History (Log)
	/////////////////////////////////////////////////	
	public void addVisitor (BVisitorInfo data) 
	{
		try 
		{
			// Without a history service the visitor is silently not logged, with no message.
			service = (BHistoryService)Sys.getService(BHistoryService.TYPE);
		} 
		catch (ServiceNotFoundException e) { return; }

		try 
		{
			BHistoryService hs = (BHistoryService)Sys.getService(BHistoryService.TYPE);
			BHistoryDatabase database = hs.getDatabase();
			if (database == null)
			{
				System.out.println("Local history database not available.");
				return;
			}
			
			// The id is the station name plus the resolved history name. createConfig and
			// removeVisitor build the same id, so all three must change together or records go to
			// different histories.
			BHistoryId historyId = BHistoryId.make(Sys.getStation().getStationName(),
					resolveHistoryName());	

			// The history is created lazily on the first sign-in. createHistory swallows its own
			// errors, so a failed creation surfaces only when getHistory below throws into the
			// catch.
			if(!database.exists(historyId)) createHistory();
						
			BIHistory history = database.getHistory(historyId);					
			BAbsTime newest = history.getLastTimestamp();


			BAbsTime timeIn = data.getTimeIn();

			// Appends must be strictly later than the last record. A sign-in with the same instant
			// as the previous one, or an earlier one, is dropped with only a console message.
			if(timeIn.isAfter(newest))
			{
			// appending visitor data as log entry
				history.append(
						new BGuestBookRecord(timeIn, BAbsTime.NULL, data.getBadgeNumber(), 
								data.getLastName(), data.getFirstName(), 
								data.getRepresenting(), data.getVisiting())
						);	
			}
			else System.out.println (timeIn.encodeToString() + " is before " + newest.encodeToString() + " for " + historyId + ", cannot append record");
		} 
		catch (Exception e) { System.out.println("Error creating the history..."); e.printStackTrace(); }
	}
  
	public void removeVisitor (BVisitorInfo data)
	{		
		try 
		{
			BHistoryService hs = (BHistoryService)Sys.getService(BHistoryService.TYPE);
			BHistoryDatabase database = hs.getDatabase();

			if (database == null)
			{
				System.out.println("Local history database not available.");
				return;
			}

			BHistoryId historyId = BHistoryId.make(Sys.getStation().getStationName(),
					resolveHistoryName());	

			// Unlike addVisitor, this never creates the history. A missing history ends up in the
			// catch below.
			BIHistory history = database.getHistory(historyId);		
			
			BAbsTime timeIn     = data.getTimeIn();
			BAbsTime timeOut    = data.getTimeOut();
			String badgeNumber  = data.getBadgeNumber();
			String lastName     = data.getLastName();
			String firstName    = data.getFirstName();
			String representing = data.getRepresenting();
			String visiting     = data.getVisiting();
						
			// The record carries the same time in that addVisitor appended with, now with the
			// sign-out time filled in.
			history.update(new BGuestBookRecord(timeIn, timeOut, badgeNumber, lastName, firstName, representing, visiting), null);

		} 
		catch (Exception e) { System.out.println(e); }
	}

	/**
	 * Declares Exception but catches everything itself. If the database is missing, it returns
	 * without creating anything.
	 */
	public void createHistory()
	throws Exception
	{
		try 
		{
			BHistoryConfig config = createConfig();
			
			BHistoryService hs = (BHistoryService)Sys.getService(BHistoryService.TYPE);
			BHistoryDatabase database = hs.getDatabase();
			if (database == null)
			{
				System.out.println("Local history database not available.");
				return;
			}

			database.createHistory(config);

		} 
		catch (Exception e) { e.printStackTrace(); }
	}

	private final BHistoryConfig createConfig()
	throws Exception
	{
		BHistoryId hid = BHistoryId.make(Sys.getStation().getStationName(),
				resolveHistoryName());
		// Stored records are decoded through this module and type name, so renaming
		// BGuestBookRecord or the module breaks reading existing histories.
		BTypeSpec rt = BTypeSpec.make("vykonProGuestBook", "GuestBookRecord");

		BHistoryConfig hc = new BHistoryConfig(hid, rt);
		hc.setSource(BOrdList.make(getSourceOrd()));
		hc.setSourceHandle(getHandleOrd());
		hc.setTimeZone(BTimeZone.getLocal());
		// Capacity is read at config time. Changing it later only takes effect through
		// updateConfig.
		hc.setCapacity(getCapacity());
		return hc;
	}

	private final void updateConfig()
	throws Exception
	{		
		BHistoryService hs = (BHistoryService)Sys.getService(BHistoryService.TYPE);
		BHistoryDatabase database = hs.getDatabase();

		if (database == null)
		{
			System.out.println("Local history database not available.");
			return;
		}

		database.reconfigureHistory(createConfig());
	}
	
	public String resolveHistoryName()
	{
		// Unescaping before escaping means an already escaped name is not escaped twice. Both
		// "Lobby Log" and "Lobby$20Log" become "Lobby$20Log".
		return SlotPath.escape(SlotPath.unescape(getHistoryName().format(this)));
	}

	public BOrd getSourceOrd()
	{
		BComponentSpace s = this.getComponentSpace();
		// Returns null when the component is not mounted in a component space.
		if (s == null) return null;
		BOrd o = s.getOrdInSession();
		// Returns null when the space has no session ord.
		if (o == null) return null;
		return BOrd.make(o, getSlotPathOrd());
	}
	
	
	////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////
	
	private final void initFields()
	{
		service = null;
		config = null;
		ticket = null;
	}
	
	BHistoryService service;
	BHistoryConfig config;
	Clock.Ticket ticket;
		
	public BGuestBook()
	{
		super();
		initFields();
	}
	
	@Override
	public BIcon getIcon()
	{
		return icon;
	}
	private static final BIcon icon =
		BIcon.std("alphabetize.png");
}
