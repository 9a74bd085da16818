/*
 * Defines the record type kept in the guest book history: the inherited timestamp holds the
 * sign-in time, and six properties add the sign-out time, badge number, last and first name,
 * representing and visiting. The full constructor builds a record from visitor data. doWrite and
 * doRead serialize those six fields in one fixed order, so the two must always change together.
 * toDataSummary renders the same fields as one space-separated line.
 */
package com.valdalia.vykonProGuestBook;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.history.BHistoryRecord;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * History record of a single visitor: time in (record timestamp),
 * time out, badge, name, representing and visiting.
 */
public class BGuestBookRecord extends BHistoryRecord
{
	/**
	 * timestampOut defaults to BAbsTime.NULL; BGuestBook.addVisitor passes that value at sign-in,
	 * so NULL marks a visitor who has not signed out yet.
	 */
	public static final Property timestampOut = newProperty(0, BAbsTime.NULL, null);
	public static final Property badge        = newProperty(0, "", null);
	public static final Property lastName     = newProperty(0, "", null);
	public static final Property firstName    = newProperty(0, "", null);
	public static final Property representing = newProperty(0, "", null);
	public static final Property visiting     = newProperty(0, "", null);

	//////////////////////////////////////////
	// Log Properties 
	//////////////////////////////////////////
	public BAbsTime getTimestampOut() 
	{ 
	    return (BAbsTime)get(timestampOut); 
    }
	
	public void setTimestampOut(BAbsTime time)
	{
		set(timestampOut, time, null);
	}
	
	public String getBadge()
	{
		return getString(badge);
	}
	
	public void setBadge(String s)
	{
		setString(badge, s, null);
	}
	
	public String getLastName()
	{
		return getString(lastName);
	}
	
	public void setLastName(String s)
	{
		setString(lastName, s, null);
	}
	
	public String getFirstName()
	{
		return getString(firstName);
	}
	
	public void setFirstName(String s)
	{
		setString(firstName, s, null);
	}
	
	public String getRepresenting()
	{
		return getString(representing);
	}
	
	public void setRepresenting(String s)
	{
		setString(representing, s, null);
	}
	
	public String getVisiting()
	{
		return getString(visiting);
	}
	
	public void setVisiting(String s)
	{
		setString(visiting, s, null);
	}
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BGuestBookRecord.class);
	

	//////////////////////////////////////////
	// Data Management
	//////////////////////////////////////////	
	/**
	 * Read the fields of this object from input.
	 */
	protected void doRead(DataInput in)
	throws IOException
	{
		// The order must mirror doWrite exactly: the out time first, then five UTF strings;
		// reordering one side alone would misread every stored record.
		this.setTimestampOut((BAbsTime)BAbsTime.DEFAULT.decode(in));
		this.setBadge(in.readUTF());
		this.setLastName(in.readUTF());
		this.setFirstName(in.readUTF());
		this.setRepresenting(in.readUTF());
		this.setVisiting(in.readUTF());
	}
	
	/**
	 * Write the fields of this object to the output.
	 */
	protected void doWrite(DataOutput out)
	throws IOException
	{
        // writeUTF prefixes each string with a two-byte length, so a field whose modified UTF-8
        // form exceeds 65535 bytes throws UTFDataFormatException.
        this.getTimestampOut().encode(out);
		out.writeUTF(this.getBadge());
		out.writeUTF(this.getLastName());
		out.writeUTF(this.getFirstName());
		out.writeUTF(this.getRepresenting());
		out.writeUTF(this.getVisiting());
	}
	
	/**
	 * Returns false as the size of the record
	 * varies dependent on contained value.
	 */
	public boolean isFixedSize() { return false; }
	
	/**
	 * Appends the record's fields, separated by spaces, to the buffer.
	 */
	public void toDataSummary(StringBuffer buf, Context cx)
	{
		// Each field is followed by a space, so the summary ends with a trailing space, for
		// example "<out time> 42 Smith Ann Acme Sales ".
		buf.append(this.getTimestampOut().toString(cx));
		buf.append(' ');
		buf.append(get(badge).toString(cx));
		buf.append(' ');
		buf.append(get(lastName).toString(cx));
		buf.append(' ');
		buf.append(get(firstName).toString(cx));
		buf.append(' ');
		buf.append(get(representing).toString(cx));
		buf.append(' ');
		buf.append(get(visiting).toString(cx));
		buf.append(' ');
	}



	/**
	 * Lets a record be created empty and then filled field by field through doRead.
	 */
	public BGuestBookRecord() {}
	
	//////////////////////////////////////////
	// Creates History Record
	//////////////////////////////////////////
	public BGuestBookRecord(BAbsTime timeIn, BAbsTime timeOut, String badgeNumber, String lastName, String firstName, String representing, String visiting)
	{
		// timeIn becomes the inherited record timestamp, so history ordering and BGuestBook's
		// later-than-newest append check both compare sign-in times.
		this.setTimestamp(timeIn);
		this.setTimestampOut(timeOut);
		this.setBadge(badgeNumber);
		this.setLastName(lastName);
		this.setFirstName(firstName);
		this.setRepresenting(representing);
		this.setVisiting(visiting);
	}
	

}
