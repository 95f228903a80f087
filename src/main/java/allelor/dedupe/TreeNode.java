/*
 * A named node holding items and child nodes, measured by its name length for ordering. The tree
 * methods recurse over children: collapseSmall folds small leaves into their parents, drainInto
 * empties a subtree into one list, and countAll totals its items.
 */
package allelor.dedupe;

import allelor.api.Measurable;

import java.util.ArrayList;

public class TreeNode implements Measurable{
    public String name;
    public ArrayList items;
    public ArrayList children;

    public int itemCount=0;
    public TreeNode(String name_in) {
	name=name_in;
	items=new ArrayList();
	children=new ArrayList();
    }

    public void addItem(Object item_in){
	items.add(item_in);
    }

    public void addItemToChild(Object item,String child_name_in){
	int len=children.size();
	TreeNode child;
	// Every child with that name receives the item, not only the first.
	while(len-->0) {
	   child=(TreeNode)children.get(len);
	    if(child.name.equals(child_name_in))
		child.items.add(item);
	}
    }
    
    public void addChild(String child_name_in){
	children.add(new TreeNode(child_name_in));
    }

    public boolean hasChild(String child_name_in){
	int len=children.size();
	while(len-->0) {
	    if(((TreeNode)children.get(len)).name.equals
	       (child_name_in))
		return true;
	}
	return false;
    }

    /** Moves the items of leaf children holding fewer than threshold items into this node, recursively. */
    public void collapseSmall(int threshold){
	
	int len=children.size();
	// A node with no items and exactly one child takes over that child's items and children, then
	// collapses what it took over.
	if(len==1 && items.size()==0) {
	    TreeNode child=(TreeNode)children.get(0);
	    items.addAll(child.items);

	    children.removeAll(children);
	    children.addAll(child.children);
	    
	    collapseSmall(threshold);
	    return;
	}
	TreeNode child;
	int len_items;
	// Children are visited from last to first, so removing one does not shift those not yet
	// visited. With threshold 3, a leaf holding 2 items is merged, while one holding 3 or 0 is
	// kept.
	while(len-->0){
	    child=(TreeNode)children.get(len);
	    len_items=child.items.size();
	    if(child.children.size()==0&&
	       0<len_items&&len_items<threshold) {
		items.addAll(child.items);
		children.remove(len);
	    }
	    child.collapseSmall(threshold);
	}
	
    }

    public void drainInto(ArrayList collect) {

	// This node's own items come first, then each child's subtree from the last child to the
	// first; afterwards this node has no items and no children.
	collect.addAll(items);
	items.removeAll(items);
	
	int len=children.size();
	while(len-->0)
	    ((TreeNode)children.get(len)).drainInto(collect);
	children.removeAll(children);
    }
    
    public int countAll() {
	int count=        items.size();
	int len=children.size();
 	while(len-->0)
	    count+=((TreeNode)children.get(len)).countAll();
	return count;
    }
    
    public String toString() {
	return name;
    }

    public double getValue() {
	return name.length();
    }
}
