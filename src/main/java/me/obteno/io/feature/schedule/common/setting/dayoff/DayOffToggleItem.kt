/*
 * Renders the day-off active/inactive tab row for a loaded schedule state and turns its clicks
 * into widget actions passed to sendIntent. The selected tab and the count are read straight from
 * the Success state, so the row only changes when a new state is supplied.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.widget.action.WidgetAction
import app.schedule.state.ScheduleState

class DayOffToggleItem(
    private val success: ScheduleState.Success,
    private val sendIntent: (WidgetAction) -> Unit,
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

    fun emitDefaultToggle(
        sendIntent: (WidgetAction) -> Unit,
        isActive: Boolean,
    ) {
        // A tab click with true sends ClickActiveTypes and with false sends ClickInActiveTypes, so
        // each click yields exactly one action.
        sendIntent(
            if (isActive) {
                WidgetAction.ClickActiveTypes
            } else {
                WidgetAction.ClickInActiveTypes
            },
        )
    }

    private fun emitReset(sendIntent: (WidgetAction) -> Unit) {
        sendIntent(WidgetAction.ClickReorder)
    }
}
