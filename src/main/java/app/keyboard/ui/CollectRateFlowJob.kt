package app.keyboard.ui

private suspend fun CollectRateFlowJob(owner: BaseKeyboardService) {
    // Suspends while the flow emits; cancel the calling coroutine to stop.
    owner.specialFontFlow.collect(specialFontCollector(owner))
}
