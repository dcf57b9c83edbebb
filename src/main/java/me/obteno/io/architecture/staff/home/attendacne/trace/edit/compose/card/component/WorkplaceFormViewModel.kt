package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinList
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent

@HiltViewModel
class WorkplaceFormViewModel @Inject constructor(
    private val getTempWorkplaces: GetZallaLinList,
) : BaseViewModel() {

    private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    /**
     * Shows the progress, suspends until the use case calls back, then dismisses it. The dismiss is
     * emitted on success, on a null response and on error alike, because every callback path
     * resumes with a list.
     */
    suspend fun loadTempWorkplaces(): List<TEMP_WORKPLACE> {
        uiEventFlow.emit(UiEvent.ShowProgress)

        val items = fetchTempWorkplaces()

        uiEventFlow.emit(UiEvent.DismissProgress)

        // Falls back to an empty list if any item is not a temporary workplace
        val zallaLinList = items.filterIsInstance<TEMP_WORKPLACE>()
        // All or nothing: one item that is not TEMP_WORKPLACE discards the whole result. For
        // example, 5 fetched and 4 kept gives an empty list, not 4 items.
        return if (items.size != zallaLinList.size) {
            mutableListOf()
        } else {
            zallaLinList
        }
    }

    /**
     * Turns the callback API into a suspend call. The continuation must be resumed exactly once; a
     * second resume throws.
     */
    private suspend fun fetchTempWorkplaces(): List<Any> =
        suspendCoroutine {
            useCaseHandler.execute(
                getTempWorkplaces,
                GetZallaLinList.RequestValues(),
                ResumeCallback(it)
            )
        }

    private class ResumeCallback(
        private val continuation: Continuation<List<Any>>
    ) : UseCase.UseCaseCallback<GetZallaLinList.ResponseValue> {
        /**
         * A null response resumes with an empty list, so callers cannot tell it apart from an
         * empty result.
         */
        override fun onSuccess(response: GetZallaLinList.ResponseValue?) =
            if (response != null) {
                continuation.resume(response.getItems())
            } else {
                continuation.resume(emptyList())
            }

        /**
         * The error message is dropped and the caller receives an empty list instead of an
         * exception.
         */
        override fun onError(message: String) =
            continuation.resume(emptyList())
    }
}
