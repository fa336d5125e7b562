/*
 * Stand-in for android-remote-debugger (com.github.zerobranch:android-remote-debugger, served only
 * from JitPack, not here). The real library runs an HTTP server on the device (port 8080) that
 * shows the app's logs in a browser. This stand-in starts no server: init() only logs that remote
 * debugging is not available in this build, and isEnable() stays false because nothing runs.
 */
package zerobranch.androidremotedebugger

import android.content.Context
import zerobranch.androidremotedebugger.source.local.LogLevel

object AndroidRemoteDebugger {

    @JvmStatic
    fun init(context: Context) {
        android.util.Log.w("AndroidRemoteDebugger", "remote debugger not available in this build; no server started for ${context.packageName}")
    }

    @JvmStatic
    fun stop() {
    }

    /** Whether the server runs: never here. */
    @JvmStatic
    fun isEnable(): Boolean = false

    /** The remote log page's input. No server runs here, so no page would show a line: none is kept. */
    object Log {
        @JvmStatic
        fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        }
    }
}
