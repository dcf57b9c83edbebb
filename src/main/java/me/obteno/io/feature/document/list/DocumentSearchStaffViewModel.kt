/*
 * Backs the staff's document search, where results come only from the document task lookup, under
 * the DocumentStaff search category. The assisted factory supplies the document group id at
 * creation, and Hilt injects the use cases. Each read of pagingDataSource builds a pager with
 * pages of 20. Its paging source takes the group id, the selected option's id and the query as
 * they stand when the source is created, with a blank query passed as null. Coroutine failures are
 * logged and a DismissProgress event is emitted.
 */
package me.obteno.io.feature.document.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.document.GetDocumentTasks
import me.obteno.domain.usecase.search.AddSearchHistory
import me.obteno.domain.usecase.search.DeleteAllSearchHistory
import me.obteno.domain.usecase.search.DeleteSearchHistory
import me.obteno.domain.usecase.search.GetSearchHistories
import me.obteno.io.feature.document.list.paging.DocumentTaskSearchPagingSource
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.search.SearchBaseViewModel
import me.obteno.io.ui.search.SearchCategory
import unnamed.ShopLogger

@HiltViewModel(assistedFactory = DocumentSearchStaffViewModel.DocumentSearchStaffViewModelFactory::class)
class DocumentSearchStaffViewModel @AssistedInject constructor(
    @Assisted private val documentGroupId: String,
    private val getDocumentTasks: GetDocumentTasks,
    override val getSearchHistories: GetSearchHistories,
    override val addSearchHistory: AddSearchHistory,
    override val deleteSearchHistory: DeleteSearchHistory,
    override val deleteAllSearchHistory: DeleteAllSearchHistory,
) : SearchBaseViewModel(
    category = SearchCategory.DocumentStaff,
    getSearchHistories = getSearchHistories,
    addSearchHistory = addSearchHistory,
    deleteSearchHistory = deleteSearchHistory,
    deleteAllSearchHistory = deleteAllSearchHistory,
) {
    /**
     * Declared above init so that it is already set when initialize() runs, since Kotlin runs
     * initializers in declaration order.
     */
    override val exceptionHandler: CoroutineExceptionHandler = DocumentSearchStaffExceptionHandler()

    init {
        initialize()
    }

    @AssistedFactory
    interface DocumentSearchStaffViewModelFactory {
        /**
         * The caller passes only documentGroupId; this feeds every paging source this view model
         * builds.
         */
        fun create(documentGroupId: String): DocumentSearchStaffViewModel
    }

    // Logs the failure and dismisses the progress indicator.
    private inner class DocumentSearchStaffExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only exception.toString() is logged, so the stack trace is not recorded here.
            ShopLogger.instance.logDebugMessage(exception.toString())

            // emit suspends while handleException does not, so a coroutine is launched in
            // viewModelScope to deliver the event.
            viewModelScope.launch {
                uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            }
        }
    }

    // A new pager is built on every read.
    override val pagingDataSource: Flow<PagingData<Any>>
        get() = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                DocumentTaskSearchPagingSource(
                    documentGroupId = documentGroupId,
                    getDocumentTasks = getDocumentTasks,
                    searchField = selectedOption.value?.id,
                    query = queryState.value.let { if (it.isNotBlank()) it else null },
                    totalCount = totalCount
                )
            }
        ).flow

    companion object
}
