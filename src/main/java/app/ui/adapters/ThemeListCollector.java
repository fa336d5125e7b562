/*
 * Receives theme lists from a flow and passes each one to one of ChooseThemeKeyboard's two
 * ThemeAdapter2 instances: caseId 0 feeds the adapter returned by getYourThemeAdapter, any other
 * value feeds the one returned by getMoreThemeAdapter. Each list goes through
 * CollectionUtils.toArrayList before being submitted to the adapter's differ with no completion
 * callback. If the chosen adapter is null, the list is dropped.
 */
package app.ui.adapters;

import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import flow.Collector;

import kotlin.Unit;

import collections.CollectionUtils;

public final class ThemeListCollector implements Collector {
    public final int caseId;
    public final ChooseThemeKeyboard chooseThemeKeyboard;

    public ThemeListCollector(ChooseThemeKeyboard chooseThemeKeyboard, int caseId) {
        this.caseId = caseId;
        this.chooseThemeKeyboard = chooseThemeKeyboard;
    }

    public final Object submitThemes(List list, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        ChooseThemeKeyboard chooseThemeKeyboard = this.chooseThemeKeyboard;
        switch (caseId) {
            case 0:
                ThemeAdapter2 yourThemeAdapter = chooseThemeKeyboard.getYourThemeAdapter();
                if (yourThemeAdapter != null) {
                    ArrayList list1 = CollectionUtils.toArrayList(list);
                    // AsyncListDiffer skips a submit whose list is the very instance it already
                    // holds.
                    yourThemeAdapter.differ.submitList(list1, null);
                }
                return unit;
        }
        ThemeAdapter2 moreThemeAdapter = chooseThemeKeyboard.getMoreThemeAdapter();
        if (moreThemeAdapter != null) {
            ArrayList list1 = CollectionUtils.toArrayList(list);
            moreThemeAdapter.differ.submitList(list1, null);
        }
        return unit;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        switch (caseId) {
            case 0:
                // Both branches do the same thing, because submitThemes picks the adapter itself;
                // the call finishes without suspending and returns Unit.
                submitThemes((List) obj, continuation);
                return unit;
            default:
                submitThemes((List) obj, continuation);
                return unit;
        }
    }
}
