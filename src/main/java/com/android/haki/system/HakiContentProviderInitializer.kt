/*
 * A content provider that serves only as a startup hook. Android creates providers before
 * Application.onCreate, so onCreate passes the application context to HakiInitializer.initSdk, and
 * every data operation throws.
 */
package com.android.haki.system

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import app.talralix.log.TimberTagDelegate

class HakiContentProviderInitializer : ContentProvider() {
    private val log by TimberTagDelegate("HakiContentProviderInitializer")

    override fun onCreate(): Boolean {
        log.i("Init HakiApplication")

        val context = context
        // Returning false reports that the provider failed to start and skips SDK setup, since
        // with no context there is nothing to initialize.
        if (context == null) {
            log.e("Context is null, cannot proceed with initialization.")
            return false
        }

        val applicationContext = context.getApplicationContext()
        if (applicationContext == null) {
            log.e("Context is null, cannot proceed with initialization.")
            return false
        }

        HakiInitializer.initSdk(applicationContext)
        return true
    }

    /**
     * Each data method throws IllegalStateException, so any resolver call against this provider's
     * authority fails instead of returning data.
     */
    override fun getType(uri: Uri) = throw IllegalStateException("Not allowed.")
    override fun insert(uri: Uri, values: ContentValues?) = throw IllegalStateException("Not allowed.")
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
            selectionArgs: Array<out String>?, sortOrder: String?) = throw IllegalStateException("Not allowed.")

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
            selectionArgs: Array<out String>?) = throw IllegalStateException("Not allowed.")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = throw IllegalStateException("Not allowed.")
}
