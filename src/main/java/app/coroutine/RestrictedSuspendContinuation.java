package app.coroutine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import context.CallContext;
import context.EmptyContext;

import kotlin.coroutines.Continuation;

/**
 * Continuation that only accepts a completion running in the empty context
 * and always reports the empty context as its own.
 */

public abstract class RestrictedSuspendContinuation extends CameraFragmentAction {
    public RestrictedSuspendContinuation(@Nullable Continuation completion) {
        super(completion);

        // A null completion is accepted. Otherwise its context must be the EmptyContext instance
        // itself, compared by identity, not by equality.
        if (completion != null) {
            if (completion.getContext() != EmptyContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    @NonNull
    public final CallContext getContext() 
    {
        return EmptyContext.INSTANCE;
    }
}
