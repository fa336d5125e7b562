/*
 * Hands each sticker list the view model emits to stickerListCollector while collection lasts.
 */
package app.keyboard.ui

internal suspend fun CollectDataFlowJob(owner: BaseKeyboardService) {
    owner.stickerViewModel.stickerListFlow.collect(stickerListCollector(owner))
}
