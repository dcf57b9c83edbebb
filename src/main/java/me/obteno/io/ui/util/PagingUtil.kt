/*
 * Adds lazy list entries chosen by a LazyPagingItems load state: a loading slot, an error slot, an
 * empty slot, or the paged rows. Each helper checks its state on its own, so callers chain them
 * and usually only one adds anything.
 */
package me.obteno.io.ui.util

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Adds one item only while refresh is loading; append loading adds nothing here.
 */
fun <T : Any> LazyListScope.renderIfLoading(
    items: LazyPagingItems<T>,
    content: @Composable LazyItemScope.() -> Unit
) {
    val refresh = items.loadState.refresh

    if (refresh is LoadState.Loading) {
        item {
            content()
        }
    }
}

fun <T : Any> LazyListScope.renderIfError(
    items: LazyPagingItems<T>,
    content: @Composable LazyItemScope.(throwable: Throwable) -> Unit,
) {
    (items.loadState.refresh as? LoadState.Error)?.error?.let { error ->
        item {
            // Only refresh errors reach content; append errors are ignored.
            content(error)
        }
    }
}

fun <T : Any> LazyListScope.renderIfEmpty(
    items: LazyPagingItems<T>,
    content: @Composable LazyItemScope.() -> Unit
) {
    // Reads the source refresh state, while the other helpers read the combined one.
    val refresh = items.loadState.source.refresh
    val append = items.loadState.append

    // Only empty once loading finished and no further pages can be appended.
    if (refresh is LoadState.NotLoading && append.endOfPaginationReached && items.itemCount == 0) {
        item {
            content()
        }
    }
}

fun <T : Any> LazyListScope.renderItems(
    items: LazyPagingItems<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) {
    val refresh = items.loadState.refresh

    // Rows appear only once refresh is not loading.
    if (refresh is LoadState.NotLoading && items.itemCount > 0) {
        // peek reads without triggering a page load; a null placeholder at index 7 gets key 7.
        this.items(
            count = items.itemCount,
            key = if (key == null) null else { index ->
                items.peek(index)?.let { key(index, it) } ?: index
            }
        ) { index ->
            itemContent(index, items[index])
        }
    }
}
