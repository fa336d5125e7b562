/*
 * Node that wraps exactly one inner node, stored unchanged, and is marked as a UnaryNode.
 */
package input.regex;

public final class Wrapper extends Node implements UnaryNode {
    public final Node inner;

    public Wrapper(Node inner) {
        this.inner = inner;
    }
}
