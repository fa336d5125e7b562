package app.session

import android.content.Context

import java.io.File

// Resolves the storage directory: kind 0 selects the unencrypted location, any other kind the encrypted one.
class DirectoryProvider(
    private val context: Context,
    private val kind: Int,
) : () -> File {
    /**
     * Resolves the directory on every call, not once at construction, so each call sees the
     * current location for the context.
     */
    override fun invoke(): File =
        when (kind) {
            0 -> analytics.resolveDirectory(context, StorageLocation.Unencrypted)
            else -> analytics.resolveDirectory(context, StorageLocation.EncryptedData)
        }
}
