package featuresorting;

import com.norletor.phonekeyboard.service.keyboard.core.KeyboardFeature;

import java.util.Comparator;

/**
 * Orders keyboard features as their types are declared.
 */
public final class FeatureComparator implements Comparator<KeyboardFeature> {

    @Override
    public final int compare(KeyboardFeature a, KeyboardFeature b) {
        return Integer.compare(a.getType().ordinal(), b.getType().ordinal());
    }
}
