package com.norletor.phonekeyboard.data.remote;

import de.jensklingenberg.ktorfit.Ktorfit;
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper;

public final class _ApiImplKt {
    /**
     * Builds a new Api around the given Ktorfit, separate from the one KtorClient shares.
     */
    public static final Api createApi(Ktorfit $this$createApi) {
        _ApiImpl i = new _ApiImpl();
        i.set_converter(new KtorfitConverterHelper($this$createApi));
        i.set_converter(new KtorfitConverterHelper($this$createApi));
        return i;
    }
}
