/*
 * Coroutine body that performs one ConfigProperty.setValue write. It puts the value through the
 * property's writeValue, adds an expiry timestamp when the property has an expiry, and applies the
 * editor. It has no suspension point, so each run finishes within a single invokeSuspend call.
 */
package app.remoteconfig;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;



import kotlinx.coroutines.CoroutineScope;


import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PutValueCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConfigProperty property;
    public final Object value;

    public PutValueCoroutine(ConfigProperty configProperty, Object newValue, Continuation continuation) {
        super(2, continuation);
        this.property = configProperty;
        this.value = newValue;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each start gets a fresh instance bound to the given continuation, sharing the same
        // property and value.
        return new PutValueCoroutine(this.property, this.value, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PutValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        SharedPreferences.Editor preferences = ((SharedPreferences) RemoteConfigManager2.lazyPreferences.getValue()).edit();
        Object newValue = this.value;
        ConfigProperty configProperty = this.property;
        configProperty.writeValue(preferences, newValue);
        if (configProperty.getExpiry() != null) {
            // Remember when the stored value stops being valid.
            String key = configProperty.getKey();
            long currentTimeMillis = System.currentTimeMillis();
            Duration expiry = configProperty.getExpiry();
            Intrinsics.checkNotNull(expiry);
            // Stored as an absolute time in milliseconds. With a one-hour expiry written at
            // 1,000,000 ms, the entry holds 4,600,000, and ConfigProperty.getValue purges both
            // keys once the clock passes it.
            preferences.putLong(key + "_expired_at", expiry.toMillis() + currentTimeMillis);
        }
        // A single apply commits the value and its timestamp together.
        preferences.apply();
        return Unit.INSTANCE;
    }
}
