/*
 * Hands each isListeningFlow value to listeningCollector, suspending while collection lasts.
 */
package app.keyboard.ui

internal suspend fun CollectStatusFlowJob(owner: BaseKeyboardService) {
    owner.stickerViewModel.isListeningFlow.collect(listeningCollector(owner))
}
