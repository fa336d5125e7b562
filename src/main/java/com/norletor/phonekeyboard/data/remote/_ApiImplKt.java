package com.norletor.phonekeyboard.data.remote;

public final class _ApiImplKt {
    /**
     * Builds a new Api around the given W7.b_2, separate from the one KtorClient shares.
     */
    public static final Api createApi(W7.b_2 $this$createApi) {
        _ApiImpl i = new _ApiImpl();
        i.set_converter(new Z7.b_2($this$createApi));
        i.set_converter(new Z7.b_2($this$createApi));
        return i;
    }
}
