/*
 * Packs many small callbacks into one class, where the integer kind picked at construction decides
 * what each interface method does. create acts as a component factory that mostly delegates to
 * Firebase registrars. accept, run, onSuccess and onFailure write log lines, apply transforms or
 * encodes values, test filters, and get and then return fixed numbers. Kind numbers are shared
 * across methods, so kind 12 means one thing through create and another through apply. Each method
 * casts its argument to the type its kind expects, so a mismatched value throws
 * ClassCastException.
 */
package app.registry;

import report.InterstitialManager;
import report.ReportSerialization;

import di.InstanceFactory;
import di.LazyValue;
import di.QualifiedType;

import executor.MainThreadExecutor;

import transport.PayloadTransformer;
import transport.StreamEncoder;

import payload.EventPayload;

import android.text.TextUtils;
import android.util.Log;

import reactive.OptionalResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import rx.Operation;
import rx.RegistryHolder;
import rx.ValueConsumer;
import rx.ValueTransform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import messaging.MessageBatch;
import messaging.MessageEnvelope;
import messaging.MessagesResponse;

import operators.EmptyResult;
import operators.ListSource;

import util.DensityUtils;

import enums.EnumOrdinals;

import inject.ValueSupplier;

import container.DependencyContainer;

import platform.VersionInfo;
import platform.VersionPublisher;
import platform.VersionRegistry;

import schema.EncodingConfig;

import json.JsonEncoders;

import validation.Checks;

import campaigns.CampaignMessage;

import completion.CompletedAction;

import app.messaging.MessageWrapper;

import session.ResultPair;

// Each kind selects which of the callbacks below does the work.
public final class ComponentDispatcher implements InstanceFactory, OnFailureListener, ValueSupplier, OnSuccessListener, Operation, ValueTransform, RegistryHolder, Continuation, PayloadTransformer, ValueConsumer {
    /**
     * Read by every method except onFailure and onSuccess. A value with no matching case falls to
     * that method's default branch.
     */
    public final int kind;

