/*
 * Reads size rules from nested XML elements into SizeEntry ranges in kilobytes, then checks the
 * ranges for overlaps. parseElement walks the child nodes. It turns each size element into an
 * entry tagged with the current directory layer, and it recurses into each dir-prefixed element
 * with that layer extended. validate calls findIntersections and writes each conflicting pair to
 * the inherited logArea, taking its texts from the inherited messages bundle.
 */
package allelor.application;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns size and dir elements into SizeEntry objects and reports overlapping size ranges.
 */
public class SizeRuleParser extends RuleParser {
   public SizeRuleParser(FileSorterFrame mainWindow) {
      super(mainWindow);
   }

   /**
    * Returns "ok" or the first error message. Parsing stops at the first error, but entries
    * already added stay in subentries. priorityMin is passed down unchanged.
    */
   public String parseElement(Element parent, ArrayList subentries, String layer, String file, int priorityMin) {
      NodeList childNodes = parent.getChildNodes();
      int childlen = childNodes.getLength();
      for (int childindex = 0; childindex < childlen; childindex++) {
         Node node = childNodes.item(childindex);
         String elementTagName = node.getNodeName();
         // Other child nodes, such as text and comment nodes, are skipped unless their name starts
         // with dir.
         if (elementTagName.equals("size")) {
            Element sizeElement = (Element) node;
            String sizeValue = sizeElement.getAttribute("value"); //fixed value or range
            // getAttribute returns an empty string for a missing attribute, and the length check
            // below treats that as absent.
            String unit = sizeElement.getAttribute("unit").toLowerCase();
            if ((sizeValue.length() != 0) && (unit.length() != 0)) {
               // The multiplier converts to kilobytes: 1 for kb, 1024 for mb and 1048576 for gb.
               long multiplier = 0;
               if (unit.equals("kb")) {
                  multiplier = 1;
               }
               else if (unit.equals("mb")) {
                  multiplier = 1024;
               }
               else if (unit.equals("gb")) {
                  multiplier = 1048576;
               }
               else {
                  return messages.getString("sizeElementUnitAttributMustBeKBMBGBText"); //value unit error
               }

               int min;
               int max;
               long minSize = 0; //min size value
               long maxSize = 0; //max size value

               // The first '-', or failing that the first '_', splits a range: "10-20" gives min
               // 10 and max 20.
               int index = sizeValue.indexOf('-');
               if (index == -1) {
                  index = sizeValue.indexOf('_'); //'_' is also valid
               }
               if (index == -1) {
                  try {
                     min = Integer.parseInt(sizeValue); //fixed value
                     max = min;
                  }
                  catch (NumberFormatException e1) {
                     return messages.getString("elementValueAttributeMustBeIntegerOrRangeText"); //check fixed error
                  }
               }
               else {
                  // A separator at either end returns the range error, so "-5" and "5-" both fail.
                  if ((index == 0) || (index == (sizeValue.length() - 1))) {
                     return messages.getString("elementValueAttributeMustBeIntegerOrRangeText"); //negative number error
                  }
                  try {
                     min = Integer.parseInt(sizeValue.substring(0, index));
                     max = Integer.parseInt(sizeValue.substring(index + 1));
                  }
                  catch (NumberFormatException e2) {
                     return messages.getString("elementValueAttributeMustBeIntegerOrRangeText"); //size format error
                  }
               }
               // Long products, so 2048 gb gives 2^31 KB without wrapping.
               minSize = multiplier * min;
               maxSize = multiplier * max;

               // Reversed bounds are swapped: "20-10" in mb becomes 10240 to 20480 KB.
               if (minSize > maxSize) { //switch..
                  long temp = minSize;
                  minSize = maxSize;
                  maxSize = temp;
               }
               // The entry keeps the original value text and unit for the overlap report.
               subentries.add(new SizeEntry(layer, minSize, maxSize, file, sizeValue, unit));
            }
            else {
               return messages.getString("sizeElementAttributesRequiredText"); //attribute required error
            }
         }//end if
         else if (elementTagName.startsWith("dir")) {
            Element dirElement = (Element) node;
            String valueAttr = dirElement.getAttribute("value");
            String targetDirVal = dirElement.getAttribute("targetDir");
            if (valueAttr.length() != 0) {
               // Without targetDir, the new layer nests under the current one: layer "a/" and
               // value "b" give "a/b/", using the platform separator.
               String newlayer = layer + valueAttr + File.separator;

               //-- validate fullpath --
               if (targetDirVal.length() != 0) {
                  // targetDir counts as absolute when it starts with a slash or backslash, or when
                  // its second character is a colon as in "C:". It then replaces the current layer
                  // as the base.
                  if ((targetDirVal.charAt(0) == '/') || (targetDirVal.charAt(0) == '\\') || (targetDirVal.length() > 1 && targetDirVal.charAt(1) == ':')) {
                     // A missing trailing separator is added so that the value joins as a child
                     // directory.
                     if (!(targetDirVal.endsWith(File.separator))) {
                        targetDirVal = targetDirVal + File.separator;
                     }
                     newlayer = targetDirVal + valueAttr + File.separator;
                  }
                  else { //parser fullpath targetdir error
                     return messages.getString("dirElementTargetDirSetErrorText") + valueAttr;
                  }
               }
               // The recursion shares the same subentries list, so nested entries join it in
               // document order. The first error from any depth is passed upward.
               String result = parseElement(dirElement, subentries, newlayer, file, priorityMin); //parse subquery
               if (!("ok".equals(result))) {
                  return result;
               }
            }
            else {
               return messages.getString("dirElementAttributesRequiredText"); //attribute value required error
            }
         }
      } //end for
      return "ok";
   }

