/*
 * Supplies row content for the paged delegation list. The item at each index is shown as a card
 * with the click callback, and a null slot shows nothing.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import me.obteno.io.shared.approval.ApprovalDelegateRequest

class ItemsContent constructor(
    private val items: LazyPagingItems<ApprovalDelegateRequest>,
    private val onItemClick: (ApprovalDelegateRequest) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Unlike peek, get also tells Paging which index is being viewed, so it can load more
        // pages.
        val it: ApprovalDelegateRequest? = items.get(index = index)
        if (it != null) {
            showApprovalDelegateCard(it, onItemClick)
        }
    }
}
