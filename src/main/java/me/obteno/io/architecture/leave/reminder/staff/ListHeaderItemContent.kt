/*
 * Builds the list's leading item, which does not stick. It shows the calendar section for the view
 * held in the shared state, then the reminder footer, separated by fixed gaps of 10, 28 and 12 dp.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.common.view.IOCalendarView

class ListHeaderItemContent(
    private val calendarViewState: MutableState<IOCalendarView>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.dp))
        // The calendar view is resolved from the state on each composition, so replacing the
        // state's value shows the new view here.
        CalendarSection(
            calendarView = calendarView(calendarViewState),
        )
        Spacer(modifier = Modifier.height(28.dp))
        ReminderFooter()
        Spacer(modifier = Modifier.height(12.dp))
    }
}
