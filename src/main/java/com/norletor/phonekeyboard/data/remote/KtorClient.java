package com.norletor.phonekeyboard.data.remote;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one Api, built when the class is initialized and shared through getApi.
 */
public final class KtorClient {
    public static final KtorClient INSTANCE = new KtorClient();

    private static final Api api;

    private KtorClient() {
    }

    public final Api getApi() {
        return api;
    }

    static {
        // INSTANCE is declared above this block, so it is already set when getKtorClient is called
        // on it. Moving the block above that field would call a method on null.
        W7.b_2 ktorfit = INSTANCE.getKtorClient();
        _ApiImpl api2 = new _ApiImpl();
        api2.set_converter(new Z7.b_2(ktorfit));
        api = api2;
    }

    // Builds the Ktorfit instance: base URL, HTTP client and converter factories
    private final W7.b_2 getKtorClient() {
        W7.a_2 builder = new W7.a_2();
        builder.a = "";
        new LinkedHashSet<>();
        LinkedHashSet responseConverters = new LinkedHashSet<>();
        new LinkedHashSet<>();
        LinkedHashSet converterFactories = new LinkedHashSet<>();
        // builder.c must be assigned before the lambda runs, because the lambda hands builder.c to
        // z9.l_2.J along with its own factories.
        builder.c = converterFactories;
        getKtorClient$lambda$6(builder);
        String baseUrl = builder.a;
        l8.e_2 configuredClient = builder.b;
        // The lambda always assigns builder.b, so the default client here is reached only if that
        // assignment is removed.
        l8.e_2 httpClient = configuredClient == null ? l8.j_2.a(l8.i_2.e) : configuredClient;
        List defaultFactories = C5.b_2.t(new Y7.c_2(3));
        ArrayList factories = z9.o_2.b0(z9.o_2.k0(converterFactories), defaultFactories);
        return new W7.b_2(baseUrl, httpClient, responseConverters, factories);
    }

    private static final y9.w_2 getKtorClient$lambda$6(W7.a_2 $this$ktorfit) {
        // Both checks test the same literal that is assigned below, so changing the base URL means
        // changing all three places.
        if (!T9.n_2.d0("http://192.168.1.10:3000/", "/", false)) {
            throw new IllegalStateException("Base URL needs to end with /");
        }
        if (!T9.n_2.D0("http://192.168.1.10:3000/", "http", false) && !T9.n_2.D0("http://192.168.1.10:3000/", "https", false)) {
            throw new IllegalStateException("Expected URL scheme 'http' or 'https' was not found");
        }
        $this$ktorfit.a = "http://192.168.1.10:3000/";

        // Headers are built and copied here, but the result is not used afterwards
        z8.p_2 headersBuilder = new z8.p_2();
        getKtorClient$lambda$6$lambda$0(headersBuilder);
        Map values = headersBuilder.b;
        Map headers = new O8.e_2();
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

        $this$ktorfit.b = l8.j_2.a(KtorClient::getKtorClient$lambda$6$lambda$5);
        X7.a_2[] factories = {new Y7.c_2(2), new Y7.c_2(0)};
        z9.l_2.J($this$ktorfit.c, factories);
        return y9.w_2.a;
    }

    private static final y9.w_2 getKtorClient$lambda$6$lambda$0(z8.p_2 $this$headers) {
        $this$headers.d("Content-Type", "application/json");
        $this$headers.d("Accept", "application/json");
        return y9.w_2.a;
    }

    private static final y9.w_2 getKtorClient$lambda$6$lambda$5(l8.g_2 $this$HttpClient) {
        $this$HttpClient.a(r8.g_2.c, KtorClient::getKtorClient$lambda$6$lambda$5$lambda$2);
        $this$HttpClient.g = true;
        $this$HttpClient.a(q8.K_2.d, KtorClient::getKtorClient$lambda$6$lambda$5$lambda$4);
        return y9.w_2.a;
    }

    private static final y9.w_2 getKtorClient$lambda$6$lambda$5$lambda$2(r8.c_2 $this$install) {
        ja.t_2 jsonConfigured = a.g_2.a(KtorClient::getKtorClient$lambda$6$lambda$5$lambda$2$lambda$1);
        z8.f_2 contentType = z8.d_2.a;
        M8.j_2 converter = new M8.j_2(jsonConfigured);
        z8.g_2 matcher = v5.b_2.b(contentType, contentType) ? r8.j_2.a : new r8.b_2(contentType);
        r8.a_2 registration = new r8.a_2(converter, contentType, matcher);
        $this$install.b.add(registration);
        return y9.w_2.a;
    }

    private static final y9.w_2 getKtorClient$lambda$6$lambda$5$lambda$2$lambda$1(ja.i_2 $this$Json) {
        $this$Json.d = true;
        $this$Json.c = true;
        $this$Json.b = false;
        return y9.w_2.a;
    }

    private static final y9.w_2 getKtorClient$lambda$6$lambda$5$lambda$3(s8.a_2 $this$install) {
        throw null;
    }

    /**
     * Request and connect timeouts are 15 seconds each, and the socket timeout is 2 minutes. Each
     * value passes through q8.H_2.a before it is stored.
     */
    private static final y9.w_2 getKtorClient$lambda$6$lambda$5$lambda$4(q8.H_2 $this$timeout) {
        U9.c_2 seconds = U9.c_2.SECONDS;
        Long requestTimeout = U9.a_2.d(m1.S_2.n(15, seconds));
        q8.H_2.a(requestTimeout);
        $this$timeout.b = requestTimeout;
        Long connectTimeout = U9.a_2.d(m1.S_2.n(15, seconds));
        q8.H_2.a(connectTimeout);
        $this$timeout.a = connectTimeout;
        Long socketTimeout = U9.a_2.d(m1.S_2.n(2, U9.c_2.MINUTES));
        q8.H_2.a(socketTimeout);
        $this$timeout.c = socketTimeout;
        return y9.w_2.a;
    }
}
