package app.core

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.ads2.CallbackAction
import com.android.haki.ads.base.HakiAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs callbackAction in the lifecycle's coroutine scope once the activity is resumed; an activity
 * without a lifecycle runs it at once on the calling thread.
 */
fun Activity.runOnLifecycle(callbackAction: CallbackAction) {
    if (this is LifecycleOwner) {
        val lifecycle = lifecycle
        lifecycle.coroutineScope.launchScope {
            lifecycle.awaitState(Lifecycle.State.RESUMED)
            callbackAction.invoke()
        }
    } else {
        callbackAction.invoke()
    }
}

/**
 * Suspends until the lifecycle is at least in state; the observer is removed when the wait ends
 * either way.
 */
private suspend fun Lifecycle.awaitState(state: Lifecycle.State) {
    if (currentState.isAtLeast(state)) {
        return
    }
    suspendCancellableCoroutine { continuation ->
        val observer = StateAwaiter(this, state, continuation)
        addObserver(observer)
        continuation.invokeOnCancellation(RemoveObserverOnCancel(this, observer))
    }
}

// Scope for an ad view, cancelled when the view is detached from its window
fun createAdScope(hakiAdView: HakiAdView, lifecycleCoroutineScope: LifecycleCoroutineScope? = null): CoroutineScope {
    val parentJob = lifecycleCoroutineScope?.coroutineContext?.get(Job)
    // With a parent job, the new job is created from it; otherwise one with no parent.
    val scopeJob = if (parentJob != null) SupervisorJob(parentJob) else SupervisorJob()
    val baseScope = CoroutineScope(Dispatchers.Default + scopeJob)
    // Every scope built here carries ExceptionLogger(0), so failures in it are reported.
    val coroutineScope = CoroutineScope(baseScope.coroutineContext + ExceptionLogger(0))
    // The listener gets scopeJob itself, so a detach reaches the coroutines launched in the
    // returned scope.
    hakiAdView.addOnAttachStateChangeListener(ScopeDetachListener(scopeJob))
    return coroutineScope
}

// Scope bound to the view's lifecycle owner, cancelled when the view is detached from its window
fun View.createViewScope(): CoroutineScope {
    // Only a context that is itself a LifecycleOwner counts; any other context gives no parent
    // job.
    val lifecycleCoroutineScope = (context as? LifecycleOwner)?.lifecycleScope
    val parentJob = lifecycleCoroutineScope?.coroutineContext?.job
    // parentJob may be null, which gives a job not tied to any lifecycle.
    val viewScopeJob = Job(parentJob)
    // Without a lifecycle scope, the context falls back to the main dispatcher.
    val coroutineContext = lifecycleCoroutineScope?.coroutineContext ?: Dispatchers.Main
    val baseScope = CoroutineScope(coroutineContext + viewScopeJob)
    val coroutineScope = CoroutineScope(baseScope.coroutineContext + ExceptionLogger(0))
    addOnAttachStateChangeListener(ViewScopeDetachListener(viewScopeJob, this))
    return coroutineScope
}

/**
 * The given scope is wrapped with ExceptionLogger(0) before launching, with DEFAULT start and no
 * added context.
 */
fun CoroutineScope.launchScope(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(coroutineContext + ExceptionLogger(0)).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)

// Runs the block directly on the main thread, otherwise switches to the main dispatcher first
suspend fun CoroutineScope.runOnMainSuspend(block: suspend CoroutineScope.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        withContext(Dispatchers.Main) { block() }
    }
}
