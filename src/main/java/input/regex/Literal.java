/*
 * Node that keeps a text string unchanged in its text field.
 */
package input.regex;

public final class Literal extends Node {
    public final String text;

    public Literal(String text) {
        this.text = text;
    }
}
