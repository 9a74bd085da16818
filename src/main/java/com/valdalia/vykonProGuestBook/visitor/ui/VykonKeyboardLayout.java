/*
 * Loads on-screen keyboard layouts from XML. make() picks a file for the system language, parses
 * it into rows of Key records and caches each result by ORD string, so later calls for the same
 * ORD return the same instance. Parsing enforces a strict keyboard, row and key structure and
 * throws XException on any unexpected element, attribute or value. Callers read the result through
 * the row count, per-row key count and getKey.
 */
package com.valdalia.vykonProGuestBook.visitor.ui;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

/**
 * VykonKeyboardLayout is the packaged metric information for a given on-screen
 * keyboard.  Typically the make() method is invoked to determine the appropriate
 * layout for the system (en for english, etc) automatically.
 */

public class VykonKeyboardLayout {
	
	public static class Key {
		public int code;
		public char normal;
		public char shift;
		public char alt;
		public String label;
	}

	/**
	 * English maps to the bundled default layout; any other language, e.g. "fr", resolves to
	 * file:!lexicon/fr/keyboard.xml.
	 */
	public static VykonKeyboardLayout make() throws Exception {
		String lang = Sys.getLanguage();
		BOrd uri = null;
		if( lang.equals("en") ) uri = defLayout;
		else uri = BOrd.make("file:!lexicon/"+lang+"/keyboard.xml");
		return make(uri);
	}
	
	/**
	 * If the requested file cannot be resolved or parsed, the default is parsed into the same
	 * instance and cached under the requested ORD, so the failure is not retried; if the default
	 * also fails, the exception propagates.
	 */
	public static VykonKeyboardLayout make( BOrd uri) throws Exception {
		VykonKeyboardLayout m = (VykonKeyboardLayout)layouts.get(uri.toString(null));
		if( m==null ) {
			m = new VykonKeyboardLayout();
			try {
				m.parse(((BIFile)uri.resolve().get()).getInputStream());
				layouts.put(uri.toString(null),m);
			}
			catch(Exception e) {
				System.out.println("### Can't load keyboard for '"+uri.toString(null)+"', falling back to default.");
				m.parse(((BIFile)defLayout.resolve().get()).getInputStream());
				layouts.put(uri.toString(null),m);
			}
		}
		return m;
	}
	
	public int getRowCount() { return rows.size(); }
	/**
	 * No bounds check: a row or key index out of range throws from the list or array.
	 */
	public int getKeyCount(int i) { return ((Key[])rows.get(i)).length; }
	public Key getKey(int i, int j) { return ((Key[])rows.get(i))[j]; }

	// Parse a full keyboard layout from the given stream.
	public void parse(InputStream in) throws Exception {
		XElem root = XParser.make(in).parse();
		if( !root.name().equals("keyboard") )
			throw new XException("Expecting <keyboard> not <"+root.name()+'>', root);
		if( root.attrSize() != 0 )
			throw new XException("No attributes allowed on <keyboard>", root);
		parseRows(root.elems());
	}

	// Parse the <row> elements of a layout.
	private final void parseRows(XElem[] children) {
		// A fresh list on each call, so reparsing after a failed attempt replaces partial rows
		// rather than appending.
		rows = new ArrayList();
		for(int i=0; i<children.length; ++i) {
			XElem elem = children[i];
			if( !elem.name().equals("row") )
				throw new XException("Expecting <row> not <"+elem.name()+'>', elem);
			if( elem.attrSize() != 0 )
				throw new XException("No attributes allowed on <row>", elem);
			rows.add(parseRow(elem.elems()));
		}
	}

	// Parse an individual row of keys.
	private final Key[] parseRow(XElem[] children) {
		// A row with no key children yields an empty array; the keyboard widget pads such a row
		// with an empty label.
		ArrayList v = new ArrayList();
		for(int i=0; i<children.length; ++i) {
			XElem elem = children[i];
			String code   = null;
			String normal = null;
			String shift  = null;
			String alt    = null;
			String label  = null;
			if( !elem.name().equals("key") )
				throw new XException("Expecting <key> not <"+elem.name()+'>', elem);
			if( elem.elems().length != 0 )
				throw new XException("No children allowed in <key>", elem);
			for(int j=0; j<elem.attrSize(); ++j) {
				String name = elem.attrName(j);
				String val  = elem.attrValue(j);
				if( name.equals("code") )
					code = val;
				else
				if( name.equals("normal") )
					normal = val;
				else
				if( name.equals("shift") )
					shift = val;
				else
				if( name.equals("alt") )
					alt = val;
				else
				if( name.equals("label") )
					label = val;
				else
					throw new XException("Invalid attribute for <key>: '"+name+'\'', elem);
			}
			
			// Validate
			if( code==null )
				throw new XException("'code' attribute required for <key>", elem);
			if( normal==null )
				throw new XException("'normal' attribute required for <key>", elem);

			Key key = new Key();
			try {
				// Must be a decimal integer, which the keyboard widget compares against KeyEvent
				// VK_ constants; a value like "0x41" is rejected.
				key.code = Integer.parseInt(code);
			}
			catch( NumberFormatException e ) {
				throw new XException("'code' value must be an integer: "+code, elem);
			}
			if( normal.length() != 1 )
				throw new XException("'normal' value must be 1 char long: "+normal, elem);
			if( shift != null && shift.length() != 1 )
				throw new XException("'shift' value must be 1 char long: "+shift, elem);
			if( alt != null && alt.length() != 1 )
				throw new XException("'alt' value must be 1 char long: "+alt, elem);
			
			key.normal = normal.charAt(0);
			// A missing shift or alt falls back to the normal char, e.g. normal="a" with neither
			// gives shift 'a' and alt 'a'.
			key.shift = shift==null?key.normal:shift.charAt(0);
			key.alt = alt==null?key.normal:alt.charAt(0);
			// Stays null when absent; the keyboard widget then captions the button with the char
			// for the current modifier.
			key.label = label;
			
			v.add(key);
		}
		return (Key[])v.toArray(new Key[v.size()]);
	}
	
	// cache static instances of layouts according to their ORD.
	private static HashMap layouts = new HashMap();

	// default keyboard - english
	private static final BOrd defLayout = BOrd.make("module://vykonProGuestBook/com/valdalia/vykonProGuestBook/visitor/ui/keyboard.xml");

	// instance variables
	private ArrayList rows;

	// lexicon text
	protected static final Lexicon lex = Lexicon.make(VykonKeyboardLayout.class);
}
