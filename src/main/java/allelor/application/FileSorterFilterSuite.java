/*
 * Starts the application: main applies the system look and feel, printing any failure and keeping
 * the default, then builds the suite around a new FileSorterFrame.
 */
package allelor.application;

import javax.swing.UIManager;

public class FileSorterFilterSuite extends FileUtils {
   boolean sortEnabled = false;

   public FileSorterFilterSuite() {
      super(new FileSorterFrame());
   }

   /**
    * Main entry point.
    */
   public static void main(String[] args) {
      try {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception e) {
         e.printStackTrace();
      }
      new FileSorterFilterSuite();
   }
}// end of class FileSorterFilterSuite
