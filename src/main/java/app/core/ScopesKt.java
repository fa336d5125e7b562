/*
 * Helpers that start work on an activity's lifecycle and build coroutine scopes tied to views.
 * runOnLifecycle launches a LifecycleBlock through launchScope$default on the activity's lifecycle
 * scope, or calls the action directly. Both scope builders take a parent from a lifecycle scope
 * when one exists, add an ExceptionLogger of kind 0, and register a detach listener that cancels
 * the new job. runOnMainSuspend runs a block in place on the main thread, or hands it to
 * MainDispatchBlock otherwise.
 */
package app.core;

import C9.i_2;

import L9.p_2;

import app.ads2.CallbackAction;

import V9.A0_2;
import V9.B_2;
import V9.E_2;
import V9.F_2;
import V9.Q_2;
import V9.j0_2;
import V9.l0_2;
import V9.z0_2;

import aa.f_2;
import aa.t_2;

import ba.d_2;

import t5.r_2;

import v5.b_2;

import y9.w_2;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.haki.ads.base.HakiAdView;

import kotlin.coroutines.Continuation;

public abstract class ScopesKt {
    public static void runOnLifecycle(Activity activity, CallbackAction callbackAction) {
        b_2.h(activity, "<this>");
        // Only a LifecycleOwner has a lifecycle scope. Any other activity runs the action at once,
        // synchronously, on the calling thread.
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            // The LifecycleBlock receives both the lifecycle and the action. launchScope$default
            // adds an ExceptionLogger to the context before starting it.
            launchScope$default(LifecycleKt.getCoroutineScope(lifecycle), new LifecycleBlock(lifecycle, callbackAction, (Continuation) null));
        } else {
            callbackAction.invoke();
        }
    }

    // Scope for an ad view, cancelled when the view is detached from its window
    public static f_2 createAdScope$default(HakiAdView hakiAdView, LifecycleCoroutineScope lifecycleCoroutineScope, int mask) {
        j0_2 parentJob = null;
        // Bit 1 of mask throws away the passed scope, and other bits are ignored. Example: mask 1
        // discards even a non-null lifecycleCoroutineScope, while mask 0 keeps it.
        if ((mask & 1) != 0) {
            lifecycleCoroutineScope = null;
        }
        C9.a_2 dispatcher = Q_2.a;
        b_2.h(dispatcher, "dispatcher");
        if (lifecycleCoroutineScope != null) {
            i_2 scopeContext = lifecycleCoroutineScope.getCoroutineContext();
            if (scopeContext != null) {
                parentJob = (j0_2) scopeContext.get(B_2.b);
            }
        }
        A0_2 scopeJob;
        // With a lifecycle scope, the new job is built from the parent found in that scope's
        // context; without one, it comes from r_2.t() and has no such parent.
        if (parentJob != null) {
            scopeJob = new A0_2(parentJob);
        } else {
            scopeJob = r_2.t();
        }
        f_2 baseScope = P3.a_2.a(dispatcher.plus(scopeJob));
        // The ExceptionLogger is added last, so it replaces any handler already present in the
        // base context.
        f_2 coroutineScopeImpl = new f_2(baseScope.getCoroutineContext().plus(new ExceptionLogger(0)));
        // The detach listener holds scopeJob, the same job the returned scope's context was built
        // from.
        hakiAdView.addOnAttachStateChangeListener(new ScopeDetachListener(scopeJob));
        return coroutineScopeImpl;
    }

    // Scope bound to the view's lifecycle owner, cancelled when the view is detached from its window
    public static final f_2 createViewScope(View view) {
        b_2.h(view, "<this>");
        Context context = view.getContext();
        j0_2 parentJob = null;
        LifecycleCoroutineScope lifecycleCoroutineScope = null;
        // Only a context that is itself a LifecycleOwner counts; any other context leaves both the
        // parent job and the lifecycle scope null.
        LifecycleOwner lifecycleOwner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        if (lifecycleOwner != null) {
            lifecycleCoroutineScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        }
        if (lifecycleCoroutineScope != null) {
            i_2 scopeContext = lifecycleCoroutineScope.getCoroutineContext();
            if (scopeContext != null) {
                parentJob = Ba.a_2.D(scopeContext);
            }
        }
        l0_2 viewScopeJob = new l0_2(parentJob);
        i_2 coroutineContext;
        // Without a lifecycle scope the context falls back to t_2.a. With one, the lifecycle
        // scope's own context is reused, and viewScopeJob is added to it.
        if (lifecycleCoroutineScope == null || (coroutineContext = lifecycleCoroutineScope.getCoroutineContext()) == null) {
            d_2 defaultDispatcher = Q_2.a;
            coroutineContext = t_2.a;
        }
        f_2 baseScope = P3.a_2.a(coroutineContext.plus(viewScopeJob));
        f_2 coroutineScopeImpl = new f_2(baseScope.getCoroutineContext().plus(new ExceptionLogger(0)));
        // Unlike the ad scope's listener, this one also keeps the view so that its log line can
        // name it.
        view.addOnAttachStateChangeListener(new ViewScopeDetachListener(viewScopeJob, view));
        return coroutineScopeImpl;
    }

    /**
     * Each call adds a fresh ExceptionLogger to the given scope's context. It then starts the
     * block with the DEFAULT start mode and an empty extra context, and returns the handle that
     * r_2.d0 gives back.
     */
    public static z0_2 launchScope$default(E_2 coroutineScope, p_2 block) {
        C9.j_2 emptyCoroutineContext = C9.j_2.a;
        b_2.h(coroutineScope, "<this>");
        f_2 coroutineScopeImpl = new f_2(coroutineScope.getCoroutineContext().plus(new ExceptionLogger(0)));
        F_2 coroutineStart = F_2.DEFAULT;
        return r_2.d0(coroutineScopeImpl, emptyCoroutineContext, coroutineStart, block);
    }

    // Runs the block directly on the main thread, otherwise switches to the main dispatcher first
    public static Object runOnMainSuspend(E_2 coroutineScope, p_2 block, Continuation continuation) {
        w_2 unit = w_2.a;
        // Comparing the current Looper with the main Looper tells whether the caller is already on
        // the main thread. A thread with no Looper gets null and takes the switching path.
        if (b_2.b(Looper.myLooper(), Looper.getMainLooper())) {
            Object invoke = block.invoke(coroutineScope, continuation);
            // The suspension marker is passed up unchanged so the caller suspends. Any other
            // result, including the block's own return value, is replaced by unit.
            if (invoke == D9.a_2.COROUTINE_SUSPENDED) {
                return invoke;
            }
            return unit;
        }
        d_2 defaultDispatcher = Q_2.a;
        Object result = r_2.D0(continuation, t_2.a, new MainDispatchBlock(block, (Continuation) null));
        if (result == D9.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
