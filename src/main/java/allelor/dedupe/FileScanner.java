/*
 * Walks a folder tree, appends file paths to a list the caller supplies, and returns the summed
 * byte length of the files it collects. Each collect method calls itself for subfolders, so one
 * list and one running total cover the whole tree. The code and text variants first ask the shared
 * PathFilter whether a folder is excluded. The text variant also keeps only txt, htm, html and xml
 * files, and collectPaths lists folders as well as files.
 */
package allelor.dedupe;

import allelor.html.PathFilter;

import java.io.File;
import java.util.ArrayList;

public class FileScanner {
    PathFilter filter;
    
    public FileScanner(){
        filter=new PathFilter();
    }

    /**
     * Input that is missing, unreadable or not a folder, and a null listing, all return 0 with
     * nothing added; every entry that is not a folder is collected with no filter.
     */
    public long collectAllFiles(File folder, ArrayList outs) {
        
        long length_sum=0;
        if(folder==null||!folder.exists()||
                !folder.isDirectory()||
            !folder.canRead())
            return length_sum;
        
        File[] subs=folder.listFiles();        
        if(subs==null)
            return length_sum;
	int i,len=subs.length;
	for(i=0;i<len;i++) {
	    if( subs[i].isDirectory() )
		length_sum+=collectAllFiles(subs[i],outs);
	    else {
		length_sum+=subs[i].length();
		outs.add(subs[i].getPath());
	    }
	}
        return length_sum;
    }
    
     public long collectCodeFiles(File folder, ArrayList outs) {
        
        long length_sum=0;
        if(folder==null||!folder.exists()||
                !folder.isDirectory()||
            !folder.canRead())
            return length_sum;

	    // An excluded folder still adds the lengths of its direct entries to the total, but it
	    // adds no paths and is not descended into.
	    if(filter.isExcluded(folder.getPath())) {
		    File[] subs=folder.listFiles();
		    if(subs!=null)
			for(File sub:subs)
			    length_sum+=sub.length();

		return length_sum;
	    }
	    
        File[] subs=folder.listFiles();        
        if(subs==null)
            return length_sum;
	
	int i,len=subs.length;
	File sub;
	for(i=0;i<len;i++) {
	  sub=subs[i];
	  if( sub.isDirectory() )
	    length_sum+=collectCodeFiles(sub,outs);
	  else {
	    String name=sub.getName();
	    int dotpos=name.lastIndexOf('.');
	    // Any name with a dot counts, so "a.java" and ".gitignore" are collected while "Makefile"
	    // is skipped.
	    if(dotpos!=-1) {
		length_sum+=sub.length();
		outs.add(subs[i].getPath());
	    }
	  }
	}
        return length_sum;
    }
   
    public long collectTextFiles(File folder, ArrayList outs) {
        
        long length_sum=0;
        if(folder==null||!folder.exists()||
                !folder.isDirectory()||
            !folder.canRead())
            return length_sum;

	if(filter.isExcluded(folder.getPath())) {
	    File[] subs=folder.listFiles();
            if(subs!=null)
                for(File sub:subs)
                    length_sum+=sub.length();

	    return length_sum;
	}
	
        File[] subs=folder.listFiles();        
        if(subs==null)
            return length_sum;
	
	int i,len=subs.length;
	File sub;
	String name;
	for(i=0;i<len;i++) {
	    sub=subs[i];
	    if( subs[i].isDirectory() )
		length_sum+=collectTextFiles(sub,outs);
	    else { 
		name=sub.getName();
		int dotpos=name.lastIndexOf('.');
		if(dotpos!=-1) {
		    // The extension after the last dot is lowercased, so "Notes.HTML" yields "html" and is
		    // collected, while "a.txt.bak" yields "bak" and is not.
		    name=name.substring(dotpos+1).toLowerCase();
		    if(name.equals("txt")||name.equals("htm")||name.equals("html")||name.equals("xml")) {
			length_sum+=sub.length();
			outs.add(subs[i].getPath());
		    }
		}
	    }
	}
        
        return length_sum;
    }


    /** Collects the paths of all files and folders below a folder, recursively. */
    public void collectPaths(File folder,ArrayList outs){
        File[] subs=folder.listFiles();        
        if(subs==null)
            return;

	int i,len=subs.length;
	File folder_i;
	for(i=0;i<len;i++) {
	    folder_i=subs[i];
	    // Each folder's path is added before its contents, so it comes ahead of them in outs.
	    outs.add(folder_i.getPath());
	    if( subs[i].isDirectory() )
		collectPaths(folder_i,outs);
	}
    }
}
