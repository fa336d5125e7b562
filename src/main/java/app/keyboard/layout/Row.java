/*
 * Row defaults that parseKey copies into each of its keys.
 */
package app.keyboard.layout;

import java.util.ArrayList;

public final class Row {
    public ArrayList<Key> keys;
    public Keyboard keyboard;
    public int rowHeight;
    public int rowMode;
    public int rowGap;
}
