package app.keyboard.ui

/**
 * Completes at once without suspending, because the body makes no calls.
 */
private suspend fun StartupJob(owner: BaseKeyboardService) {
}
