/*
 * Instance wrapper whose two overloads pass a WebView and a script, and optionally an option set
 * and a k1.d_2 holder, straight to static k1.e_2 methods.
 */
package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

public class i_2 {
    public void a(@NonNull WebView adWebView, @NonNull String script) {
        k1.e_2.d(adWebView, script);
    }

    public void a(
            @NonNull WebView adWebView,
            @NonNull String script,
            @NonNull Set<String> options,
            @NonNull k1.d_2 registryHolder) {
        k1.e_2.a(adWebView, script, options, registryHolder);
    }
}
