/*
 * Shows the visitors under a BVisitorExt in a single-selection table with sign-in and sign-out
 * commands, and can send the view to a home ord after a period without input. doLoadValue copies
 * the extension's settings into fields. When return-home is on, it hooks key and mouse listeners
 * on the shell manager, which record the latest input time through the inputActivity action, and
 * starts a five-second clock ticket that runs inputActivityCheck. The check hyperlinks the shell
 * to the home ord once the idle period has passed. Signing in cancels the ticket before the wizard
 * opens and restarts it afterwards; deactivated cancels the ticket and removes the listeners.
 */
package com.valdalia.vykonProGuestBook.visitor.ui;

import com.tridium.ui.awt.AwtShellManager;
import com.valdalia.vykonProGuestBook.visitor.BVisitorExt;
import com.valdalia.vykonProGuestBook.visitor.BVisitorInfo;
import com.valdalia.vykonProGuestBook.visitor.wizard.SignInWizardModel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BIHyperlinkShell;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.wizard.BWizard;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Visitor Manager Class
 *
 * 
 */
public class BVisitorManager extends BAbstractManager {

  /**
   * Invoked by both listeners on every key and mouse event to refresh lastInputTicks.
   */
  public static final Action inputActivity = newAction(0, null);
  public void inputActivity() { invoke(inputActivity, null, null); }
  
  /**
   * Fired every five seconds by the clock ticket set up in initClockTicket.
   */
  public static final Action inputActivityCheck = newAction(0, null);
  public void inputActivityCheck() { invoke(inputActivityCheck, null, null); }
  
  public static final Action goHome = newAction(0, null);
  public void goHome() { invoke(goHome, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVisitorManager.class);

  public void deactivated() {
    // Cancelling here stops the periodic idle check from redirecting a view that is no longer
    // active.
    if(ticket != null) { ticket.cancel(); }
    // listeners are only installed when returning home on inactivity
    if(manager != null) {
      manager.removeKeyListener( klistener );
      manager.removeMouseListener( mlistener );
    }
  }
  
  private final void initClockTicket()
  {
    // Any earlier ticket is cancelled first, so repeated calls (on load, on a clock change, after
    // sign-in) leave only one periodic check running.
    if(ticket != null) { ticket.cancel(); }
    ticket = Clock.schedulePeriodically( this, BRelTime.makeSeconds( 5 ), inputActivityCheck, null );
  }
  
  public void clockChanged(BRelTime time) {
    // A ticket is only ever scheduled when returnHome is true, so there is nothing to reschedule
    // otherwise.
    if(returnHome) { initClockTicket(); }
  }
  
  protected MgrModel makeModel() {
    return new Model(this) ;
  }
  
  protected MgrController makeController() {
    return new Controller(this);
  }
  
  public void handleComponentEvent(BComponentEvent e) {
    super.handleComponentEvent(e);

    if (e.getId() == 0) {
      getModel().getTable().sizeColumnsToFit();
    }
  }

  public void doLoadValue(BObject value, Context cx) {
    super.doLoadValue(value, cx);
    getModel().getTable().setMultipleSelection(false);
    getModel().getTable().sizeColumnsToFit();
    
    // The loaded value must be a BVisitorExt; the cast throws ClassCastException for anything
    // else.
    BVisitorExt ext = (BVisitorExt)value;
    // These values are copied once at load. Later edits to the extension take effect only when the
    // view is loaded again. The default BOrd.NULL means no home, so it is kept as null.
    homeOrd = ext.getHomeOrd().equals(BOrd.NULL) ? null : ext.getHomeOrd();
    period = ext.getInactivityTime();
    returnHome = ext.getReturnHomeOnInactivity();
    wizardLayout = ext.getWizardLayout();
    keyboardLayout = ext.getKeyboardLayout();
    
    if(returnHome){
      // Listeners are registered with the shell manager only in this branch, which is why
      // deactivated checks manager for null before removing them.
      manager = (AwtShellManager)widgetSupport(null);
      klistener = new KeyListener();
      mlistener = new MouseListener();
      
      manager.addKeyListener( klistener );
      manager.addMouseListener( mlistener );

      initClockTicket();
    }
  }
  
  public void doGoHome() {
    // Navigates at once with no idle check, and does nothing when the extension's home ord was
    // left at BOrd.NULL.
    if(homeOrd != null){
      BWidgetShell shell = (BWidgetShell)getShell();
      if ( !(shell instanceof BIHyperlinkShell) ) return;    
      ( (BIHyperlinkShell)shell ).hyperlink( new HyperlinkInfo( homeOrd, new BMouseEvent() ) );
    }
  }
  
  public void doInputActivity() {
    lastInputTicks = Clock.ticks();
  }
  
  public void doInputActivityCheck() {
    // With the default period of one minute (60000 ms) and the last input at tick 100000, the
    // first check after tick 160000 redirects. Because the ticket runs every five seconds, the
    // jump can come up to five seconds late.
    if(Clock.ticks() > ( lastInputTicks + period.getMillis() ) && homeOrd != null ) {
      BWidgetShell shell = (BWidgetShell)getShell();
      // Only a shell that can follow hyperlinks can navigate; with any other shell the check
      // returns without doing anything.
      if ( !(shell instanceof BIHyperlinkShell) ) return;    
      ( (BIHyperlinkShell)shell ).hyperlink( new HyperlinkInfo( homeOrd, new BMouseEvent() ) );
    }
  }

  private class Model extends MgrModel
  {
    public MgrTypeInfo[] getNewTypes() 
    {
      return MgrTypeInfo.makeArray( BVisitorInfo.TYPE );
    }

    public Type [] getIncludeTypes()
    {
      return new Type[] {  BVisitorInfo.TYPE } ;
    }

    /**
     * The columns are built once in the outer initFields and shared through the cols field.
     */
    protected MgrColumn[] makeColumns() { return cols; }     
    
    public int getSubscribeDepth() { return 2; }

    protected String makeTableTitle() { return lex.getText( "visitormanager.title" ); }

    /**
     * Constructor
     * @param manager
     */
    public Model(BVisitorManager manager)
    {
      super(manager);
    }
  }

  private class Controller extends MgrController
  {
    private SignIn signIn;
    private SignOut signOut;
    
    protected IMgrCommand[] makeCommands() 
    {
      return new IMgrCommand[]
      {
        signIn,
        signOut
      }; 
    }    
          
    public void updateCommands() {
      super.updateCommands();
      signIn.setEnabled(true);
      // Sign-out acts on the first selected row, so it is enabled only while a row is selected;
      // sign-in is always enabled.
      signOut.setEnabled(getSelectedRows().length > 0);
    }

    public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col) {
 
    }
    
    private final void initFields()
    {
      signIn = null;
      signOut = null;
    }
    
    public Controller(BVisitorManager manager)
    {
      super(manager);
      initFields();
      
      signIn = new SignIn(manager);
      signIn.setFlags(7);
      
      signOut = new SignOut(manager);
      signOut.setFlags(7);
    }
  }

