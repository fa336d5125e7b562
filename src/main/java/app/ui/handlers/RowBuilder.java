/*
 * Collects rows under a title. The static helpers append a ButtonRow or a TextInputRow to items in
 * call order.
 */
package app.ui.handlers;

import ads.AdInspectorAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RowBuilder {
    public final String title;
    public final ArrayList items;

    public RowBuilder(String str) {
        this.title = str;
        this.items = new ArrayList();
        new LinkedHashMap();
    }

    public static void addButton(RowBuilder rowBuilder, String str, AdInspectorAction adInspectorAction) {
        ButtonRow buttonRow = new ButtonRow(str, adInspectorAction);
        rowBuilder.items.add(buttonRow);
    }

    /**
     * value must be non-null or the check throws. The new row is both added and returned, so the
     * caller can keep a reference to it.
     */
    public static TextInputRow addTextInput(RowBuilder rowBuilder, String str, String str2, String str3, ValueActionHandler valueActionHandler) {
        Intrinsics.checkNotNullParameter(str2, "value");
        TextInputRow textInputRow = new TextInputRow(str, str2, str3, valueActionHandler);
        rowBuilder.items.add(textInputRow);
        return textInputRow;
    }
}
