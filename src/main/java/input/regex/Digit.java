/*
 * Node for any digit; its pattern field always holds the regex text \d.
 */
package input.regex;

public final class Digit extends Node {
    public final String pattern = "\\d";
}