  private class SignIn extends MgrController.MgrCommand
  {
    public SignIn(BWidget p)
    {
      super(p, lex, "commands.signIn");
    }

    @Override
    public CommandArtifact doInvoke() throws Exception
    {
      // Stops the idle check before the wizard opens so the view is not sent home during sign-in;
      // it is restarted below only when return-home is on.
      if(ticket != null) { ticket.cancel(); }
      
      // The wizard model receives the manager, the loaded extension and an empty BVisitorInfo to
      // fill in.
      SignInWizardModel model = new SignInWizardModel(BVisitorManager.this, 
                                                      (BComponent)BVisitorManager.this.getCurrentValue(), 
                                                      new BVisitorInfo());
      
      
      BWizard.open(BVisitorManager.this, model);
      if(returnHome){
        initClockTicket();
      }
      return null;
    }
  }
  
  private class SignOut extends MgrController.MgrCommand
  {
    public SignOut(BWidget p)
    {
      super(p, lex, "commands.signOut");
    }

    @Override
    public CommandArtifact doInvoke() throws Exception
    {      
      // Only the first selected component is used; the table allows a single selection, and
      // updateCommands disables this command when nothing is selected.
      BComponent visitorInfo = BVisitorManager.this.getController().getSelectedComponents()[0];      
      // getParentComponent of the parent is that same parent, so this removes the record from its
      // own container; when that container is a running BVisitorExt, its removed() stamps time out
      // and notifies the guest book.
      visitorInfo.getParent().getParentComponent().remove(visitorInfo.getName(), null);
      return null;
    }
  }
 
  /**
   * Every key event counts as input, including presses, releases and typed characters.
   */
  class KeyListener implements java.awt.event.KeyListener {
    public void keyPressed(KeyEvent event) {inputActivity();}
    public void keyReleased(KeyEvent event) {inputActivity();}
    public void keyTyped(KeyEvent event) {inputActivity();}
  }
  
  /**
   * Every mouse event counts as input, including the pointer entering or leaving.
   */
  class MouseListener implements java.awt.event.MouseListener {
    public void mouseClicked( MouseEvent event ) {inputActivity();}
    public void mouseEntered( MouseEvent event ) {inputActivity();}
    public void mouseExited( MouseEvent event ) {inputActivity();}
    public void mousePressed( MouseEvent event ) {inputActivity();}
    public void mouseReleased( MouseEvent event ) {inputActivity();}
  }
  
  private final void initFields()
  {
    colTimeIn = new MgrColumn.Prop( BVisitorInfo.timeIn );
    colBadge = new MgrColumn.Prop( BVisitorInfo.badgeNumber );
    colFirstName = new MgrColumn.Prop( BVisitorInfo.firstName );
    colLastName = new MgrColumn.Prop( BVisitorInfo.lastName );
    colRepresenting = new MgrColumn.Prop( BVisitorInfo.representing );
    colVisiting = new MgrColumn.Prop( BVisitorInfo.visiting );
    // The array order sets the table's column order; time out has no column.
    cols = new MgrColumn[] { colTimeIn, colBadge, colFirstName, colLastName, colRepresenting, colVisiting };
    klistener = null;
    mlistener = null;
    // Starting from construction time means the first idle period counts from when the view was
    // created, not from the first input.
    lastInputTicks = Clock.ticks();
    returnHome = false;
    homeOrd = null;
    // Fallback of one minute until doLoadValue replaces it with the extension's inactivityTime.
    period = BRelTime.makeMinutes( 1 );
    ticket = null;        
  }
  
  /**
  * Constructor
  */ 
  public BVisitorManager()
  {
    initFields();
  }

  protected static final Lexicon lex = Lexicon.make(BVisitorManager.class);
  
  private MgrColumn colTimeIn;
  private MgrColumn colBadge;
  private MgrColumn colFirstName;
  private MgrColumn colLastName;
  private MgrColumn colRepresenting;
  private MgrColumn colVisiting;
  private MgrColumn[] cols;
  private AwtShellManager manager;
  private KeyListener klistener;
  private MouseListener mlistener;
  /**
   * Milliseconds from Clock.ticks(), compared against period.getMillis() in doInputActivityCheck.
   */
  private long lastInputTicks;
  private boolean returnHome;
  private BOrd homeOrd;
  private BRelTime period;
  private Clock.Ticket ticket;
  private BLayout wizardLayout;
  private BLayout keyboardLayout;
}
