/*
 * Declares an indexed store of HistoryEntry items: first, last and positional access, clearing,
 * and refilling from a LinkedHashMap.
 */
package history;

import java.util.LinkedHashMap;

import entry.HistoryEntry;

public interface StateHistory {
    boolean isEmpty();

    boolean hasEntry(int i);

    void clear();

    HistoryEntry getFirst();

    void putAt(int index, HistoryEntry history);

    HistoryEntry getLast();

    void setAt(int index, HistoryEntry entry);

    HistoryEntry getAt(int i);

    boolean restoreFrom(LinkedHashMap states);
}
