/*
 * Two file names as compile-time constants; Java inlines them into every caller.
 */
package com.norletor.phonekeyboard.data.remote;

public final class RemoteDataSourceImplKt {
    public static final String customComponentJson = "custom_component.json";
    public static final String autoComponentJson = "result_auto.json";
}
