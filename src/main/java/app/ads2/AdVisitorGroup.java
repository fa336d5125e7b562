/*
 * Fans each AdSession event out to an array of visitors and, for some events, to optional
 * Function1 callbacks set after construction. Visitors are called in array order, null entries are
 * skipped, and the matching callback, if set, runs after all visitors. Request, load and
 * completion events have callbacks, while close, click, failure and payment reach only the
 * visitors. Every requested session is also recorded in sessions.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdVisitorGroup implements AdSessionVisitor {
    public Function1 onCompleted;
    public Function1 onLoaded;
    /**
     * Set by wiring code such as AdCallbackRouter kind 0; a new assignment replaces the old one.
     */
    public Function1 onRequested;
    /**
     * Fires only on load, so a session that fails never reaches it.
     */
    public Function1 onShown;
    /**
     * Grows by one entry per onRequested call, duplicates included; nothing here removes entries,
     * so they live as long as the group.
     */
    public final ArrayList sessions = new ArrayList();
    /**
     * Non-final and may contain nulls, which every dispatch loop skips.
     */
    public AdSessionVisitor[] visitors;

    public AdVisitorGroup(AdSessionVisitor... adSessionVisitorArr) {
        Intrinsics.checkNotNullParameter(adSessionVisitorArr, "visitor");
        this.visitors = adSessionVisitorArr;
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onClosed(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onClosed(adSession);
            }
        }
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onClicked(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onClicked(adSession);
            }
        }
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onCompleted(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onCompleted(adSession);
            }
        }
        Function1 function1 = this.onCompleted;
        if (function1 != null) {
            function1.invoke(adSession);
        }
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onLoaded(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onLoaded(adSession);
            }
        }
        // For example, with two visitors and both callbacks set, one load event runs visitor one,
        // then visitor two, then onLoaded, then onShown.
        Function1 function1 = this.onLoaded;
        if (function1 != null) {
            function1.invoke(adSession);
        }
        // onLoaded is the event of an ad on screen, so the shown callback runs here.
        Function1 shown = this.onShown;
        if (shown != null) {
            shown.invoke(adSession);
        }
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onFailed(AdSession adSession) {
        // Failures reach only the visitors; no callback fires, so onLoaded and onShown stay silent
        // for this session.
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onFailed(adSession);
            }
        }
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onPaid(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onPaid(adSession);
            }
        }
    }

    @Override // app.ads2.AdSessionVisitor
    public final void onRequested(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        // The session is recorded before any visitor runs, so visitors already find it in the
        // list.
        this.sessions.add(adSession);
        for (AdSessionVisitor adSessionVisitor : this.visitors) {
            if (adSessionVisitor != null) {
                adSessionVisitor.onRequested(adSession);
            }
        }
        Function1 function1 = this.onRequested;
        if (function1 != null) {
            function1.invoke(adSession);
        }
    }

    public final String toString() {
        // Prints the visitors array via Arrays.toString, with null entries shown as null.
        StringBuilder sb = new StringBuilder("AdVisitor(visitors=");
        return sb.append(Arrays.toString(this.visitors)).append(')').toString();
    }
}
