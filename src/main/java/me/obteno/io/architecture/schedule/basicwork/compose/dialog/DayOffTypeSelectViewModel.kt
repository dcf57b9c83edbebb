/*
 * Loads the list of day-off types once, when the view model is created, and exposes it with an
 * enabled flag and one-shot UI events as flows for a dialog to collect. The init block launches a
 * coroutine in viewModelScope that calls the GetDayOffTypes use case. A success result replaces
 * the list state. An error result is thrown as a RuntimeException, which the attached handler
 * turns into a ShowToast event. The list starts empty and stays empty if loading fails.
 */
package me.obteno.io.architecture.schedule.basicwork.compose.dialog

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.code.GetDayOffTypes
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class DayOffTypeSelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val dayOffTypesUseCase: GetDayOffTypes
) : KotlinBaseViewModel(context) {
    /**
     * Created with no replay and a one-slot buffer, so tryEmit from the handler drops the toast when no
     * collector is active at that moment.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val uiEventFlow: SharedFlow<UiEvent> = uiEvents

    private val enabledState = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = enabledState

    private val dayOffTypesState = MutableStateFlow(listOf<DayOffType>())
    val dayOffTypes: StateFlow<List<DayOffType>> = dayOffTypesState

    /**
     * Passed to launch as a context element, so an exception from the root load coroutine reaches
     * handleException rather than the default uncaught handler.
     */
    private val exceptionHandler2 = CoroutineErrorHandler(this)

    init {
        // Runs during construction, so the fetch starts once per view model instance, and
        // collectors see the empty initial list until it finishes.
        loadDayOffTypes()
    }

    private fun loadDayOffTypes() {
        viewModelScope.launch(exceptionHandler2) {
            val req = GetDayOffTypes.GetDayOffTypesRequest()

            when (val result = dayOffTypesUseCase(req)) {
                is ApiResult.Success -> {
                    // Replaces the whole list. A StateFlow only notifies collectors when the new
                    // list differs by equals from the current one.
                    dayOffTypesState.value = result.data
                }

                // handled by exceptionHandler2, which shows a toast
                is ApiResult.Error -> throw RuntimeException()
            }
        }
    }

    override fun restoreState(state: Bundle?) {
        // not used
    }

    /**
     * ShowToast carries a string resource id for the collector to display.
     */
    sealed class UiEvent {
        data class ShowToast(val stringResId: Int) : UiEvent()

    }

    /**
     * Registers under the CoroutineExceptionHandler key, so launch uses it as the handler, and
     * keeps the view model to reach its private uiEvents flow.
     */
    private class CoroutineErrorHandler(private val model: DayOffTypeSelectViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            // Only RuntimeException and its subclasses produce a toast; any other throwable
            // reaching here does nothing.
            when (e) {
                is RuntimeException ->
                    model.uiEvents.tryEmit(UiEvent.ShowToast(R.string.loadDayOffTypesFailed))
            }
        }
    }
}
