/*
 * Shows a one-page Niagara sign-in wizard that collects a visitor's badge number, first and last
 * name and, unless the guest book autofills them, the company represented and the person or
 * department visited, then adds a new BVisitorInfo to the BVisitorExt. Every edit goes through a
 * per-field text model that records the input time and re-checks isStep1Valid to enable Finish.
 * Without a hardware keyboard, clicking a field opens an on-screen keyboard dialog on a copy of
 * its text. When return-home on inactivity is set, a java.util.Timer checks every 10 seconds
 * whether the last input is older than the configured inactivity time and closes the wizard.
 */
package com.valdalia.vykonProGuestBook.visitor.wizard;

import com.tridium.ui.UiEnv;
import com.valdalia.vykonProGuestBook.BGuestBook;
import com.valdalia.vykonProGuestBook.visitor.BVisitorExt;
import com.valdalia.vykonProGuestBook.visitor.BVisitorInfo;
import com.valdalia.vykonProGuestBook.visitor.ui.BVisitorManager;
import com.valdalia.vykonProGuestBook.visitor.ui.BVykonKeyboard;
import com.valdalia.vykonProGuestBook.visitor.ui.BVykonKeyboardDialog;
import com.valdalia.vykonProGuestBook.visitor.ui.VykonKeyboardLayout;

import java.util.Timer;
import java.util.TimerTask;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.Size;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.text.PasswordRenderer;
import javax.baja.ui.text.TextController;
import javax.baja.ui.text.TextModel;
import javax.baja.ui.util.UiLexicon;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.ui.wizard.WizardModel;
import javax.baja.workbench.view.BWbComponentView;

/**
 * The wizard content of the signin wizard
 *
 */
public class SignInWizardModel extends WizardModel
{
	//////////////////////////////////////////////////////////////////////////
	// Construction
	//////////////////////////////////////////////////////////////////////////
	public SignInWizardModel(BWbComponentView view, BComponent base, BVisitorInfo visitorInfo)
	{
		// Text fields are created before init runs, because buildStep1 attaches models and
		// controllers to these same instances.
		initFields();
		this.view = view;
		// The component passed in must be a BVisitorExt or this cast throws; the guest book it
		// returns supplies every autofill flag read later.
		this.base = (BVisitorExt) base;
		this.guestBook = this.base.getGuestBook();
		this.visitorInfo = visitorInfo;
	}
	
	private void initFields()
	{
		finish = false;
		currentStep = 1;
		
		badge = new BTextField("");
		first = new BTextField("");
		last = new BTextField("");
		representing = new BTextField("");
	}
	//////////////////////////////////////////////////////////////////////////
	// WizardModel
	//////////////////////////////////////////////////////////////////////////
	@Override
	public void back()
	{
	}

	@Override
	public boolean cancel()
	{
    	// The timer is only created when inactivity return is enabled, so it can be null here;
    	// stopping it prevents a later tick from closing an already cancelled wizard.
    	if(timer != null)
		{
    		timer.cancel();
		}
		return true;
	}
	
	public String getTitle()
    {
        return guestBook.getWizardTitle();
    }
	
	public String getDescription()
    {
        return guestBook.getWizardDescription();
    }
	
	@Override
	public Size getPreferredSizeOfSteps()
	{
	    // Uses the same layout width and height that init passes to setScreenBounds, so the page
	    // and window sizes match.
	    return new Size(base.getWizardLayout().getWidth(),base.getWizardLayout().getHeight());
	}
	
	@Override
	public void init()
	{
		step1 = buildStep1();
		
		// The visiting drop-down exists only when visiting is not autofilled, so the selection
		// listener is attached only in that case.
		if (guestBook.getUseAutofillVisiting() == false)
		{
       		new WidgetSubscriber()
       		{
       			// when the user changes the visiting selection, enable/disable Finish
       			public final void modified(BWidgetEvent event)
       			{
       				// Events can arrive before the wizard is attached; the null check skips
       				// validation until then.
       				if(getWizard() != null)
       				{
       					lastInputTicks = Clock.ticks();
       					getWizard().setFinishEnabled(isStep1Valid());
       				}
       			}
       		}.subscribe(visiting);
		}
			
		
		// Only one step exists, so Back and Next are hidden and Finish, enabled by the validity
		// checks, is the only way forward.
		getWizard().setBackVisible(false);
		getWizard().setNextVisible(false);

		BLayout layout = base.getWizardLayout();
		
		getWizard().setScreenBounds(layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight());
			
		updateTo1();
	}

