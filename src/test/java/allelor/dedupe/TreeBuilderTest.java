/*
 * These tests cover how TreeBuilder nests groups by name containment, how a tree node absorbs
 * small children, and HexCodec's repeated-character check.
 */
package allelor.dedupe;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The group trees of the similarity sort, and the repeated characters of a string. */
public class TreeBuilderTest {

    static TreeNode node(String name, String... items) {
        TreeNode node = new TreeNode(name);
        node.items.addAll(Arrays.asList(items));
        return node;
    }

    @Test
    public void namesNestUnderTheMostContainedOne() {
        // ab contains both a and b, yet it nests under a with ca, and the top order becomes b, a.
        ArrayList nodes = new ArrayList(Arrays.asList(node("a"), node("ab"), node("ca"), node("b")));
        TreeBuilder.mergeSubstringGroups(nodes);
        assertEquals("[b, a]", nodes.toString());
        assertEquals("[ab, ca]", ((TreeNode) nodes.get(1)).children.toString());
    }

    @Test
    public void nodeThatTakesOverItsOnlyChildMergesTheSmallLeaves() {
        TreeNode root = node("root"), only = node("only", "x");
        only.children.add(node("small", "y"));
        only.children.add(node("kept", "z1", "z2"));
        root.children.add(only);
        // root takes over its only child's item x and the one-item leaf y. kept, with two items,
        // is not below the limit of 2 and stays a child.
        root.collapseSmall(2);
        assertEquals(Arrays.asList("x", "y"), root.items);
        assertEquals("[kept]", root.children.toString());
    }

    @Test
    public void repeatedCharsComparesTheLastCharacter() {
        // In abca only the character a occurs again.
        assertEquals("a", HexCodec.repeatedChars("abca"));
    }
}
