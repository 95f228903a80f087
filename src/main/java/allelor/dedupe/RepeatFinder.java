/*
 * Removes repeated lines from a text file. Lines are read with FileLineIO, and runs of equal
 * neighbours are taken out by findAdjacentDuplicates. removeFileRepeats then also takes out lines
 * found in txt, htm, html or xml files that FileScanner gathers under a base folder. The kept
 * lines and the removed lines are written to "_new" and "_repeated" paths beside the input, and
 * counts go to standard output; the list helpers change the lists passed to them in place.
 */
package allelor.dedupe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RepeatFinder {
    
    /**
     * Moves every later copy of an item into the returned list. Items are compared by their
     * toString forms, with both sides lowercased when ignore_case is true. With left_most false the
     * first copy is moved too, so no copy stays. inputs is modified. Returns null when there are
     * fewer than two items or nothing repeats.
     */
    public static ArrayList findDuplicates(List inputs,
			   boolean left_most, boolean ignore_case) {
        int i,j,duplicates_i,len = inputs.size();
        if (len < 2) {
            return null;
        }
        String si,sj;
        Object item_i,item_j;
        ArrayList inputs_duplicates=new ArrayList();
        for(i=0;i<len;i++) {
	    item_i=inputs.get(i);
            si=item_i.toString();
	    if(ignore_case) {
		si=si.toLowerCase();
	    }
	    duplicates_i =0;
            for(j=i+1;j<len;j++) {
		item_j=inputs.get(j);
                sj=item_j.toString();
		if(ignore_case) {
		    sj=sj.toLowerCase();
		}		
		if(si.equals(sj)) {
		    if(duplicates_i==0&&left_most==false) {
		        inputs_duplicates.
			    add(item_i);
			// Removing item_i shifts every later item down by one, so i, j and len all step back;
			// si still holds item_i's text, so later copies keep matching it.
			inputs.remove(i);
			i--;
			j--;
			len--;
		    }
		    inputs_duplicates.
			add(item_j);
		    // The match is removed and j steps back, so the item that slid into position j is
		    // compared next; for [a,b,a] with left_most false, both a's are moved and [b] remains.
		    inputs.remove(j);
		    len--;
			j--;	
		    duplicates_i++;
		}
	    }
	}
        if(inputs_duplicates.size() > 0)
            return inputs_duplicates;
        else
            return null;
    }
    
    /**
     * Moves each item equal to its left neighbour into the returned list, comparing toString forms
     * lowercased when ignore_case is true; with left_most false, the first item of a run is also
     * moved when the run ends. For [a,a,b], left_most true leaves [a,b] and returns [a], while
     * false leaves [b] and returns [a,a]. inputs is modified, and null is returned for fewer than
     * two items or when nothing moves.
     */
    public static ArrayList findAdjacentDuplicates(List inputs,
		 boolean left_most, boolean ignore_case) {
	int i,j,duplicates_i,len = inputs.size();
        if (len < 2) {
            return null;
        }
        String si,sj;
        Object item_i,item_j;
        ArrayList inputs_duplicates=new ArrayList();
	// duplicates_i counts the items moved from the current run and carries over between
	// iterations, unlike in findDuplicates.
	duplicates_i=0;
        for(i=0;i<len;i++) {
	    item_i=inputs.get(i);
            si=item_i.toString();
            if(ignore_case) {
		si=si.toLowerCase();
	    }
	    j=i+1;
            if(j<len) {
		item_j=inputs.get(j);
		sj=item_j.toString();
		if(ignore_case) {
		    sj=sj.toLowerCase();
		}
		if(si.equals(sj)) {
		    inputs_duplicates.
			add(item_j);
		    inputs.remove(j);
		    // Stepping i back keeps the current item in place, so it is compared with its new
		    // neighbour.
		    i--;
		    len--;
		    duplicates_i++;
		}
                else {
		    if(duplicates_i!=0&&
		       left_most==false) {
			inputs_duplicates.
			    add(item_i);
			// Position j-1 is i, the first item of the run that just ended.
			inputs.remove(j-1);
			i--;
			len--;
	
		    }
		    duplicates_i=0;
		}
	    }
	    else {
		// The last item reaches this branch, where a run still open at the end is closed before
		// the loop stops.
		if(duplicates_i!=0&&
		   left_most==false) {
		    inputs_duplicates.
			add(item_i);
		    inputs.remove(j-1);
	
		}
		break;
	    }
       	}
        if(inputs_duplicates.size() > 0)
            return inputs_duplicates;
        else
            return null;
    }
 
   /**
    * For each input, the first target equal to it by equals is removed along with it, so copies
    * cancel one for one: inputs [x,x,y] and targets [x] leave [x,y] and [].
    */
   public static void removeCommon(List inputs,List targets) {
	int i,j,len_inputs,len_targets;
	Object item_i,item_j;
        len_inputs=inputs.size();
	len_targets=targets.size();
	for(i=0;i<len_inputs;i++) {
	    item_i=inputs.get(i);
	    for(j=0;j<len_targets;j++) {
		item_j=targets.get(j);
		if(item_i.equals(item_j)){
		    inputs.remove(i);
		    targets.remove(j);
		    i--;j--;
		    len_inputs--;
		    len_targets--;
		    break;
		}
	    }
	}
    }

    /**
     * Case is folded only when ignore_case is true.
     */
    public static void removeCommonIgnoreCase(List inputs,
			    List targets,
			    boolean ignore_case) {
	int i,j,len_inputs,len_targets;
        String item_i,item_j;
        len_inputs=inputs.size();
        len_targets=targets.size();
        for(i=0;i<len_inputs;i++) {
	    item_i=inputs.get(i).toString();
	    if(ignore_case)
		item_i=item_i.toLowerCase();
            for(j=0;j<len_targets;j++) {
		item_j=targets.get(j).toString();
		if(ignore_case)
		    item_j=item_j.toLowerCase();
		if(item_i.equals(item_j)){
                    inputs.remove(i);
                    targets.remove(j);
                    i--;j--;
                    len_inputs--;
                    len_targets--;
                    break;
                }
            }
        }
    }
   
    
   /**
    * Returns without output when either path is null or missing. After adjacent repeats are moved,
    * any remaining line that also appears in a text file under base_path is moved as well, and
    * then both lists are written.
    */
   public static void removeFileRepeats(String file_path,boolean left_most,boolean ignore_case, String base_path) throws IOException{
        if(file_path==null||base_path==null)
            return;
        
        File input_file=new File(file_path);
        if(!input_file.exists())
            return;
        
        File compare_file=new File(base_path);
        if(!compare_file.exists())
            return;
        
        ArrayList inputs=new ArrayList();
        
        FileLineIO.readLines(input_file,inputs,ignore_case);
	System.out.println("old "+inputs.size());
        
        ArrayList inputs_duplicates=findAdjacentDuplicates(inputs,left_most,ignore_case);
        
        File fc;
        int len=inputs.size(),i;
      
        if(len>0) {
            // findAdjacentDuplicates returns null when nothing moved, so an empty list is made to
            // hold matches against the base files.
            if(inputs_duplicates==null)
                inputs_duplicates=new ArrayList();

            FileScanner fs=new FileScanner();
            ArrayList compare_paths=new ArrayList();
            ArrayList compare_files=new ArrayList();
            long file_length_comp=0;

            fs.collectTextFiles(compare_file,compare_paths);
            // the collected paths are turned into files in reverse order
            i=compare_paths.size();
            while(i-->0) {
                fc=new File(compare_paths.get(i).toString());
                compare_files.add(fc);
                file_length_comp+=fc.length();
            }
            len=compare_files.size();

            // When the base files total more than 20 MiB (20,971,520 bytes), each file is streamed
            // line by line instead of loaded whole.
            if(file_length_comp>1024*1024*20) {
                
                BufferedReader in;
                String line;
                Object item_i;
                String si;
                int j,len_in=inputs.size();
                outer:
                for(i=0;i<len;i++)
                {
                    fc=(File)compare_files.get(i);
                    in=new BufferedReader(new FileReader(fc));
                    line=in.readLine();
                    while (line!=null) {
                        // Each base line moves at most the first remaining input equal to it, and
                        // reading stops early once every input is gone.
                        for(j=0;j<len_in;j++) {
                            item_i=inputs.get(j);
                            si=item_i.toString();
                            if(ignore_case) {
                                si=si.toLowerCase();
				line=line.toLowerCase();
                            }
                            if(si.equals(line)) {
                                inputs_duplicates.
                                    add(item_i);
                                inputs.remove(j);
                                len_in--;
                                break;
                            }
                        }
                        if(len_in==0) {
                            in.close();
                            break outer;
                        }
                        line=in.readLine();
                    }
                    in.close();
                }
                
            }
            
            else {
                String item_in,si;
		Object item_i;
                // Below that limit, all base lines are loaded into one list and each input is
                // looked up with ListHelper.indexOfString.
                if(file_length_comp > 0) {
                    ArrayList target_lines=new ArrayList();
                    for(i=0;i<len;i++)
                        FileLineIO.readLines((File)compare_files.get(i), target_lines,ignore_case);
                    
                    int leni=inputs.size(),index_j;
		    int t_len=target_lines.size();
                    for(i=0;i<leni;i++) {
			item_i=inputs.get(i);
                        si=item_i.toString();
			index_j=ListHelper.indexOfString(target_lines, si, ignore_case);
			// A result equal to the list size is treated as no match; a found line is still
			// checked for equality, case-folded when ignore_case is true, before the input is
			// moved.
			if(index_j!=t_len) {
			    item_in=target_lines.get(index_j).toString();
                            if(ignore_case) {
                                si=si.toLowerCase();
				item_in=item_in.toLowerCase();
                            }
                            if(si.equals(item_in)) {
                                inputs_duplicates.
                                    add(item_i);
                                inputs.remove(i);
                                leni--;
                                i--;
                            }
			}
                    }
                }
		
            }
        }
        
        // When nothing was moved, no output files are written.
        if(inputs_duplicates==null||inputs_duplicates.size()==0) {
            System.out.println("no repeated");
            return;
        }
        
        
        // For example, "a.txt" gives "a_new.txt" and "a_repeated.txt"; "a" gives "a_new" and
        // "a_repeated".
        int dotpos=file_path.lastIndexOf('.');
        // A dot at or before the last separator belongs to a folder name, or is absent at -1, so
        // the suffix goes at the end: "dir.x/a" with '/' as separator gives "dir.x/a_new".
        if(dotpos<=file_path.lastIndexOf(File.separatorChar))
            dotpos=file_path.length();
        
        String file_path_new= new StringBuffer().append(file_path.substring(0,dotpos)).append("_new").
            append(file_path.substring(dotpos)).toString();
        
        String file_path_duplicates= new StringBuffer().append(file_path.substring(0,dotpos)).append("_repeated").
            append(file_path.substring(dotpos)).toString();
        
        // The kept lines and the moved lines go to two new paths beside the input rather than back
        // into it.
        FileLineIO.writeLines(inputs,file_path_new);
        FileLineIO.writeLines(inputs_duplicates,file_path_duplicates);
       
	System.out.println("new "+inputs.size());
	System.out.println("repeated "+inputs_duplicates.size());
    }
    
    /**
     * Runs only the adjacent-repeat step of removeFileRepeats, with no base folder, and writes the
     * same "_new" and "_repeated" files.
     */
    public static void dedupeFile(String file_path,boolean left_most,boolean ignore_case) throws IOException{
        File input_file=new File(file_path);

        ArrayList inputs=new ArrayList();
        
        FileLineIO.readLines(input_file,inputs,ignore_case);
        System.out.println("old "+inputs.size());
        
        ArrayList inputs_duplicates=findAdjacentDuplicates(inputs,left_most,ignore_case);
      
        if(inputs_duplicates==null) {
            System.out.println("no repeated");
            return;
        }

        int dotpos=file_path.lastIndexOf('.');
        if(dotpos<=file_path.lastIndexOf(File.separatorChar))
            dotpos=file_path.length();
        
        String file_path_new= new StringBuffer().append(file_path.substring(0,dotpos)).append("_new").
            append(file_path.substring(dotpos)).toString();
        
        String file_path_duplicates= new StringBuffer().append(file_path.substring(0,dotpos)).append("_repeated").
            append(file_path.substring(dotpos)).toString();
        
        FileLineIO.writeLines(inputs,file_path_new);
        FileLineIO.writeLines(inputs_duplicates,file_path_duplicates);
       
        System.out.println("new "+inputs.size());
	System.out.println("repeated "+inputs_duplicates.size());
    }
    
    /**
     * Takes the input file from the first argument and runs removeFileRepeats with left_most and
     * ignore_case true against a fixed base folder.
     */
    public static void main(String[] args) throws IOException {
	   removeFileRepeats(args[0], true ,true, "H:\\数据\\天涯mail");
    }
}
