package me.obteno.io.feature.document.status

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope

// Reloads the task list each time the view model emits a refresh signal.
internal class DocumentStatusScreenDocumentStatusScreenClosure23x1x1(
    private val viewModel: DocumentStatusViewModel,
    private val tasks: LazyPagingItems<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the flow stays active, so this runs until the enclosing
        // scope is cancelled.
        viewModel.refreshSignal.collect(ItemsRefreshCollector(tasks))
    }
}
