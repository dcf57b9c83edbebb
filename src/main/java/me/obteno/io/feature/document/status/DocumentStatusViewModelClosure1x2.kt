/*
 * Stores each emitted PagingData page in the view model's mutable load state, replacing the
 * previous value.
 */
package me.obteno.io.feature.document.status

import androidx.paging.PagingData

class DocumentStatusViewModelClosure1x2(
    private val viewModel: DocumentStatusViewModel
) : suspend (PagingData<Any>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<Any>) {
        viewModel.mutableLoadState.value = pagingData
    }
}
