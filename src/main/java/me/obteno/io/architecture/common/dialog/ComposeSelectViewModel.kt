/*
 * Turns the base view model's loading events into a state flow for Compose content, and publishes
 * a filter group's params through a shared flow when asked. Callers set filter and then call
 * refreshFromFilter; collectors of paramsReadOnly then receive that filter's params map.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class ComposeSelectViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Read only when refreshFromFilter runs, so setting it alone publishes nothing; if it is null,
     * null is published.
     */
    var filter: FilterGroup? = null

    /**
     * The base's loading events (setLoading) as a state the dialog's Compose content reads; null
     * until the first event.
     */
    val loading: StateFlow<Boolean?> = mutableLoading.asFlow()
        .map { it.peekContent() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Has no replay and no buffer, so an emit made while nothing is collecting is dropped.
     * Collectors must subscribe before refreshFromFilter runs.
     */
    private val paramsFlow = MutableSharedFlow<HashMap<*, *>?>()
    val paramsReadOnly: SharedFlow<HashMap<*, *>?> = paramsFlow

    override fun restoreState(bundle: Bundle?) {

    }


    // Publishes the current filter's params to collectors
    fun refreshFromFilter() {
        // emit is a suspend call, so it runs in viewModelScope.
        viewModelScope.launch {
            paramsFlow.emit(filter?.params)
        }
    }
}
