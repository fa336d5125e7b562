/*
 * Coroutine body that looks up the device advertising ID through Google Play services and returns
 * it as a String. create copies the context into a fresh instance for each coroutine. invoke
 * builds that instance and runs invokeSuspend directly with Unit.
 */
package app.ui.handlers;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdvertisingIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public AdvertisingIdFetcher(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdvertisingIdFetcher(this.context, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((AdvertisingIdFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that exception is rethrown before any
        // lookup.
        ResultKt.throwOnFailure(obj);
        
        String id;
        try {
            // This call blocks and fails on the main thread. Any Exception from it becomes a
            // returned text such as "Not available: " followed by the message, so callers get a
            // String either way.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            id = info.getId();
        } catch (Exception e) {
            id = "Not available: " + e.getMessage();
        }
        
        return id;
    }
}
