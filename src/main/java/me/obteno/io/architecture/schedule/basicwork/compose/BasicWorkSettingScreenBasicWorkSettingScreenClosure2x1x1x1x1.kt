/*
 * Renders the weekday picker as a lazy-list item body, showing the captured day list and sending
 * each weekday click to the captured view model.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.architecture.schedule.basicwork.compose.component.WeekDaySection
import schedule.ScheduleWeekDay

class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x1(
	private val list: List<ScheduleWeekDay>,
	private val model: BasicWorkSettingViewModel,
) : @Composable LazyItemScope.() -> Unit {
	@Composable
	override fun invoke(p1: LazyItemScope) {
		// Modifier is left at its default
		WeekDaySection(weekDays = this.list, onWeekDayClicked = this.model::onWeekDayClicked)
	}
}
