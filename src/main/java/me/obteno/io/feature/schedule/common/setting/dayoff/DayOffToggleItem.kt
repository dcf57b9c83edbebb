package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.feature.schedule.common.setting.dayoff.intent.DayOffTypeSettingIntent
import me.obteno.io.feature.schedule.common.setting.dayoff.model.DayOffTypeSettingUiState

/**
 * Tab row for switching between active and inactive types, with the count from the success state.
 */
class DayOffToggleItem(
    private val success: DayOffTypeSettingUiState.Success,
    private val sendIntent: (DayOffTypeSettingIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        DayOffActiveTabRow(
            isActiveTabSelected = success.isActiveStatus,
            count = success.count,
            onActiveTabClick = { isActive ->
                emitDefaultToggle(sendIntent, isActive)
            },
            onResetClick = { emitReset(sendIntent) },
        )
    }

    /**
     * True sends ClickActiveTypes and false sends ClickInActiveTypes. The state does not change
     * until the receiver handles it.
     */
    fun emitDefaultToggle(
        sendIntent: (DayOffTypeSettingIntent) -> Unit,
        isActive: Boolean,
    ) {
        sendIntent(
            if (isActive) {
                DayOffTypeSettingIntent.ClickActiveTypes
            } else {
                DayOffTypeSettingIntent.ClickInActiveTypes
            },
        )
    }

    /**
     * Wired to onResetClick, and it sends ClickReorder.
     */
    private fun emitReset(sendIntent: (DayOffTypeSettingIntent) -> Unit) {
        sendIntent(DayOffTypeSettingIntent.ClickReorder)
    }
}
