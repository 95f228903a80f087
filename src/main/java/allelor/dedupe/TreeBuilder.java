/*
 * Arranges lists of TreeNode into trees where each node's children have names containing its name.
 * mergeSubstringGroups picks one parent at a time and recurses on both the new children and the
 * remaining nodes. sortNodes feeds it nodes grouped by name length, longest first, using
 * ListHelper for ordering and lookup.
 */
package allelor.dedupe;

import java.util.ArrayList;

public class TreeBuilder {

    /** Nests the nodes whose names contain another node's name under that node, recursively. */
    public static void mergeSubstringGroups(ArrayList items_in){

	int len=items_in.size();
	if(len<2)
	    return;
	TreeNode node_i,node_j;
	String si,sj;

	int i,j,count=0,max_count=0,max_tree_index=-1;
	ArrayList rearranged_curr=new ArrayList();
	ArrayList rearranged_list=new ArrayList();
	// Each node counts the others whose names contain its name, and only a strictly higher count
	// replaces the best, so ties keep the earlier node. For "ab", "abc", "xabc" and "q", "ab" wins
	// with two, and the recursion on its children then nests "xabc" under "abc".
	for(i=0;i<len;i++) {
	    count=0;
	    node_i=(TreeNode)items_in.get(i);
	    si=node_i.name;
	    for(j=0;j<len;j++) {
		if(j!=i) {
		    node_j=(TreeNode)items_in.get(j);
		    sj=node_j.name;
		    if(sj.indexOf(si)!=-1) {
			rearranged_curr.add(node_j);
			count++;
		    }
		}
	    }
	    // compared with the highest count so far
	    if(count>max_count){
		max_count=count;
		max_tree_index=i;
		rearranged_list.removeAll(rearranged_list);
		rearranged_list.addAll(rearranged_curr);
	    }
	    rearranged_curr.removeAll(rearranged_curr);
	}

	if(max_count>0) {
	    TreeNode in=(TreeNode)items_in.get(max_tree_index);
	    TreeNode out=new TreeNode(in.name);
	    out.items.addAll(in.items);
	    out.children.addAll(in.children);
	    out.children.addAll(rearranged_list);
	    // The copy is appended before the old node is removed, so max_tree_index still points at
	    // the old node.
	    items_in.add(out);
	    items_in.remove(max_tree_index);
	    items_in.removeAll(rearranged_list);

	    mergeSubstringGroups(out.children);
	    mergeSubstringGroups(items_in);
	}
    }
   
    public static void sortNodes(ArrayList inputs){
	int len=inputs.size();
	if(len<2)
	    return;
	
	ArrayList steps_all=new ArrayList(len);
	int suffix;
	int i,j;
	for(i=0;i<len;i++)
	    ListHelper.insertByValue(steps_all, (TreeNode)inputs.get(i));
	
	// Relies on insertByValue leaving steps_all in ascending getValue order.
	int suffix_min=(int)((TreeNode)steps_all.get(0)).getValue(),suffix_max=(int)((TreeNode)steps_all.get(len-1)).getValue();
	ArrayList steps_by_type=new ArrayList();
	
	int pos;
	// For each length from longest to shortest, the tail of steps_all from the index
	// findIndexByValue gives moves into steps_by_type, and the gathered list is merged again; the
	// shortest length takes everything left.
	for(suffix=suffix_max;suffix>=suffix_min;suffix--) {
		if(suffix==suffix_min)
		    pos=0;
		else
		    pos=ListHelper.findIndexByValue(steps_all, suffix);
		if(pos!=-1) {
		    for(j=pos;j<len;j++) {
			steps_by_type.add(steps_all.get(j));
			steps_all.remove(j);j--;
			len--;
		    }
		    mergeSubstringGroups(steps_by_type);
		}
	    }
	inputs.removeAll(inputs);
	inputs.addAll(steps_by_type);
	   
    }
}
