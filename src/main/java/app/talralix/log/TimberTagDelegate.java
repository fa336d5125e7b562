/*
 * Property delegate: each read of the delegated property returns Timber's tree tagged with the
 * stored tag, ignoring the owner and property passed in.
 */
package app.talralix.log;

import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class TimberTagDelegate {

    public final String tag;

    public TimberTagDelegate(String tag) {
        this.tag = tag;
    }

    public final Timber.Tree getValue(Object entity, KProperty kProperty) {
        return Timber.Forest.tag(this.tag);
    }
}
