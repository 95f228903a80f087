package allelor.dedupe;

import java.util.List;

import allelor.api.Measurable;

/**
 * Static helpers that keep raw lists sorted.
 */
public class ListHelper {

   /**
    * Inserts item in ascending getValue() order, after the items of equal value.
    */
   public static void insertByValue(List list, Measurable item) {
      double value = item.getValue();
      int low = 0, high = list.size();
      while (low < high) {
         int middle = (low + high) >>> 1;
         if (((Measurable) list.get(middle)).getValue() <= value)
            low = middle + 1;
         else
            high = middle;
      }
      list.add(low, item);
   }

   /**
    * Inserts text in ascending order, ignoring case when asked, after the strings equal to it.
    */
   public static void insertSorted(List list, String text, boolean ignoreCase) {
      int index = indexOfString(list, text, ignoreCase);
      while (index < list.size() && compare(list.get(index).toString(), text, ignoreCase) == 0)
         index++;
      list.add(index, text);
   }

   private static int compare(String element, String text, boolean ignoreCase) {
      return ignoreCase ? element.compareToIgnoreCase(text) : element.compareTo(text);
   }

   /**
    * Binary search of a sorted list: the index of the first element not below text, or
    * list.size() when there is none.
    */
   public static int indexOfString(List list, String text, boolean ignoreCase) {
      int low = 0, high = list.size();
      while (low < high) {
         int middle = (low + high) >>> 1;
         if (compare(list.get(middle).toString(), text, ignoreCase) < 0)
            low = middle + 1;
         else
            high = middle;
      }
      return low;
   }

   /**
    * The index of the first element whose getValue() equals value, -1 when none does.
    */
   public static int findIndexByValue(List list, int value) {
      for (int i = 0; i < list.size(); i++) {
         if (((Measurable) list.get(i)).getValue() == value)
            return i;
      }
      return -1;
   }
}// end of class ListHelper
