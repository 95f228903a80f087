/*
 * Finds shared line prefixes and regroups the lines by them. The first pass tries each line from
 * the longest allowed prefix length down. It counts how many later lines share each prefix and
 * adds qualifying prefixes through ListHelper.insertByValue, with each PrefixNode valued by its
 * length. The second pass walks the prefixes from the end. Each matching line, which must be a
 * MessageSink, gets the text after the prefix through onMessage and is moved to the end of lines.
 */
package allelor.dedupe;

import java.util.ArrayList;

import allelor.api.Measurable;
import allelor.api.MessageSink;

public class PrefixGrouper {
   public void groupByPrefix(ArrayList lines, int minlength, int maxlength, int mincount) {
      ArrayList prefixes = new ArrayList();
      int listsize = lines.size();
      int maxNumber = 0;
      // index of the line whose prefixes were handled last
      int processedIndex = 0;
      for (int i = 0; i < listsize; i++) {
         String currentLine = lines.get(i).toString();
         int linelength = currentLine.length();
         // Only lines strictly longer than len are tried, so a prefix never covers a whole line.
         proceed: for (int len = maxlength; len >= minlength; len--) {
            if (linelength > len) {
               //found out counting of prefix
               String prefix = currentLine.substring(0, len);
               int count;
               // on the first length tried for a new line, skip the line if a stored prefix already begins with it
               if (processedIndex != i) {
                  int prefixSize = prefixes.size();
                  for (int k = 0; k < prefixSize; k++) {
                     if (((PrefixNode) prefixes.get(k)).prefix.startsWith(prefix)) {
                        processedIndex = i;
                        break proceed;
                     }
                  }
               }
               // The count is the line itself plus each later line that shares the prefix; earlier
               // lines are not counted.
               count = 1;
               for (int j = i + 1; j < listsize; j++) { //count local duplication
                  String tmpline = lines.get(j).toString();
                  if (tmpline.startsWith(prefix)) {
                     count++;
                  }
               }
               if (mincount <= count) {
                  // For later lengths of the same line, a shorter prefix is added only when more
                  // lines share it than at the previous length, and only when it is not already
                  // stored.
                  if (processedIndex == i) {
                     int size = prefixes.size();
                     if (size == 0) {
                        ListHelper.insertByValue(prefixes, new PrefixNode(prefix));
                        maxNumber = count;
                        // Moves on to the next shorter length; processedIndex is already i and
                        // maxNumber holds this count.
                        continue;
                     }
                     if (maxNumber < count) {
                        for (int k = 0; k < size; k++) {
                           if (((PrefixNode) prefixes.get(k)).prefix.equals(prefix)) {
                              processedIndex = i;
                              break proceed;
                           }
                        }
                        ListHelper.insertByValue(prefixes, new PrefixNode(prefix));
                     }
                  }
                  else {
                     ListHelper.insertByValue(prefixes, new PrefixNode(prefix));
                  }
               }
               // Keeps the line index and the count for comparison at the next, shorter length.
               processedIndex = i;
               maxNumber = count;
            }
         }
      }
      int prefixsize = prefixes.size();
      int size = lines.size();
      ArrayList newline = new ArrayList(size);
      // Each line is moved by the first prefix it matches in this reverse walk, so later prefixes
      // no longer see it.
      while (prefixsize-- > 0) {
         String prefix = ((PrefixNode) prefixes.get(prefixsize)).prefix;
         for (int i = 0; i < size; i++) {
            MessageSink sink = (MessageSink) lines.get(i);
            String line = sink.toString();
            if (line.startsWith(prefix)) {
               sink.onMessage(line.substring(prefix.length()));
               newline.add(sink);
               // Removing an item shifts the later ones down, so i and size step back to check the
               // same index again.
               lines.remove(i);
               i--;
               size--;
            }
         }
      }
      if (newline.size() > 0) {
         // The moved lines follow the untouched ones, in the order they were matched.
         lines.addAll(newline);
      }
   }

   class PrefixNode implements Measurable {
      String prefix;

      public PrefixNode(String prefix) {
         this.prefix = prefix;
      }

      public double getValue() {
         // This length is the value insertByValue orders prefixes by.
         return prefix.length();
      }
   }
}// end of class PrefixGrouper
