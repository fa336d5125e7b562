/*
 * Stand-in for android-remote-debugger's log levels (see ../../AndroidRemoteDebugger.kt): one per
 * Android log priority, which RemoteDebugTree matches against Timber's priority.
 */
package zerobranch.androidremotedebugger.source.local

import android.util.Log

enum class LogLevel(@JvmField val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
}
