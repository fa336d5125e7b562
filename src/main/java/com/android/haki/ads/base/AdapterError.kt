package com.android.haki.ads.base

import com.google.android.gms.ads.LoadAdError

/** A network's own error for a failed load or show, kept on the session. */
sealed class AdapterError(val code: Int?, val message: String?) {

    class AdmobError(message: String?, val error: LoadAdError) : AdapterError(error.code, message)

    class AppLovinError(message: String?, code: Int) : AdapterError(code, message)

    override fun toString(): String = "${this::class.simpleName}(code=$code, message=$message)"
}
