/*
 * Shared view of nodes that hold an ordered child list, such as Alternation and Sequence.
 */
package input.regex;

import java.util.List;

public interface Composite {
    List getChildren();
}
