package com.valdalia.vykonProGuestBook.visitor.ui;

import com.tridium.ui.BKeyboard;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BFrame;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.Lexicon;

// An on-screen keyboard widget.

public class BVykonKeyboard extends BGridPane {

	/**
	 * Registers the class with the Baja type system; getType must return this same TYPE.
	 */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BVykonKeyboard.class);

	// Target editor, the created key buttons and the modifier states
	BTextEditor editor;
	/**
	 * Holds every key button in creation order, so the shift and alt commands can refresh all
	 * captions.
	 */
	ArrayList buttons;
	boolean shift;
	boolean alt;

	// Default constructor
	public BVykonKeyboard() { 
		// Builds no rows and leaves editor unset; only the constructors taking a text editor set
		// it.
		init();
	}
	
	public BVykonKeyboard(BTextEditor te)
	{
		this(te,null);
	}
	
	// You can also create a keyboard with a custom layout.
	public BVykonKeyboard(BTextEditor te, VykonKeyboardLayout layout) {
		// init must run first because the layout loop appends to buttons.
		init();
		
		// Any failure, including a layout that cannot be loaded or parsed, is rethrown as an
		// unchecked BajaRuntimeException.
		try {
			this.editor = te; 
			this.setColumnCount(1);
			this.setColumnAlign(BHalign.center);
			this.setRowGap(-1);

			// A null layout selects the one for the system language.
			VykonKeyboardLayout m = layout!=null ? layout : VykonKeyboardLayout.make();

			// Long walk through the layout info.
			for( int ix=0; ix<m.getRowCount(); ++ix ) {
				int sz = m.getKeyCount(ix);
				BGridPane row = new BGridPane(sz);	
				row.setColumnGap(-1);

				// Pad up with an empty label.
				if( sz==0 ) { row.add(null,new BLabel("")); }

				// Build the button in the cell.
				for( int jx=0; jx<sz; ++jx ) {
					VykonKeyboardLayout.Key key = m.getKey(ix,jx);
					BAbstractButton button = null;
					
					// Handle toggles
					if( key.code == KeyEvent.VK_SHIFT ) {
						button = new BToggleButton(new ShiftCommand(this,key));
					}
					else
					if( key.code == KeyEvent.VK_ALT ) {
						button = new BToggleButton(new AltCommand(this,key));
					}
					// Handle arrow keys
					else {
						if( key.code >= KeyEvent.VK_LEFT && key.code <= KeyEvent.VK_DOWN ) { 
							// The empty label leaves the icon as the only caption; being non-null,
							// it also makes KeyCommand send KEY_PRESSED for arrows.
							key.label = "";
							button = new BButton(new KeyCommand(this,key));
							switch(key.code ) {
							// Substitute arrow icons
							case KeyEvent.VK_LEFT:
								button.setImage(BImage.make("module://icons/x16/arrowLeft.png"));
								break;
							case KeyEvent.VK_UP:
								button.setImage(BImage.make("module://icons/x16/arrowUp.png"));
								break;
							case KeyEvent.VK_RIGHT:
								button.setImage(BImage.make("module://icons/x16/arrowRight.png"));
								break;
							case KeyEvent.VK_DOWN:
								button.setImage(BImage.make("module://icons/x16/arrowDown.png"));
								break;
							}
						}
						else {
							button = new BButton(new KeyCommand(this,key));
						}
					}

					// Use different insets for the spacebar
					if( key.code == ' ' ) { 
						// Padding and font come from lexicon text, so they can vary per locale;
						// the strings must parse as BInsets and BFont.
						button.setPadding(
							BInsets.make(
								lex.getText("keyboard.spaceKey.insets")));
					}
					else {
						button.setPadding(
							BInsets.make( 
								lex.getText("keyboard.insets")));
					}
					// Override some caption traits.
					button.setFont(BFont.make(lex.getText("keyboard.font")));
					row.add(null,button);
					buttons.add(button);
				}
				// Add row to the overall button panel.
				this.add(null,row);
			}
		}
		catch( Exception e ) {
			throw new BajaRuntimeException(e);
		}
	}

	// Boilerplate for positioning.
	public void computePreferredSize() {
		super.computePreferredSize();
		// Adds 15 pixels to the computed width; height is unchanged.
		setPreferredSize(getPreferredWidth()+15, getPreferredHeight());
	}

	// Interior class for the function (toggle) buttons.
	class ShiftCommand extends ToggleCommand {
		
		ShiftCommand(BVykonKeyboard keyboard, VykonKeyboardLayout.Key key) {
			super(keyboard,key.label);
			this.key=key;
		}
		
		public CommandArtifact doInvoke() {
			// The toggle's selection state is the modifier state.
			shift = isSelected();
			for(int ix=0; ix<buttons.size(); ++ix) {
				BAbstractButton b = (BAbstractButton)buttons.get(ix);
				// Re-setting each button's own command lets its caption follow the new modifier
				// through KeyCommand.getLabel.
				b.setCommand( b.getCommand(),true,false);
			}
			return null;
		}

		VykonKeyboardLayout.Key key;
	}

	// Interior class for the function (toggle) buttons.
		class AltCommand extends ToggleCommand {
			
			AltCommand(BVykonKeyboard keyboard, VykonKeyboardLayout.Key key) {
				super(keyboard,key.label);
				this.key=key;
			}
			
			public CommandArtifact doInvoke() {
				// Same refresh as shift; both modifiers can be on at once.
				alt = isSelected();
				for(int ix=0; ix<buttons.size(); ++ix) {
					BAbstractButton b = (BAbstractButton)buttons.get(ix);
					b.setCommand( b.getCommand(),true,false);
				}
				return null;
			}

			VykonKeyboardLayout.Key key;
		}

	// Interior class for the non-function (key) buttons.
	class KeyCommand extends Command {
		
		KeyCommand(BVykonKeyboard keyboard, VykonKeyboardLayout.Key key) {
			super(keyboard,"");
			this.key=key;
		}

		public String getLabel() {
			// A fixed label wins over any modifier; otherwise shift is checked before alt.
			if(key.label!=null ) return key.label;				
			else
			if( shift ) return key.shift+"";
			else
			if( alt ) return key.alt+"";
			else
			return key.normal+"";
		}
		
		public CommandArtifact doInvoke() {
			BWidget  w = getOwner();
			int      type;
			char     ch;
			int      mods;

			// The shift modifier 1 is AWT's SHIFT_MASK. Alt changes only the character, never mods;
			// with both modifiers on, the alt character is sent with mods 1.
			type = KeyEvent.KEY_TYPED;
			ch   = key.normal;
			mods = 0;
			if( shift ) {
				ch = key.shift;
				mods = 1;
			}
			if( alt ) {
				ch = key.alt;
			}
			// Labeled keys other than space and enter use a different event id
			if( key.label!=null && key.code!=' ' && key.code!='\n' ) type = KeyEvent.KEY_PRESSED;
			// Backspace is sent without modifiers
			if( key.code==KeyEvent.VK_BACK_SPACE ) mods=0;
				
			BKeyEvent e = new BKeyEvent(
				type,
				w,
				mods,
				key.code,
				ch );
			editor.fireKeyEvent(e);
			return null;
		}
		
		VykonKeyboardLayout.Key key;
	}
	
	protected static final Lexicon lex = Lexicon.make(BVykonKeyboard.class);

	/**
	 * Demo harness; it shows the platform BKeyboard attached to a text field, not this class.
	 */
	public static void main(String[] args) {
		BTextField te = new BTextField();
		BEdgePane pane = new BEdgePane();
		pane.setTop(te);
		pane.setCenter(new BKeyboard(te));
		BFrame f = new BFrame();
		f.setContent(pane);
		f.setScreenBounds(100,200,600,250);
		f.open();
	}

	/**
	 * Called by every constructor; both modifiers start released.
	 */
	private final void init()
	{
		buttons=new ArrayList();
		shift = false;
		alt = false;
	}
}
