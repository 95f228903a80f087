package allelor.dedupe;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * Static helpers that read and write text files one line per list element.
 */
public class FileLineIO {

   /**
    * Read from text file into a collection of java.lang.String objects.
    * 
    * @param input mandatory text file.
    * @param lines will receive the decoded lines from text file.
    * @return true if successful.
    * @throws IOException
    */
   public static boolean readLines(File input, List lines) throws IOException {
      // A null argument or a missing or unreadable file returns false without throwing. Only the
      // read itself can raise IOException.
      if (lines == null || input == null || (input.exists() == false) || (input.canRead() == false)) {
         return false;
      }
      // read the lines out
      BufferedReader reader = new BufferedReader(new FileReader(input));
      try {
         String line = reader.readLine();
         // readLine strips line terminators. Lines are appended after whatever the list already
         // holds.
         while (line != null) {
            lines.add(line);
            line = reader.readLine();
         }
      } finally {
         reader.close();
      }
      return true;
   }

   /**
    * Read from text file into a collection of java.lang.String objects.
    * 
    * @param filepath mandatory text file.
    * @param lines will receive the decoded lines from text file.
    * @return true if successful.
    * @throws IOException
    */
   public static boolean readLines(String filepath, List lines) throws IOException {
      if (filepath == null) {
         return false;
      }
      return readLines(new File(filepath), lines);
   }

   /**
    * Read from text file into a collection of java.lang.String objects.
    * <p>
    * Like {@link #readLines(File, List) readLines}, but the lines are kept sorted, the flag
    * ignoring case.
    * 
    * @param input mandatory text file.
    * @param lines will receive the decoded lines from text file.
    * @return true if successful.
    * @throws IOException
    */
   public static boolean readLines(File input, List lines, boolean ignore_case) throws IOException {
      if (lines == null || input == null || (input.exists() == false) || (input.canRead() == false)) {
         return false;
      }
      // read the lines out
      BufferedReader reader = new BufferedReader(new FileReader(input));
      try {
         String line = reader.readLine();
         while (line != null) {
            // Each line is inserted in sorted order, the flag ignoring case.
            ListHelper.insertSorted(lines, line, ignore_case);
            line = reader.readLine();
         }
      } finally {
         reader.close();
      }
      return true;
   }

   /**
    * Read from text file into a collection of java.lang.String objects.
    * 
    * @param filespec mandatory text file.
    * @param lines will receive the decoded lines from text file.
    * @return true if successful.
    * @throws IOException
    */
   public static boolean readLines(String filespec, List lines, boolean ignore_case) throws IOException {
      if (filespec == null) {
         return false;
      }
      return readLines(new File(filespec), lines, ignore_case);
   }

   /**
    * Writes collection of lines to a writer.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param writer mandatory output buffered stream.
    * @param start the start index of lines.
    * @param end the end index of lines.
    * @param auto_close auto close writer if true.
    * @return true if lines were successfully written out, false othrwise.
    * @throws IOException
    */
   public static boolean writeLines(List lines, BufferedWriter writer, int start, int end, boolean auto_close) throws IOException {

      // end is exclusive, so lines start to end-1 are written. An empty range returns false, which
      // makes every whole-list overload return false for an empty list. On any false result the
      // writer is left open, even with auto_close.
      if ((lines == null) || (writer == null) || (end > lines.size()) || (start < 0) || start >= end) {
         return false;
      }
      for (int i = start; i < end; i++) {
         writer.write(lines.get(i).toString());
         // newLine writes the platform line separator.
         writer.newLine();
      }
      if (auto_close)
         writer.close();
      return true;
   }

   /**
    * Writes collection of lines to a writer.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param writer mandatory output buffered stream.
    * @param auto_close auto close writer if true.
    * @return true if lines were successfully written out, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, BufferedWriter writer, boolean auto_close) throws IOException {
      // lines must not be null: size() is called before the callee's null check.
      return writeLines(lines, writer, 0, lines.size(), auto_close);
   }

   /**
    * Writes collection of lines to a writer and closes it.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param writer mandatory output buffered stream.
    * @return true if lines were successfully written out, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, BufferedWriter writer) throws IOException {
      return writeLines(lines, writer, 0, lines.size(), true);
   }

   /**
    * Writes collection of lines to a specified file.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param file mandatory text file.
    * @return true if lines were successfully written out to the file, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, File file) throws IOException {
      // Without append the file is truncated.
      return writeLines(lines, file, false);
   }

   /**
    * Writes collection of lines to a specified file.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param filepath mandatory text file path.
    * @return true if lines were successfully written out to the file, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, String filepath) throws IOException {
      if (filepath == null) {
         return false;
      }
      return writeLines(lines, new File(filepath));
   }

   /**
    * Writes collection of lines to a specified file.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param file mandatory text file.
    * @param append_enabled set true if you want to append to file otherwise output file will be
    *           truncated.
    * @param start the start index of lines.
    * @param end the end index of lines.
    * @return true if lines were successfully written out to the file, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, File file, boolean append_enabled, int start, int end) throws IOException {
      if (lines == null || file == null) {
         return false;
      }
      // The file is opened, and truncated unless appending, before end is checked against the list
      // size. An end past the list therefore still leaves the file emptied. OutputStreamWriter
      // encodes with the platform default charset.
      BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append_enabled)));
      boolean result;
      try {
         result = writeLines(lines, writer, start, end, true);
      } finally {
         // This closes the writer on the false path and on an error, where the callee leaves it
         // open. Closing a BufferedWriter a second time has no effect.
         writer.close();
      }
      return result;
   }

   /**
    * Writes collection of lines to a specified file.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param file mandatory text file.
    * @param append_enabled set true if you want to append to file otherwise output file will be
    *           truncated.
    * @return true if lines were successfully written out to the file, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, File file, boolean append_enabled) throws IOException {
      // The null checks come first so that lines.size() is never called on null.
      if (lines != null && file != null)
         return writeLines(lines, file, append_enabled, 0, lines.size());
      else
         return false;
   }

   /**
    * Writes collection of lines to a specified file.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param filepath mandatory text file path.
    * @param append_enabled set true if you want to append to file otherwise output file will be
    *           truncated.
    * @param start the start index of lines.
    * @param end the end index of lines.
    * @return true if lines were successfully written out to the file, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, String filepath, boolean append_enabled, int start, int end) throws IOException {
      // A bad start or an empty range is refused here, before the file is opened.
      if (filepath == null || start < 0 || start >= end)
         return false;
      return writeLines(lines, new File(filepath), append_enabled, start, end);
   }

   /**
    * Writes collection of lines to a specified file.
    * 
    * @param lines mandatory collection of objects, each written on its own line.
    * @param filepath mandatory text file path.
    * @param append_enabled set true if you want to append to file otherwise output file will be
    *           truncated.
    * @return true if lines were successfully written out to the file, false othrwise
    * @throws IOException
    */
   public static boolean writeLines(List lines, String filepath, boolean append_enabled) throws IOException {
      if (filepath == null)
         return false;
      return writeLines(lines, new File(filepath), append_enabled);
   }
}// end of class FileLineIO
