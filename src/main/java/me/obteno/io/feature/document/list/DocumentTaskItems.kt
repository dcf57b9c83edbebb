/*
 * Renders one row of a paged lazy list of document tasks as a card, serving as the item-content
 * lambda itself. It reads the task at the given index, passes the click and update callbacks
 * through unchanged, and animates position changes via the lazy item scope.
 */
package me.obteno.io.feature.document.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import me.obteno.io.shared.document.DocumentTask

/**
 * Draws a document list item.
 */
class DocumentTaskItems(
    private val items: LazyPagingItems<DocumentTask>,
    private val onTaskClick: (DocumentTask) -> Unit,
    private val onTaskUpdate: (DocumentTask) -> Unit,
) : @Composable (LazyItemScope.(Int) -> Unit) {

    /**
     * Draws a document list item.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry, such as a placeholder not yet loaded, draws nothing for that row.
        items[index]?.let { task ->
            DocumentTaskCard(
                task = task,
                onUpdate = onTaskUpdate,
                onClick = onTaskClick,
                modifier = with(scope) { Modifier.animateItemPlacement() }
            )
        }
    }
}
