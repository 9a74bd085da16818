/*
 * Wraps a body in an option dialog, places it at the given screen bounds, opens it and returns the
 * dialog's result code.
 */
package com.valdalia.vykonProGuestBook.visitor.ui;

import com.tridium.ui.BOptionDialog;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

/**
 * BVykonKeyboardDialog opens an option dialog with the given content
 * at the given screen bounds.
 */

public class BVykonKeyboardDialog extends BDialog
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BVykonKeyboardDialog.class);

	public static int open( BWidget parent, String title, Object body, int buttons, double x, double y, double w, double h) {
		BWidget inner = null;
		if( body instanceof BWidget ) {
			inner = (BWidget)body;
		}
		else {
			// Any body that is not a widget, including null, becomes a left-aligned label of its
			// String.valueOf text, so a null body shows as "null".
			inner = new BLabel(String.valueOf(body),BHalign.left);
		}
		BOptionDialog popup = new BOptionDialog(parent,title,inner,buttons,null,null);
		popup.setScreenBounds(x,y,w,h);
		popup.open();
		return popup.getResult();
	}

}
