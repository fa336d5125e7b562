/*
 * Hands each stateFlow value to statePrefCollector, suspending while collection lasts.
 */
package app.keyboard.ui

internal suspend fun CollectPrefFlowJob(owner: BaseKeyboardService) {
    owner.stateFlow.collect(statePrefCollector(owner))
}
