/*
 * Node for a character span that stores its start and end bounds exactly as given.
 */
package input.regex;

public final class CharRange extends Node {
    public final char start;
    public final char end;

    public CharRange(char start, char end) {
        this.start = start;
        this.end = end;
    }
}