    public ComponentDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(DependencyContainer container) {
        int i = this.kind;
        // Kinds 0 to 13 map to specific providers. Any other value, including a negative one, gets
        // FirebaseSessionsRegistrar.a.
        switch (i) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a_4.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                {
                    LazyValue executorLazy = ExecutorsRegistrar.a_4;
                    // Kind 4 returns the shared main-thread executor instead of one of the
                    // scheduled pools.
                    return MainThreadExecutor.INSTANCE;
                }
            case 5:
                return DatabaseRegistrar.a(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.b(container);
            case 8:
                return TransportRegistrar.a(container);
            case 9:
                return FirestoreRegistrar.a(container);
            case 10:
                return FirebaseInstallationsRegistrar.a(container);
            case 11:
                return FirebasePerfRegistrar.a(container);
            case 12:
                // Collects every VersionInfo component registered in the container for the
                // publisher.
                Set sets = container.getAll(QualifiedType.of(VersionInfo.class));
                VersionRegistry registry = VersionRegistry.instance;
                // Double-checked creation: the unlocked read skips the lock once the registry
                // exists. The second read inside the lock stops two racing threads from each
                // creating a registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(sets, registry);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 log a fixed message and drop the Throwable. The other kinds put the value
        // or its message into the log text.
        switch (this.kind) {
            case 0:
                {
                    Throwable error = (Throwable) obj;
                    Log.e("FIAM.Headless", "Impression store write failure");
                    return;
                }
            case 1:
                {
                    Throwable error = (Throwable) obj;
                    Log.e("FIAM.Headless", "Rate limiter client write failure");
                    return;
                }
            case 2:
                DensityUtils.logDebug("Event Triggered: " + (String) obj);
                return;
            case 3:
                {
                    MessagesResponse response = (MessagesResponse) obj;
                    DensityUtils.logDebug("Fetched from cache");
                    return;
                }
            case 4:
                DensityUtils.logWarning("Cache read error: " + ((Throwable) obj).getMessage());
                return;
            case 5:
                DensityUtils.logWarning("Impressions store read fail: " + ((Throwable) obj).getMessage());
                return;
            case 6:
                DensityUtils.logInfo("App foreground rate limited ? : " + (Boolean) obj);
                return;
            case 7:
                {
                    MessagesResponse response = (MessagesResponse) obj;
                    Locale locale = Locale.US;
                    // A response holding 3 messages logs "Successfully fetched 3 messages from
                    // backend".
                    DensityUtils.logInfo("Successfully fetched " + response.getMessages().size() + " messages from backend");
                    return;
                }
            case 8:
                DensityUtils.logWarning("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
            case 9:
                DensityUtils.logWarning("Cache write error: " + ((Throwable) obj).getMessage());
                return;
            default:
                DensityUtils.logWarning("Impression store read fail: " + ((Throwable) obj).getMessage());
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 12:
                EventPayload payload = (EventPayload) obj;
                EncodingConfig.DEFAULT.getClass();
                // Serializes the payload to a JSON string and returns that string's UTF-8 bytes.
                return JsonEncoders.ENCODER.encode(payload).getBytes(Charset.forName("UTF-8"));
            case 16:
                return ((MessageEnvelope) obj).getContent();
            case 17:
                List list = (List) obj;
                // A null list throws here with the message "source is null" instead of being
                // wrapped.
                Checks.requireNonNull(list, "source is null");
                return new ListSource(list, 1);
            case 18:
                return ((MessageBatch) obj).getItems();
            case 19:
                CampaignMessage campaignMessage = (CampaignMessage) obj;
                // Only content kinds with ordinal 0 to 3 are returned as a present result. Any
                // other ordinal is logged and mapped to the empty result.
                int ordinal = EnumOrdinals.ordinalOf(campaignMessage.getContent().getKind());
                OptionalResult result;
                if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    DensityUtils.logDebug("Filtering non-displayable message");
                    result = EmptyResult.INSTANCE;
                } else {
                    result = OptionalResult.of(campaignMessage);
                }
                return result;
            case 24:
                {
                    Throwable error = (Throwable) obj;
                    // Any error is replaced by the completion value, so the Throwable itself is
                    // discarded.
                    return CompletedAction.INSTANCE;
                }
            case 26:
                // Kind 26 passes the byte array through unchanged.
                return (byte[]) obj;
            default:
                // Any kind not listed above ends up here and expects a MessageWrapper, which the
                // report encoder writes into an in-memory buffer.
                MessageWrapper messageWrapper = (MessageWrapper) obj;
                messageWrapper.getClass();
                StreamEncoder encoder = ReportSerialization.ENCODER;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(messageWrapper, byteArrayOutputStream);
                } catch (IOException e) {
                    // ignored; whatever was written so far is returned
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public final Object get() {
        // Returns a boxed Integer: 2 for kind 0 and 3 for any other kind.
        switch (this.kind) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Ignores kind, so every instance logs the same settings-fetch error with the exception
        // attached.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // Ignores kind and treats the success value as the installation ID string.
        DensityUtils.logInfo("Starting InAppMessaging runtime with Installation ID " + str);
    }

    @Override
    public final void run() {
        // Kinds 14 and 15 report store writes. Any other kind logs the cache write.
        switch (this.kind) {
            case 14:
                DensityUtils.logDebug("Impression store write success");
                return;
            case 15:
                DensityUtils.logDebug("Rate limiter client write success");
                return;
            default:
                DensityUtils.logDebug("Wrote to cache");
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 21:
                // Kind 21 and the default both pass only false values, for example false gives
                // true. A null Boolean throws on unboxing.
                return !((Boolean) obj).booleanValue();
            case 22:
                ResultPair resultPair = (ResultPair) obj;
                // TextUtils.isEmpty treats null and "" alike, so a pair passes only when both
                // first and second.value hold text. For example ("id", "") fails.
                if (TextUtils.isEmpty(resultPair.first) || TextUtils.isEmpty(resultPair.second.value)) {
                    return false;
                }
                return true;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    @Override
    public final Object then(Task task) {
        int code;
        // The task itself is never read. Kind 27 yields a boxed 403 and any other kind yields -1.
        switch (this.kind) {
            case 27:
                {
                    Object sentinel = InterstitialManager.sentinel;
                    code = 403;
                    break;
                }
            default:
                {
                    Object sentinel = InterstitialManager.sentinel;
                    code = -1;
                    break;
                }
        }
        return code;
    }
}
