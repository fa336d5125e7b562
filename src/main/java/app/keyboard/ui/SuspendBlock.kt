package app.keyboard.ui

/**
 * A coroutine body written as a Java class (a SuspendLambda that implements Function2), typed as
 * the suspend function it is, so Kotlin code can hand it to launch or to a flow's collect.
 */
@Suppress("UNCHECKED_CAST")
fun <T> suspendBlock(body: Any): suspend (T) -> Unit = body as suspend (T) -> Unit