   public boolean validate(ArrayList entries) {
      // null means no conflicting pair. Any pair makes validate log every pair and return false.
      ArrayList intersectionlist = findIntersections(entries);
      if (intersectionlist != null) {
         logArea.append(messages.getString("tempFileFindNonDirectRelativeIntersectElementText"));
         int len = intersectionlist.size();
         for (int i = 0; i < len; i++) {
            // Each list item is a two-element array holding the earlier and the later entry of a
            // conflicting pair.
            SizeEntry a1 = ((SizeEntry[]) intersectionlist.get(i))[0];
            SizeEntry a2 = ((SizeEntry[]) intersectionlist.get(i))[1];
            logArea.append(messages.getString("xmlFileText") + ":" + a1.file + '\n');
            logArea.append(messages.getString("locateLayerText") + ":" + a1.layer + '\n');
            logArea.append(messages.getString("elementText") + ":" + a1.value + a1.unit + "\n--------------------\n");
            logArea.append(messages.getString("xmlFileText") + ":" + a2.file + '\n');
            logArea.append(messages.getString("locateLayerText") + ":" + a2.layer + '\n');
            logArea.append(messages.getString("elementText") + ":" + a2.value + a2.unit + "\n=========================\n");
         }//end for
         return false;
      }
      return true;
   }

   private ArrayList findIntersections(ArrayList entries) {
      ArrayList intersectionlist = new ArrayList();
      boolean hasIntersect;
      SizeEntry tmpEntry1;
      SizeEntry tmpEntry2;
      int elementlen = entries.size();
      for (int i = 0; i < elementlen; i++) {
         tmpEntry1 = (SizeEntry) entries.get(i);
         for (int j = i + 1; j < elementlen; j++) {
            tmpEntry2 = (SizeEntry) entries.get(j);
            hasIntersect = false;
            // Touching edges don't overlap, so 0-10 and 10-20 pass. Equal starts always count,
            // which catches two identical single values such as 5-5 and 5-5.
            if ((tmpEntry1.startSize < tmpEntry2.endSize) && (tmpEntry1.endSize > tmpEntry2.startSize) || (tmpEntry1.startSize == tmpEntry2.startSize)) {
               // When one range contains the other, the pair is dropped if the inner layer
               // starts with the outer layer but differs from it. Pairs with the same layer
               // and partial overlaps are always reported.
               if ((tmpEntry1.startSize >= tmpEntry2.startSize) && (tmpEntry1.endSize <= tmpEntry2.endSize)) {
                  // A prefix test: each layer ends with a separator, so "a/b/" is under "a/" but not
                  // under "b/".
                  if (tmpEntry1.layer.startsWith(tmpEntry2.layer)) { //only direct relative
                     if (tmpEntry1.layer.equals(tmpEntry2.layer)) {
                        hasIntersect = true;
                     }
                     else {
                        hasIntersect = false;
                     }
                  }
                  else {
                     hasIntersect = true;
                  }
               }
               else if ((tmpEntry1.startSize <= tmpEntry2.startSize) && (tmpEntry1.endSize >= tmpEntry2.endSize)) {
                  if (tmpEntry2.layer.startsWith(tmpEntry1.layer))
                  {
                     if (tmpEntry1.layer.equals(tmpEntry2.layer)) {
                        hasIntersect = true;
                     }
                     else {
                        hasIntersect = false;
                     }
                  }
                  else {
                     hasIntersect = true;
                  }
               }
               else {
                  // A partial overlap, such as 0-50 with 30-80, is reported whatever the layers
                  // are.
                  hasIntersect = true;
               }
               if (hasIntersect == true) {
                  SizeEntry[] pair = { tmpEntry1, tmpEntry2 };
                  intersectionlist.add(pair);
               }

            }
         }//end for
      }//end for
      // An empty list becomes null, which validate reads as no conflicts.
      if (intersectionlist.size() == 0) {
         return null;
      }
      else {
         return intersectionlist;
      }
   }

   /**
    * Holds a kilobyte range. The range string handed to RuleEntry is built from the converted
    * bounds, such as "10240-20480".
    */
   public class SizeEntry extends RuleEntry {
      long startSize;
      long endSize;

      public SizeEntry(String layer, long startSize, long endSize, String file, String keyValue, String unit) {
         super(keyValue, startSize + "-" + endSize, layer, file, unit);
         this.startSize = startSize;
         this.endSize = endSize;
         this.unit = unit;
      }

      /**
       * A single value scores Integer.MAX_VALUE, and wider ranges score lower: 10-20 scores
       * Integer.MAX_VALUE minus 10. The sum is a long, widened to double.
       */
      public double getValue() {
         return startSize == endSize ? Integer.MAX_VALUE : Integer.MAX_VALUE - endSize + startSize;
      }
   }
}// end of class SizeRuleParser
