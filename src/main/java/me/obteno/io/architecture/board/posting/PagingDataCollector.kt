package me.obteno.io.architecture.board.posting

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each emitted PagingData straight to the fragment's lazily created adapter.
 */
class PagingDataCollector(private val fragment: BoardPostEditDialogFragment):FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        fragment.adapter.submitData(value)
    }
}
