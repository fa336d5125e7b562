/*
 * Keeps a continuation's context and lazily wraps the continuation through that context's
 * interceptor, caching the wrapper. After releaseIntercepted the cache holds a sentinel, so later
 * intercepted() calls return the sentinel instead of intercepting again.
 */
package app.coroutine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import checks.NullChecks;

import context.CallContext;
import context.ContextElement;
import context.Interceptor;
import context.InterceptorKey;

import kotlin.coroutines.Continuation;

/**
 * Continuation that carries its own context and caches its intercepted form
 * until {@link #releaseIntercepted()} is called.
 */
public abstract class SuspendContinuation extends CameraFragmentAction
{
    /**
     * Null when the one-argument constructor gets a null completion; getContext() then fails on
     * first use rather than at construction.
     */
    private final CallContext _context;

    public SuspendContinuation(
            @Nullable Continuation completion, @Nullable CallContext context
    ) {
        super(completion);
        _context = context;
    }

    public SuspendContinuation(@Nullable Continuation completion)
    {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    @NonNull
    public CallContext getContext()
    {
        CallContext context = _context;
        NullChecks.checkNotNull(context);
        return context;
    }

    private transient Continuation<Object> intercepted;

    @NonNull
    public final Continuation<Object> intercepted()
    {
        Continuation<Object> continuation = intercepted;
        if (continuation == null) {
            // With no interceptor, or when it returns null, the continuation itself is cached, so
            // the lookup runs at most once until release.
            Interceptor interceptor = (Interceptor) getContext().get(InterceptorKey.INSTANCE);
            if (interceptor != null) {
                continuation = interceptor.interceptContinuation(this);
                if (continuation != null) {
                    return intercepted = continuation;
                }
            }
            intercepted = continuation = this;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted()
    {
        Continuation<Object> intercepted = this.intercepted;
        // Only a wrapper other than this goes back to the interceptor, which must still be present
        // in the context.
        if (intercepted != null && intercepted != this) {
            ContextElement element = getContext().get(InterceptorKey.INSTANCE);
            NullChecks.checkNotNull(element);
            ((Interceptor) element).releaseInterceptedContinuation(intercepted);
        }
        this.intercepted = ReleasedContinuation.INSTANCE;
    }
}
