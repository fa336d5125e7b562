/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The real package
 * needs an initialized FirebaseApp, which needs the project's Firebase credentials
 * (google-services), so getInstance() throws at the app's start without them. This keeps the
 * members the app calls and writes the crash log and caught exceptions to Logcat instead of
 * sending them.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key=$value")
    }

    fun setUserId(id: String) {
        Log.i(TAG, "userId=$id")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
