/*
 * Function0 that passes the stored session to the stored callback and returns Unit.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final int mode;
    public final AdSession session;
    public final Function1 callback;

    public CallbackAction(Function1 function1, AdSession adSession, int i) {
        this.mode = i;
        this.callback = function1;
        this.session = adSession;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        AdSession adSession = this.session;
        Function1 function1 = this.callback;
        // Both branches make the same call; SessionActionFunction uses mode 0 on its failure path
        // and 1 on its close path, so mode only tells the two apart.
        switch (i) {
            case 0:
                function1.invoke(adSession);
                return unit;
            default:
                function1.invoke(adSession);
                return unit;
        }
    }
}
