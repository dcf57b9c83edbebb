/*
 * Feeds each page stream of users from the flow into the fragment's paging adapter.
 */
package me.obteno.io.architecture.board.posting

import androidx.paging.PagingData
import me.obteno.io.shared.user.User
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(private val fragment: BoardPostEditDialogFragment):FlowCollector<PagingData<User>> {
    override suspend fun emit(value: PagingData<User>) {
        // The cast changes only the erased type argument, so it cannot fail at runtime.
        @Suppress("UNCHECKED_CAST")
        fragment.adapter.submitData(value as PagingData<Any>)
    }
}
