/*
 * Holds the settings screen state: an index that a timer raises by one every 5 seconds, and a list
 * of six setting entries of which at most one is selected. It also maps slider progress (0 to 100)
 * to layout values and back. The timer starts when the model is built and is stopped in onCleared.
 */
package com.norletor.phonekeyboard.presentation.setting

import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingViewModel : ViewModel() {
    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    private val _settingConfigs =
        MutableStateFlow(
            listOf(
                KeyboardSettingModel(KeyboardSettingConfig.HEIGHT, false),
                KeyboardSettingModel(KeyboardSettingConfig.HORIZONTAL, false),
                KeyboardSettingModel(KeyboardSettingConfig.VERTICAL, false),
                KeyboardSettingModel(KeyboardSettingConfig.SPECIAL_ON, false),
                KeyboardSettingModel(KeyboardSettingConfig.NUMBER, false),
                KeyboardSettingModel(KeyboardSettingConfig.ACTION_MENU, false),
            ),
        )
    val settingConfigs: StateFlow<List<KeyboardSettingModel>> = _settingConfigs.asStateFlow()

    private var timer: Timer? = null

    init {
        timer = Timer()
        timer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread. The first run has no delay, so the
                    // index becomes 1 right after construction.
                    _selectedIndex.value += 1
                }
            },
            0,
            5000,
        )
    }

    override fun onCleared() {
        // cancel stops future runs and ends the timer thread, and purge drops the cancelled task.
        timer?.cancel()
        timer?.purge()
        super.onCleared()
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
    }

    fun updateSettingConfig(config: KeyboardSettingModel) {
        val newConfigs =
            _settingConfigs.value.map {
                // The match uses data-class equality, so the passed model must equal the current
                // entry, including isSelected. Tapping the selected entry again clears it, and all
                // other entries are always cleared.
                if (it == config) it.copy(isSelected = !config.isSelected) else it.copy(isSelected = false)
            }
        _settingConfigs.value = newConfigs
    }

    /**
     * For example, progress 50 gives 9 × 0.5 = 4.5, and the full range is 0 to 9.
     */
    fun progressToHorizontalGap(progress: Int): Float = 0f + (9f * (progress.toFloat() / 100f))

    fun progressToVerticalRatio(progress: Int): Float = 0f + (6f * (progress.toFloat() / 100f))

    /**
     * The range is 0.8 to 1.6, so progress 50 gives 1.2.
     */
    fun progressToHeightRatio(progress: Int): Float = 0.8f + (0.8f * (progress.toFloat() / 100f))

    /**
     * toInt truncates, so float error can give 49 instead of 50 for a gap of 4.5.
     */
    fun horizontalGapToProgress(gap: Float): Int = ((gap - 0f) / 9f * 100).toInt()

    fun verticalRatioToProgress(ratio: Float): Int = ((ratio - 0f) / 6f * 100).toInt()

    fun heightRatioToProgress(ratio: Float): Int = ((ratio - 0.8f) / 0.8f * 100).toInt()
}
