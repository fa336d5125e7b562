package app.talralix.log;

import R9.o_2;

import timber.log.Timber;

public final class TimberTagDelegate {

    public final String tag;

    public TimberTagDelegate(String tag) {
        this.tag = tag;
    }

    /**
     * Each read sets a tag on the shared Timber.Forest, so read it right before logging. Both
     * arguments are unused.
     */
    public final Timber.Tree getValue(Object entity, o_2 kProperty) {
        return Timber.Forest.tag(this.tag);
    }
}
