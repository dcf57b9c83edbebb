/*
 * Feeds the current schedule and schedule-list states into ScheduleCard as lazy list item content,
 * and routes its refresh and load-more requests to AttendanceTraceViewModel. invoke forwards to
 * composeItem, so an instance works as composable LazyItemScope item content.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceViewModel
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ScheduleCard
import me.obteno.io.shared.schedule.ScheduleData

/**
 * 排班卡片列表项。
 */
class ScheduleCardItem(
    private val model: AttendanceTraceViewModel,
    private val data: State<ScheduleData>,
    private val list: State<List<Any>>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    @NonRestartableComposable
    fun composeItem(
        item: LazyItemScope,
    ) {
        // Both states are read during composition, and this function is NonRestartableComposable,
        // so a new value in either one recomposes the enclosing restartable scope.
        val schedule = data.value
        val scheduleList = list.value
        // Keyed on model, so ScheduleCard receives stable callbacks until the view model instance
        // changes.
        val onRefresh =
            remember(model) {
                {
                    model.onScheduleRefresh()
                    Unit
                }
            }
        val onLoadMore =
            remember(model) {
                {
                    model.onScheduleLoadMore()
                    Unit
                }
            }
        ScheduleCard(
            schedule = schedule,
            scheduleList = scheduleList,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ): Unit =
        composeItem(p1)
}
