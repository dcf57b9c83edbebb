/*
 * Supplies the per-index content lambda for a lazy list of paged documents. For each index it
 * reads an entry through items.f. When the entry is non-null, it draws a DocumentCard and passes
 * both click callbacks through unchanged. A null entry draws nothing at that index.
 */
package me.obteno.io.feature.document.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import me.obteno.io.shared.document.Document

@OptIn(ExperimentalFoundationApi::class)
internal fun DocumentItemsContent(
    items: LazyPagingItems<Document>,
    onItemClick: (Document) -> Unit,
    onAvatarClick: (Document) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val document = items.f(index)
    // Items that are not loaded yet are skipped
    if (document != null) {
        // animateItemPlacement animates this card's position changes when items move, which is why
        // the ExperimentalFoundationApi opt-in is needed.
        DocumentCard(
            modifier = Modifier.animateItemPlacement(),
            item = document,
            onItemClick = onItemClick,
            onAvatarClick = onAvatarClick
        )
    }
}
