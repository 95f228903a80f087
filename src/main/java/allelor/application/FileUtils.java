package allelor.application;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;

import javax.swing.JFrame;

/**
 * Shows the main frame, and holds the file operations of the sorter. The copying and moving is
 * handed to commons-io.
 */
public class FileUtils {

   /**
    * Lays out the frame, centres it on the screen and makes it visible.
    */
   public FileUtils(JFrame frame) {
      frame.validate();
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
   }

   public static boolean copyFile(String source, String target) throws IOException {
      return transfer(source, target, null);
   }

   public static boolean moveFile(String source, String target, CopyOption[] options) throws IOException {
      return transfer(source, target, options);
   }

   /**
    * Copies the file, or moves it when options is not null, keeping its modification date and
    * creating the target's folders. An existing target gives "base_cognominal(N).ext" with the
    * lowest free N. A saved page takes its "_files" or ".files" folder along beside its target.
    * Returns false when the source is not a file.
    */
   private static boolean transfer(String source, String target, CopyOption[] options) throws IOException {
      File sourceFile = new File(source);
      if (!sourceFile.isFile())
         return false;
      File targetFile = new File(target);
      String name = targetFile.getName();
      int dot = name.lastIndexOf('.');
      String base = dot == -1 ? name : name.substring(0, dot);
      String extension = dot == -1 ? "" : name.substring(dot);
      for (int n = 0; targetFile.exists(); n++) {
         targetFile = new File(targetFile.getParentFile(), base + "_cognominal(" + n + ")" + extension);
      }
      base = targetFile.getName().substring(0, targetFile.getName().length() - extension.length());
      if (options == null) {
         org.apache.commons.io.FileUtils.copyFile(sourceFile, targetFile);
      } else {
         targetFile.getAbsoluteFile().getParentFile().mkdirs();
         org.apache.commons.io.FileUtils.moveFile(sourceFile, targetFile, options);
      }
      File folder = companionFolder(sourceFile);
      if (folder != null) {
         String suffix = folder.getName().substring(folder.getName().length() - 6);
         org.apache.commons.io.FileUtils.copyDirectory(folder, new File(targetFile.getParentFile(), base + suffix));
         if (options != null)
            org.apache.commons.io.FileUtils.deleteDirectory(folder);
      }
      return true;
   }

   /**
    * The "page_files" or "page.files" folder beside "page.htm" or "page.html", or null.
    */
   private static File companionFolder(File page) {
      String name = page.getName();
      if (!name.endsWith(".htm") && !name.endsWith(".html"))
         return null;
      String base = name.substring(0, name.lastIndexOf('.'));
      File folder = new File(page.getParentFile(), base + "_files");
      if (!folder.isDirectory())
         folder = new File(page.getParentFile(), base + ".files");
      return folder.isDirectory() ? folder : null;
   }

   /**
    * Removes the file or folder at path; true when nothing is left there.
    */
   public static boolean deleteFile(String path) {
      File file = new File(path);
      org.apache.commons.io.FileUtils.deleteQuietly(file);
      return !file.exists();
   }

   public static boolean deleteDirectory(String path) {
      return deleteFile(path);
   }

   /**
    * Removes the empty folders below path, the deepest first; false when one could not be
    * removed.
    */
   public static boolean deleteEmptyDirectory(String path) {
      File[] subs = new File(path).listFiles();
      boolean removed = true;
      for (int i = 0; subs != null && i < subs.length; i++) {
         if (subs[i].isDirectory()) {
            removed &= deleteEmptyDirectory(subs[i].getPath());
            String[] left = subs[i].list();
            if (left != null && left.length == 0 && !subs[i].delete())
               removed = false;
         }
      }
      return removed;
   }
}// end of class FileUtils
