package me.obteno.io.feature.document.status

import androidx.paging.A_2

class DocumentStatusViewModelClosure1x2(
    private val viewModel: DocumentStatusViewModel
) : suspend (A_2) -> Unit {

    override suspend fun invoke(pagingData: A_2) {
        // Each emitted value replaces the previous one in mutableLoadState, so only the latest
        // paging data is kept.
        viewModel.mutableLoadState.value = pagingData
    }
}
