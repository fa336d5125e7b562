/*
 * Adapts one of three request-configuring methods on _ApiImpl to Function1. The captured api and
 * the kind fixed at construction decide which static method receives the RegistryHolder passed to
 * invoke.
 */
package com.norletor.phonekeyboard.data.remote;

import L9.Function1;

import v8.RegistryHolder;

public final class ApiDelegateLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final _ApiImpl api;

    public ApiDelegateLambda(_ApiImpl api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        _ApiImpl api = this.api;
        RegistryHolder registry = (RegistryHolder) obj;
        switch (kind) {
            case 0:
                return _ApiImpl.configureRequest(api, registry);
            case 1:
                return _ApiImpl.configureRequestHeaders(api, registry);
            // Any kind other than 0 or 1 falls here, for example 2 or -1.
            default:
                return _ApiImpl.configureRequestBody(api, registry);
        }
    }
}
