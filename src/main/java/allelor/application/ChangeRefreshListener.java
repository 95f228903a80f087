package allelor.application;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import allelor.api.Workspace;

/**
 * Refresh parent frame if any textual change happened in TextComponent
 * 
 *  
 */
public class ChangeRefreshListener implements DocumentListener {
   /**
    * Every insert, removal or attribute change calls owner.reset(). No detail of the event is
    * used, so any edit at all resets the owner.
    */
   Workspace owner;

   public ChangeRefreshListener(Workspace owner) {
      this.owner = owner;
   }

   /**
    * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
    */
   public void insertUpdate(DocumentEvent evt) {
      owner.reset();
   }

   /**
    * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
    */
   public void removeUpdate(DocumentEvent e) {
      owner.reset();
   }

   /**
    * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
    */
   public void changedUpdate(DocumentEvent e) {
      owner.reset();
   }
}// end of class ChangeRefreshListener
