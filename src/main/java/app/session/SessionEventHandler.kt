/*
 * Handles main-thread messages in one of two modes fixed by the constructor. Mode 0 holds a
 * coroutine context and turns session-update messages into a launched SessionUpdateTask. Mode 1
 * holds a MainKeyboard and drives its preview hiding, repeating long-press ticks and long-press
 * popup.
 */
package app.session

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionEventHandler : Handler {

    private val kind: Int
    private val target: Any

    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        this.kind = 0
        this.target = backgroundDispatcher
    }

    /**
     * Uses the calling thread's looper, so this must be built on a thread that has one.
     */
    constructor(keyboard: MainKeyboard) : super() {
        this.kind = 1
        this.target = keyboard
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                if (msg.what == 3) {
                    // Message received from the SessionLifecycleService.
                    val data = msg.data?.getString("SessionUpdateExtra") ?: ""
                    Log.d("SessionLifecycleClient", "Session update received.")
                    // Launches on the held context, and a missing extra becomes an empty string
                    // rather than skipping the task.
                    CoroutineScope(target as CoroutineContext).launch(
                        block = SessionUpdateTask(data, null)
                    )
                } else {
                    Log.w(
                        "SessionLifecycleClient",
                        "Received unexpected event from the SessionLifecycleService: $msg"
                    )
                    super.handleMessage(msg)
                }
            }
            else -> {
                when (msg.what) {
                    1 -> (target as MainKeyboard).previewTextView!!.visibility = View.INVISIBLE
                    2 -> {
                        (target as MainKeyboard).onLongPressKey(false)
                        // Re-posts itself every 50 ms, so the repeat goes on until message 2 is
                        // removed from the queue.
                        sendMessageDelayed(Message.obtain(this, 2), 50L)
                    }
                    3 -> {
                        val keyboard = target as MainKeyboard
                        val event = msg.obj as MotionEvent
                        try {
                            // Opens a popup only when a popup layout is set and the pressed index
                            // lies within keys; if it opens, later touches are ignored and hover
                            // is cleared.
                            if (keyboard.popupLayoutId != 0 && keyboard.pressedKeyIndex >= 0 && keyboard.pressedKeyIndex < keyboard.keys.size) {
                                val key = keyboard.keys[keyboard.pressedKeyIndex]
                                if (keyboard.showLongPressPopup(key, event)) {
                                    keyboard.ignoreTouch = true
                                    keyboard.setHoveredKey(-1)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