	@Override
	public void next()
	{
	}
	
	public void updateTo1()
	{
		// Shows step1 as page index 0 and records it as step 1.
		update(step1, 0);
		currentStep = 1;
	}
	
	@Override
	public boolean finish()
	{
		if (timer != null)
		{
			timer.cancel();
		}
		
		// Set before the save, so isFinished reports true even if the save below fails.
		finish = true;
        view.enterBusy();
		try
		{
        	BAbsTime signIn = Clock.time();
        	String badgeNo = badge.getText();
        	String firstName = first.getText();
        	String lastName = last.getText();
        	
        	String visitingWho;
        	String repCompany;
        	
        	// With autofill on, an empty autofill string is stored as "undefined" rather than an
        	// empty company; the same rule applies to visiting below.
        	if (guestBook.getUseAutofillRepresenting() == true)
        	{
	    		if (guestBook.getAutofillRepresenting().length() > 0)
	    		{
	    			repCompany = guestBook.getAutofillRepresenting();
	    		}
	    		else
	    		{
	    			repCompany = "undefined";
	    		}
        	}
        	else
        	{
        		repCompany = representing.getText();
        	}
        	
        	if (guestBook.getUseAutofillVisiting() == true)
        	{
	    		if (guestBook.getAutofillVisiting().length() > 0)
	    		{
	    			visitingWho = guestBook.getAutofillVisiting();
	    		}
	    		else
	    		{
	    			visitingWho = "undefined";
	    		}
        	}
        	else
        	{
	    		// Safe to dereference only because isStep1Valid gated Finish on a selected index
	    		// above -1 when visiting is not autofilled.
	    		visitingWho = visiting.getSelectedItem().toString();
        	}
        	
        	BVisitorInfo bvi = new BVisitorInfo(signIn, BAbsTime.NULL, badgeNo, firstName, lastName, repCompany, visitingWho);
        	// In Baja a slot name ending in "?" is made unique on add, so repeated sign-ins become
        	// separate child slots.
        	base.add("user?", bvi);
        }
		catch(Throwable t)
		{
			// Any failure shows one generic error dialog, and the finally block still ends the
			// busy state begun above.
			BDialog.error(this.view, "Error", "Cannot Signin User");
		}
		finally
		{
			this.view.exitBusy();
		}
		((BVisitorManager)this.getWizard().getOwner()).relayout();
		// Returns true in every case, so the wizard closes and the owner is relaid out even after
		// an error.
		return true;
	}
	
	public boolean isFinished()
	{
		return finish;
	}
	///////////////////////////////////////////////////////////////////////////
	// Models
	///////////////////////////////////////////////////////////////////////////
	
	class BadgeTextModel extends TextModel
	{
		
		/**
		 * Runs on every text change in the badge field: stamps lastInputTicks to restart the
		 * inactivity countdown and recomputes whether Finish is allowed; the three models below do
		 * the same for their fields.
		 */
		protected void textModified()
		{
			if(getWizard() != null)
			{
				lastInputTicks = Clock.ticks();
				getWizard().setFinishEnabled(isStep1Valid());
			}
		} 
	}
	
	class FirstTextModel extends TextModel
	{
		protected void textModified()
		{
			if(getWizard() != null)
			{
				lastInputTicks = Clock.ticks();
				getWizard().setFinishEnabled(isStep1Valid());
			}
		} 
	}
	
	class LastTextModel extends TextModel
	{
		protected void textModified()
		{
			if(getWizard() != null)
			{
				lastInputTicks = Clock.ticks();
				getWizard().setFinishEnabled(isStep1Valid());
			}
		} 
	}
	
	class RepresentingTextModel extends TextModel
	{
		protected void textModified()
		{
			if(getWizard() != null)
			{
				lastInputTicks = Clock.ticks();
				getWizard().setFinishEnabled(isStep1Valid());
			}
		}
	}
	
