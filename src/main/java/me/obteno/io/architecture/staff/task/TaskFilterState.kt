package me.obteno.io.architecture.staff.task

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType

/**
 * Holds one filter's type, selected index (-1 by default), keyword and child filters. It also
 * keeps a loading flag that setLoading writes and that callers read through loadingFlow, a
 * read-only StateFlow.
 */
open class TaskFilterState {
    var filterType: TaskFilterType? = null
    var selectedIndex: Int = -1
    var keyword: String = ""
    var children: List<TaskFilterState> = emptyList()

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState

    // Clears the flag on this filter and on each of its children.
    fun resetState() {
        loadingState.value = false
        // This does not recurse, so grandchildren keep their flag.
        children.map { it.loadingState.value = false }
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }
}
