/*
 * Tree node for a choice among child nodes. Its constructor merges the children of directly nested
 * Alternation nodes into its own list and keeps the input order.
 */
package input.regex;

import java.util.ArrayList;
import java.util.List;

import z9.l_2;

public final class Alternation extends Node implements Composite {
    public final ArrayList<Node> children;

    public Alternation(List<? extends Node> children) {
        ArrayList arrayList = new ArrayList();

        // Nested alternations are flattened into this one.
        for (Node node : children) {
            // Only Alternation children are merged; a Sequence or any other node stays a single
            // entry in the list.
            if (node instanceof Alternation) {
                l_2.I(((Composite) node).getChildren(), arrayList);
            } else {
                arrayList.add(node);
            }
        }

        this.children = arrayList;
    }

    @Override
    public final List getChildren() {
        // Returns the live list rather than a copy, so changes made through it alter this node.
        return this.children;
    }
}
