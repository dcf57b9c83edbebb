package me.obteno.io.architecture.board.posting.detail.solve

import androidx.paging.PagingData
import androidx.paging.PagingDataTransforms

internal class IssueSolveViewModelStartClosure2x1(
    private val model: IssueSolveViewModel
) : suspend (PagingData<Any>) -> Unit {

    override suspend fun invoke(data: PagingData<Any>) {
        // The incoming page data passes through a transform with a second closure bound to the
        // same view model, and only the transformed stream is published.
        val filtered = PagingDataTransforms.a(data, IssueSolveViewModelStartSearchUserPagingDataClosure2x1x1(model))
        model.pagingStateFlow.value = filtered
    }
}
