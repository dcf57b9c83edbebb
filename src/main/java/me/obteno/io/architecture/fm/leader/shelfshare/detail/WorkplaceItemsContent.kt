/*
 * Composable that draws one row of the paged workplace list by index, showing that workplace's
 * name, code and collect value in a card.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.paging.compose.LazyPagingItems
import app.bradelix.WorkplaceCollect

class WorkplaceItemsContent(

    private val items: LazyPagingItems<WorkplaceCollect>

) {

    @Composable
    @NonRestartableComposable
    operator fun invoke(
        columnScope: LazyItemScope,
        index: Int
    ) {
        // Reading items[index] tells paging which position is in use, which can start loading more
        // pages. It returns null for a placeholder that is not loaded yet, and then nothing is
        // drawn.
        items[index]?.let {

            // A null workplace name is shown as an empty string.
            showWorkplaceCard(
                workplaceName = it.workplace.workplaceName ?: "",
                workplaceCode = it.workplace.workplaceCode,
                collectValue = it.collectValue
            )
        }
    }
}
