package me.obteno.io.architecture.board.posting.detail.solve

import androidx.paging.PagingData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Submits each collected page of data to the fragment's mention adapter.
 */
class PagingDataCollector(val fragment: IssueSolveDialogFragment) :
    FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        collectPagingData(value)
    }

    suspend fun collectPagingData(value: PagingData<Any>) {
        // submitData suspends while this generation is active, so emit returns only once newer
        // paging data replaces it.
        fragment.requireMentionAdapter().submitData(value)
    }
}
