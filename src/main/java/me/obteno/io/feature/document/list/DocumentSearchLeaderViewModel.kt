/*
 * Backs the leader's document search by plugging both the document lookup and the document task
 * search into the shared search base under the DocumentLeader category. The assisted factory
 * supplies the document group id, and Hilt injects every other dependency. Each read of
 * pagingDataSource gives a pager whose paging source takes the group id, the selected option's id
 * and the current query at the moment the source is created. A blank query such as "  " is sent as
 * null. Coroutine failures are logged and the progress indicator is dismissed.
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
import me.obteno.domain.usecase.document.GetDocuments
import me.obteno.domain.usecase.document.SearchDocumentTasks
import me.obteno.domain.usecase.search.AddSearchHistory
import me.obteno.domain.usecase.search.DeleteAllSearchHistory
import me.obteno.domain.usecase.search.DeleteSearchHistory
import me.obteno.domain.usecase.search.GetSearchHistories
import me.obteno.io.feature.document.list.paging.DocumentSearchPagingSource
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.search.SearchBaseViewModel
import me.obteno.io.ui.search.SearchCategory
import unnamed.ShopLogger

@HiltViewModel(assistedFactory = DocumentSearchLeaderViewModel.DocumentSearchLeaderViewModelFactory::class)
class DocumentSearchLeaderViewModel @AssistedInject constructor(
    @Assisted private val documentGroupId: String,
    private val getDocuments: GetDocuments,
    private val searchDocumentTasks: SearchDocumentTasks,
    override val getSearchHistories: GetSearchHistories,
    override val addSearchHistory: AddSearchHistory,
    override val deleteSearchHistory: DeleteSearchHistory,
    override val deleteAllSearchHistory: DeleteAllSearchHistory,
) : SearchBaseViewModel(
    category = SearchCategory.DocumentLeader,
    getSearchHistories = getSearchHistories,
    addSearchHistory = addSearchHistory,
    deleteSearchHistory = deleteSearchHistory,
    deleteAllSearchHistory = deleteAllSearchHistory,
) {
    /**
     * This is assigned before the init block runs, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    override val exceptionHandler: CoroutineExceptionHandler = DocumentSearchLeaderExceptionHandler()

    init {
        initialize()
    }

    @AssistedFactory
    interface DocumentSearchLeaderViewModelFactory {
        /**
         * Only documentGroupId comes from the caller; the use cases are injected.
         */
        fun create(documentGroupId: String): DocumentSearchLeaderViewModel
    }

    // Logs the failure and dismisses the progress indicator.
    private inner class DocumentSearchLeaderExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the exception's string form is logged, not its stack trace.
            ShopLogger.instance.logDebugMessage(exception.toString())

            // handleException is not a suspend function but emit is, so the event is sent from a
            // new coroutine in viewModelScope.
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
                DocumentSearchPagingSource(
                    documentGroupId = documentGroupId,
                    getDocuments = getDocuments,
                    searchDocumentTasks = searchDocumentTasks,
                    searchField = selectedOption.value?.id,
                    query = queryState.value.let { if (it.isNotBlank()) it else null },
                    totalCount = totalCount
                )
            }
        ).flow

    companion object
}
