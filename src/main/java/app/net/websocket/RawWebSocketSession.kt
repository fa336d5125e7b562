/*
 * Wraps a byte read/write channel pair as a raw WebSocket session. It derives its own coroutine
 * context from the parent, builds a frame writer and reader that share one buffer pool, and
 * launches a loop that passes decoded frames into the incoming channel.
 */
package app.net.websocket

import config.BufferConfig
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class RawWebSocketSession(
    input: ByteReadChannel,
    output: ByteWriteChannel,
    maxFrameSize: Long,
    masking: Boolean,
    parentContext: CoroutineContext,
) : CoroutineScope {

    val incoming: Channel<SocketFrame>
    override val coroutineContext: CoroutineContext
    val writer: FrameWriter
    val reader: FrameReader

    init {
        val pool = BufferConfig.defaultPool
        val parentJob = Job(parentContext[Job])
        // With a rendezvous channel, each send waits until a consumer receives, so reading is
        // paced by whoever drains incoming.
        incoming = Channel(Channel.RENDEZVOUS)
        coroutineContext = parentContext.plus(parentJob).plus(CoroutineName("raw-ws"))
        writer = FrameWriter(output, coroutineContext, masking, pool)
        reader = FrameReader(input, coroutineContext, maxFrameSize, pool)
        launch {
            ReadFramesCoroutine(this@RawWebSocketSession).invokeSuspend()
        }
        // Completing the child Job lets it finish once the children launched in this context end,
        // while it still cancels along with the parent.
        parentJob.complete()
    }
}
