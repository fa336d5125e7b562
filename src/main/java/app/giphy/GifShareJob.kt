/*
 * Downloads the GIF for one Giphy media item, writes it to a fixed file in the keyboard's files
 * directory and shares it with the app that owns the current editor. A progress indicator is shown
 * on the main thread before the download and hidden again afterwards. The network and file work
 * run on whatever dispatcher calls run. The file is exposed through a FileProvider content URI and
 * sent in a SEND intent aimed at the editor's package: as a broadcast when that package is this
 * application, otherwise as an activity start. Failures either clear the keyboard state or report
 * an error, and the keyboard's job is then cancelled and set to null.
 */
package app.giphy

import com.norletor.phonekeyboard.data.remote.ContentHosts
import android.content.ActivityNotFoundException
import android.content.Intent
import com.norletor.phonekeyboard.databinding.LayoutGiphyKeyboardBinding
import androidx.core.content.FileProvider
import app.analytics.EventLogger
import extensions.hide
import extensions.show
import com.giphy.sdk.core.models.Media
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.keyboard.giphy.GiphyKeyboard
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.AppContextHolder
import util.ColorParser

class GifShareJob(
    private val media: Media,
    private val keyboard: GiphyKeyboard,
    private val gridHolder: LayoutGiphyKeyboardBinding
) {

    suspend fun run() {
        val gifUrl = "https://i.giphy.com/" + media.images.mediaId + ".gif"
        try {
            try {
                withContext(Dispatchers.Main) {
                    gridHolder.progressBarContainer.show()
                }

                ColorParser.log("Giphy url: $gifUrl")

                val url = URL(ContentHosts.resolve(gifUrl))
                val connection = url.openConnection() as URLConnection
                connection.connect()

                val inputStream = connection.getInputStream()
                val giphyFile = inputStream.use { stream ->
                    val file = File(keyboard.context.filesDir, "giphy.gif")
                    // The whole GIF is read into memory before it is written.
                    val imageData = stream.readBytes()
                    FileOutputStream(file).use { out ->
                        out.write(imageData)
                    }
                    file
                }
                // The authority is the package name plus .provider and must match a FileProvider
                // declared for the app; if getUriForFile rejects the file, the generic exception
                // branch runs.
                val fileUri = FileProvider.getUriForFile(AppContextHolder.context, AppContextHolder.context.packageName + ".provider", giphyFile)

                // Without an active input connection, the file is downloaded but nothing is sent.
                if (keyboard.currentInputConnection != null) {
                    val intent = Intent("android.intent.action.SEND").apply {
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                        type = "image/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The intent targets the editor's package; when editorInfo is null, no
                        // package is set.
                        setPackage(keyboard.editorInfo?.packageName)
                    }

                    // Inside the app itself the GIF is delivered by broadcast instead of an activity.
                    if (keyboard.editorInfo?.packageName == MainApplication.appEnvironment.application.packageName) {
                        keyboard.context.sendBroadcast(intent)
                    } else {
                        keyboard.context.startActivity(intent)
                    }
                }
            } catch (error: ActivityNotFoundException) {
                withContext(Dispatchers.Main) {
                    // When nothing in the target package accepts the intent, the keyboard state is
                    // cleared instead of reporting an error.
                    keyboard.clearKeyboardState()
                }
            } catch (error: Exception) {
                // Only exceptions that carry a message are logged, but the error is reported to
                // the keyboard either way.
                if (error.message != null) {
                    EventLogger.logException(error)
                }
                withContext(Dispatchers.Main) {
                    keyboard.reportError()
                }
            }
        } finally {
            withContext(Dispatchers.Main) {
                // The indicator is hidden whether the share succeeded or failed.
                gridHolder.progressBarContainer.hide()
            }
            // The keyboard's stored job is cancelled, and the field is left null after every run.
            keyboard.job?.cancel(null)
            keyboard.job = null
        }
    }
}
