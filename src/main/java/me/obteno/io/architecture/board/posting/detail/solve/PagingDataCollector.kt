/*
 * Feeds each page of users that a flow emits into the fragment's mention adapter; emit hands off
 * to collectPagingData, which does the submission.
 */
package me.obteno.io.architecture.board.posting.detail.solve

import androidx.paging.PagingData
import me.obteno.io.shared.user.User

import kotlinx.coroutines.flow.FlowCollector

/**
 * Submits each collected page of data to the fragment's mention adapter.
 */
class PagingDataCollector(val fragment: IssueSolveDialogFragment) :
    FlowCollector<PagingData<User>> {
    override suspend fun emit(value: PagingData<User>) {
        collectPagingData(value)
    }

    suspend fun collectPagingData(value: PagingData<User>) {
        // Generics are erased at runtime, so this cast does no check.
        @Suppress("UNCHECKED_CAST")
        fragment.mentionAdapter.submitData(value as PagingData<Any>)
    }
}
