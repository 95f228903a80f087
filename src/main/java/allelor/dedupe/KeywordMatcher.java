package allelor.dedupe;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Looks for keywords in the first lines of a text file.
 */
public class KeywordMatcher {

   /**
    * Reads at most maxLines lines of the file at path and tells whether they contain the keywords
    * of keywordText, split on delimiter: every keyword when matchAll is true, otherwise any one. A
    * file that cannot be read does not match.
    */
   public boolean matches(boolean ignoreCase, String path, String keywordText, String delimiter, int maxLines, boolean matchAll) {
      StringBuffer text = new StringBuffer();
      try {
         BufferedReader reader = new BufferedReader(new FileReader(path));
         String line;
         for (int i = 0; i < maxLines && (line = reader.readLine()) != null; i++) {
            text.append(line).append('\n');
         }
         reader.close();
      } catch (IOException e) {
         return false;
      }
      String content = text.toString();
      if (ignoreCase) {
         content = content.toLowerCase();
         keywordText = keywordText.toLowerCase();
      }
      StringTokenizer tokenizer = new StringTokenizer(keywordText, delimiter);
      while (tokenizer.hasMoreTokens()) {
         boolean found = content.indexOf(tokenizer.nextToken()) != -1;
         if (found != matchAll)
            return found;
      }
      return matchAll;
   }
}// end of class KeywordMatcher