	// Opens an on-screen keyboard dialog for text entry when no hardware keyboard is present
	class WizardTextController
	extends TextController
	{
		@Override
	    public void mouseReleased(BMouseEvent e)
	    {
			BTextEditor tf = getEditor();

			// The dialog appears only on touch setups without a keyboard and only for editable
			// fields; otherwise the normal text controller behaviour applies.
			if (!UiEnv.get().hasKeyboard() && tf.isEditable())
			{
				try
				{
					BTextEditor copy = null;
				    BValue ent = null;
				    if (tf instanceof BTextField)
				    {
				      // Edits a copy so the original keeps its text when the dialog is cancelled;
				      // a password renderer is carried over so masked fields stay masked.
				      copy = new BTextField(((BTextField)tf).getText(), ((BTextField)tf).getVisibleColumns());
				      if ((tf.getRenderer() instanceof PasswordRenderer))
				        copy.setRenderer(new PasswordRenderer());
				      ent = copy;
				    }
				    else {
				      // Any editor other than a text field is wrapped in a scrolling text editor
				      // pane instead.
				      copy = new BTextEditor(tf.getText(), true);
				      ent = new BTextEditorPane(copy, 4, 80);
				    }
				    
				    // The copy's controller ignores mouse releases so clicking inside the dialog
				    // does not open a second keyboard dialog.
				    copy.setController(new TextController() {
					       public final void mouseReleased(BMouseEvent e)
					       {
					       }
					    });
						// Key layout comes from the keyboard XML module resource in defLayout.
						BVykonKeyboard keys = new BVykonKeyboard(copy, VykonKeyboardLayout.make(defLayout));
						BGridPane entpane = new BGridPane();
				        entpane.setColumnCount(1);
				        entpane.add("editor", ent);
				        BEdgePane pane = new BEdgePane();
				        pane.setTop(new BBorderPane(entpane, BInsets.make(0, 0, 5, 0)));
				        pane.setCenter(keys);
						BWidget panel=new BBorderPane(pane,BInsets.make(10));
						
						// Dialog position and size come from the BVisitorExt keyboard layout, just
						// as the wizard uses its wizard layout.
						BLayout layout = base.getKeyboardLayout();
						
						// 3 = OK/Cancel buttons, 1 = OK pressed
						if (BVykonKeyboardDialog.open(tf, "Text Input", panel, 3,layout.getX(), layout.getY(), layout.getWidth(),layout.getHeight()) == 1)
				          tf.setText(copy.getText());
				    
				}
				
				catch (Exception ex)
				{
					// Errors opening the keyboard are only printed; the field keeps its current
					// text.
					ex.printStackTrace();
				}
				 }
		}
	}

	
	///////////////////////////////////////////////////////////////////////////
	// Data
	///////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////
	// UI
	/////////////////////////////////////////////////

