/*
 * Returns the shared ClipboardModelSerializer singleton as the model's serializer.
 */
package app.clipboard.ui;

public final class ClipboardModelCompanion {
    public final ea.b_2 serializer() {
        return ClipboardModelSerializer.INSTANCE;
    }
}
