package fontsorting;

import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel;

import java.util.Comparator;

/**
 * Fonts that can be typed with (applied) come before the others; the order is kept otherwise.
 */
public final class SpecialFontComparator implements Comparator<SpecialFontModel> {

    @Override
    public final int compare(SpecialFontModel a, SpecialFontModel b) {
        return Boolean.compare(b.getHasBeenApplied(), a.getHasBeenApplied());
    }
}
