/*
 * A coroutine body that sets a HakiAdView's visibility once and finishes without suspending.
 * create copies the view and flag into a fresh instance bound to the given continuation. invoke
 * builds that instance and runs its body straight away.
 */
package app.ads2;

import com.android.haki.ads.base.HakiAdView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HakiAdView view;
    public final boolean hidden;

    public VisibilityCoroutine(HakiAdView hakiAdView, boolean z, Continuation continuation) {
        super(2, continuation);
        this.view = hakiAdView;
        this.hidden = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VisibilityCoroutine(this.view, this.hidden, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VisibilityCoroutine visibilityCoroutine = (VisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        visibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);
        // When hidden is true the view becomes View.INVISIBLE (4), which keeps its layout space;
        // otherwise it becomes View.VISIBLE (0).
        this.view.setVisibility(this.hidden ? 4 : 0);
        return Unit.INSTANCE;
    }
}
