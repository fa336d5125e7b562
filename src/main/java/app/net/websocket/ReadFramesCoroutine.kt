/*
 * Runs the session's read loop and turns each way it can end into channel actions. Oversized
 * frames and protocol violations queue a close frame with a matching result code, cancellation
 * cancels the reader's frame channel, and other errors fail incoming with their cause.
 */
package app.net.websocket

import io.ktor.websocket.FrameTooBigException
import io.ktor.websocket.ProtocolViolationException
import java.util.concurrent.CancellationException

// Forwards frames from the reader to the session's incoming channel until it ends or fails.
class ReadFramesCoroutine(
    val session: RawWebSocketSession,
) {

    suspend fun invokeSuspend() {
        try {
            for (frame in session.reader.frames) {
                session.incoming.send(frame)
            }
        } catch (e: FrameTooBigException) {
            session.writer.outgoing.send(CloseFrame(CloseInfo(ResultCode.TOO_BIG, e.message)))
            session.incoming.close(e)
        } catch (e: ProtocolViolationException) {
            session.writer.outgoing.send(CloseFrame(CloseInfo(ResultCode.PROTOCOL_ERROR, e.message)))
            session.incoming.close(e)
        } catch (e: CancellationException) {
            session.reader.frames.cancel(e)
        } catch (e: Throwable) {
            session.incoming.close(e)
        } finally {
            session.incoming.close()
        }
    }
}
