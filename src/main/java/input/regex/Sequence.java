/*
 * Tree node for child nodes in order. Its constructor merges the children of directly nested
 * Sequence nodes into its own list and keeps their positions.
 */
package input.regex;

import java.util.ArrayList;
import java.util.List;

import z9.l_2;

public final class Sequence extends Node implements Composite {
    public final ArrayList<Node> children;

    public Sequence(List<? extends Node> children) {
        ArrayList arrayList = new ArrayList();

        // Nested sequences are flattened into this one.
        for (Node node : children) {
            // Only Sequence children are merged; an Alternation or other node stays one entry, in
            // its place.
            if (node instanceof Sequence) {
                l_2.I(((Composite) node).getChildren(), arrayList);
            } else {
                arrayList.add(node);
            }
        }

        this.children = arrayList;
    }

    @Override
    public final List getChildren() {
        // Gives back the stored list itself, so edits made through it change this node.
        return this.children;
    }
}
