/*
 * Builds one shared Api when the class loads. The static block creates a Ktorfit instance from a
 * builder lambda that sets the base URL and an HTTP client, then wraps it in _ApiImpl with a
 * converter helper. The client negotiates JSON through kotlinx.serialization with lenient,
 * unknown-key-tolerant parsing. It treats non-success statuses as exceptions and applies fixed
 * request, connect and socket timeouts.
 */
package com.norletor.phonekeyboard.data.remote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;


import de.jensklingenberg.ktorfit.Ktorfit;
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.plugins.HttpTimeout;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation;
import io.ktor.client.plugins.contentnegotiation.JsonContentTypeMatcher;
import io.ktor.http.ContentType;
import io.ktor.http.HeadersBuilder;
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;
import io.ktor.util.CaseInsensitiveMap;
import io.ktor.util.StringValuesKt;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

public final class KtorClient {
    /**
     * Static initializers run in textual order, so INSTANCE is already set when the static block
     * below calls getKtorClient on it.
     */
    public static final KtorClient INSTANCE = new KtorClient();

    /**
     * Assigned once in the static block. If building the client throws there, class initialization
     * fails and later uses of KtorClient fail too.
     */
    private static final Api api;

    private KtorClient() {
    }

    public final Api getApi() {
        return api;
    }

    static {
        Ktorfit ktorfit = INSTANCE.getKtorClient();
        _ApiImpl api2 = new _ApiImpl();
        // The converter helper holds the same Ktorfit, so the base URL and client configured below
        // apply to every call made through api.
        api2.set_converter(new KtorfitConverterHelper(ktorfit));
        api = api2;
    }

    // Builds the Ktorfit instance: base URL, HTTP client and converter factories
    private final Ktorfit getKtorClient() {
        Ktorfit.Builder builder = new Ktorfit.Builder();
        // The builder is configured in place before build, so the lambda must finish every setting
        // first.
        getKtorClient$lambda$6(builder);
        return builder.build();
    }

    private static final Unit getKtorClient$lambda$6(Ktorfit.Builder $this$ktorfit) {
        // The base URL is the setting Preferences.apiBaseUrl (default "http://192.168.1.10:3000/").
        // baseUrl checks that it ends with "/" and starts with http or https.
        $this$ktorfit.baseUrl(ContentHosts.getBaseUrl(), true);

        // Headers are built and copied here, but the result is not used afterwards
        HeadersBuilder headersBuilder = new HeadersBuilder(8);
        getKtorClient$lambda$6$lambda$0(headersBuilder);
        Map values = StringValuesKt.toMap(headersBuilder.build());
        Map headers = new CaseInsensitiveMap();
        // Each header's value list is copied element by element into a case-insensitive map, so
        // names that differ only in case share one entry.
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            int size = value.size();
            ArrayList list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add((String) value.get(i));
            }
            headers.put(key, list);
        }

        // The client gets its plugins from lambda$5 and is handed to Ktorfit.
        $this$ktorfit.httpClient(HttpClientJvmKt.HttpClient(KtorClient::getKtorClient$lambda$6$lambda$5));
        // Every Api method is a suspend function, so the built-in converter that Ktorfit adds
        // itself is the only one needed.
        return Unit.INSTANCE;
    }

    private static final Unit getKtorClient$lambda$6$lambda$0(HeadersBuilder $this$headers) {
        $this$headers.append("Content-Type", "application/json");
        $this$headers.append("Accept", "application/json");
        return Unit.INSTANCE;
    }

    private static final Unit getKtorClient$lambda$6$lambda$5(HttpClientConfig<?> $this$HttpClient) {
        $this$HttpClient.install(ContentNegotiation.Plugin, KtorClient::getKtorClient$lambda$6$lambda$5$lambda$2);
        // With expectSuccess set, a response with a 3xx, 4xx or 5xx status throws a Ktor response
        // exception instead of returning, so Api callers must catch it.
        $this$HttpClient.setExpectSuccess(true);
        $this$HttpClient.install(HttpTimeout.Plugin, KtorClient::getKtorClient$lambda$6$lambda$5$lambda$4);
        return Unit.INSTANCE;
    }

    private static final Unit getKtorClient$lambda$6$lambda$5$lambda$2(ContentNegotiation.Config $this$install) {
        Json jsonConfigured = JsonKt.Json(Json.Default, KtorClient::getKtorClient$lambda$6$lambda$5$lambda$2$lambda$1);
        ContentType contentType = ContentType.Application.INSTANCE.getJson();
        KotlinxSerializationConverter converter = new KotlinxSerializationConverter(jsonConfigured);
        $this$install.register(contentType, converter, JsonContentTypeMatcher.INSTANCE, it -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit getKtorClient$lambda$6$lambda$5$lambda$2$lambda$1(JsonBuilder $this$Json) {
        // Lenient parsing accepts malformed JSON such as unquoted strings. Ignoring unknown keys
        // lets the server add fields without breaking decoding. With explicitNulls off, null
        // properties are left out when encoding, and a missing nullable property decodes as null.
        $this$Json.setLenient(true);
        $this$Json.setIgnoreUnknownKeys(true);
        $this$Json.setExplicitNulls(false);

        return Unit.INSTANCE;
    }

    /**
     * Request and connect timeouts are 15 seconds each, and the socket timeout is 2 minutes.
     */
    private static final Unit getKtorClient$lambda$6$lambda$5$lambda$4(HttpTimeout.HttpTimeoutCapabilityConfiguration $this$timeout) {
        // TimeUnit converts the values: 15 seconds becomes 15000 ms and 2 minutes becomes 120000
        // ms. The request timeout bounds the whole call, while the socket timeout bounds
        // inactivity between data packets.
        $this$timeout.setRequestTimeoutMillis(TimeUnit.SECONDS.toMillis(15));
        $this$timeout.setConnectTimeoutMillis(TimeUnit.SECONDS.toMillis(15));
        $this$timeout.setSocketTimeoutMillis(TimeUnit.MINUTES.toMillis(2));
        return Unit.INSTANCE;
    }
}
