package allelor.dedupe;

import java.util.ArrayList;
import java.util.List;

import allelor.api.Measurable;

/**
 * Orders parsed rule entries for the sorter.
 */
public class ListPostProcessor {

   /**
    * Orders the entries ascending by getValue(), keeping the order of equal ones, so the entries
    * tried first from the end of the list are the ones that rank highest.
    */
   public static void process(List list) {
      ArrayList sorted = new ArrayList(list.size());
      for (int i = 0; i < list.size(); i++) {
         ListHelper.insertByValue(sorted, (Measurable) list.get(i));
      }
      list.clear();
      list.addAll(sorted);
   }
}// end of class ListPostProcessor
