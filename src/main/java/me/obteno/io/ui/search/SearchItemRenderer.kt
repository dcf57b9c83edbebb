package me.obteno.io.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/** A class that can render an item given a [LazyItemScope] receiver; items not yet available render nothing */
class SearchItemRenderer(
    private val items: LazyPagingItems<*>,
    private val content: @Composable LazyItemScope.(item: Any) -> Unit
) {

        /** Called directly inside a list item (a class implementing the composable function type crashes when passed as content). */
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) {

            // A null from the lookup means the item is not yet available, so nothing is composed
            // for this index.
            val item = items[index] ?: return

            // Content receives only non-null items, in the caller's item scope.
            scope.content(item)
        }

}
