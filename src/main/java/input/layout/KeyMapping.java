/*
 * Contract for turning a typed character into output text, testing whether a layout's table covers
 * that character, and committing text to the editor.
 */
package input.layout;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface KeyMapping {
    String mapChar(char c);
    boolean hasMapping(char c);
    void commitText(String text, InputConnection inputConnection, EditorInfo editorInfo);
}
