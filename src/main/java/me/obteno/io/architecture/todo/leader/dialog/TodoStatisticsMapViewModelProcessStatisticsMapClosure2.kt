package me.obteno.io.architecture.todo.leader.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.TodoStatisticsMap
import me.obteno.io.architecture.todo.leader.util.MarkerBitmaps
import me.obteno.io.shared.todo.TodoWork

/**
 * Builds the trace list for the statistics content and publishes it on the map model,
 * then clears the busy flag.
 */
internal class TodoStatisticsMapViewModelProcessStatisticsMapClosure2(
    private val statistics: TodoStatisticsMap,
    private val model: TodoStatisticsMapViewModel,
    private val todoWork: TodoWork
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without statistics content or a selected statistics type this clears the busy flag and
        // returns early.
        val content = statistics.content ?: run { model.busy.value = false; return }
        val statisticsType = model.statisticsTypeLive.value ?: run { model.busy.value = false; return }
        val traceList = MarkerBitmaps.buildTraceList(
            model.viewModelScope,
            statisticsType,
            content,
            todoWork
        )
        // The list is stored on the model before being published, so readers of traceList and
        // observers of traceData see the same list.
        model.traceList = traceList
        model.traceData.value = model.traceList
        model.busy.value = false
    }
}