	 	static UiLexicon lex = new UiLexicon(SignInWizardModel.class);		// The lexicon used for keys/strings in this wizard
		protected final BWbComponentView view;								// The view for the workbench
		protected final BVisitorExt base;									// The BVisitorExt component that the wizard is for
		protected final BGuestBook guestBook;								// The guest book where the visitor information is saved
		protected BVisitorInfo visitorInfo;									// The user sign-in information
		private int currentStep;											// The current step in the wizard(only 1 for now is supported)
		private BWidget step1;												// The first page of the wizard
		//Info that needs to be entered
		private BTextField badge;											// New User's badge number
		private BTextField first;											// New User's first name
		private BTextField last;											// New User's last name
		private BTextField representing;									// New User's representing company
		private BListDropDown visiting;										// New User's visiting company(can be from enumeration or not)
		//Properties
		private BEnumRange range;											// The enumeration for the visiting enumeration
		private boolean finish;												// A boolean indicating whether the wizard is finished or not
		private final static BOrd defLayout = BOrd.make("module://vykonProGuestBook/com/valdalia/vykonProGuestBook/visitor/ui/keyboard.xml");
																			// The BOrd which represents the path of the xml file
																			// that defines the Vykon keyboard layout(s)
    //////////////////////////////////////////////////////////////////////////
    // Wizard
    //////////////////////////////////////////////////////////////////////////
    private final BWidget buildStep1()
    {
    	badge.setModel(new BadgeTextModel());
    	badge.setController(new WizardTextController());
    	
    	first.setModel(new FirstTextModel());
    	first.setController(new WizardTextController());
    	
    	last.setModel(new LastTextModel());
    	last.setController(new WizardTextController());
    	
    	representing.setModel(new RepresentingTextModel());
    	representing.setController(new WizardTextController());
    	
    	BEdgePane page = new BEdgePane();
        // Two columns, so labels and their input widgets alternate, giving one label and field per
        // row.
        BGridPane grid = new BGridPane(2);
        
        grid.add(null, new BLabel("Enter Badge Number"));									//adds a label for the badge number
    	grid.add(null, badge);	
    	grid.add(null, new BLabel("Enter First Name"));										//adds a label for the first name
    	grid.add(null, first);	
    	grid.add(null, new BLabel("Enter Last Name"));										//adds a label for the last name
    	grid.add(null, last);	
    	// Autofilled values get no input row; finish supplies them from the guest book instead.
    	if (guestBook.getUseAutofillRepresenting() == false)
    	{
    		grid.add(null, new BLabel("Company Representing"));								//adds a label for the representing company
    		grid.add(null, representing);													//except if using autofill representing
    	}
    	if (guestBook.getUseAutofillVisiting() == false)
    	{
    		grid.add(null, new BLabel("Select Person/Department Visiting"));				//adds a label to choose the person/department being visited
    														//except if using autofill visiting
    		visiting = new BListDropDown();
    		//Determine if enumeration setup used
    		if (guestBook.getVisitingFacet().getFacet("range") != null)
    			{
    				range = (BEnumRange) guestBook.getVisitingFacet().getFacet("range");
    				//Get Ordinals
    				int[] ords = range.getOrdinals();
    		    	
    				//Add enumeration tags to the dropdown
    				for (int x = 0 ; x < ords.length ; x++) 
    				{
    					// Items follow the order of getOrdinals, so the drop-down index is a list
    					// position, not an enum ordinal.
    					visiting.getList().addItem(range.getDisplayTag(ords[x], guestBook.getVisitingFacet()));
    				}
    			}
    			else
    			{
    				visiting.getList().addItem("none");
    			}
		
    		grid.add(null, visiting);
    	}	
		
		//set images
    	BImage image = BImage.make(guestBook.getWizardImage());
        // The image ord is resolved relative to the guest book's nav ord, and sync loads it before
        // the header is built.
        image.setBaseOrd(guestBook.getNavOrd());
        image.sync();
        
        page.setTop(new BWizardHeader(image, getTitle(), getDescription()));

        page.setCenter(grid);
        
        if (base.getReturnHomeOnInactivity() == true)
        {
	        // Starts the inactivity countdown from when the page is built, before any input.
	        lastInputTicks = Clock.ticks();
	        initTimer();
        }
        return page;
    }
    
    private final boolean isStep1Valid()
    {
    	// Badge, first and last name must be non-empty; company and visiting count only when not
    	// autofilled, so with autofill representing on an empty representing field still passes.
    	// Short-circuit order keeps visiting from being read when it was never created.
    	if (badge.getText().length() > 0 && first.getText().length() > 0 &&
    			last.getText().length() > 0 && 
    			(guestBook.getUseAutofillRepresenting() == false && representing.getText().length() > 0 ||
    					guestBook.getUseAutofillRepresenting() == true) &&
    			
    			(guestBook.getUseAutofillVisiting() == false && visiting.getSelectedIndex() > -1 ||
    					guestBook.getUseAutofillVisiting() == true))
    		return true;
    	return false;
    }
    
    ///////////////////////////////////////////////////////////////
    // Timer
    ///////////////////////////////////////////////////////////////
    
	private volatile long lastInputTicks;
	/**
	 * Null unless initTimer ran, which is why cancel, finish and timerExpired all check it first.
	 */
	private Timer timer;
	
	private final void initTimer()
	{
		if (timer != null)
		{
			timer.cancel();
		}
		else
		{
			timer = new Timer();
		}
	
		// First check after 10 seconds, then every 10 seconds; each run only compares elapsed
		// time, so closing can lag the deadline by up to one period.
		timer.scheduleAtFixedRate(
			new TimerTask()
			{
				public final void run()
				{
					timerExpired();
				}
			}
		, 10000, 10000); // in 10 seconds, every 10 seconds
	}
	
	private final void timerExpired()
	{
		// lastInputTicks is written on the UI side and read here on the timer thread, hence
		// volatile. Example: last input at tick 50000 with a 60000 ms inactivity time gives a
		// deadline of 110000, so the first check after tick 110000 closes the wizard.
		long deadline = lastInputTicks + base.getWizardInactivityTime().getMillis();
		if (Clock.ticks() > deadline)
		{
			if (timer != null)  // just in case we are being cancelled
			{
				timer.cancel();
			}
			// Goes through cancel so the wizard's own cancel path runs before the window is
			// closed.
			cancel();
			getWizard().close();
		}
	}
}
