/*
 * Hands each specialFontFlow value to specialFontCollector, suspending while collection lasts.
 */
package app.keyboard.ui

internal suspend fun CollectRateFlowJob(owner: BaseKeyboardService) {
    owner.specialFontFlow.collect(specialFontCollector(owner))
}
