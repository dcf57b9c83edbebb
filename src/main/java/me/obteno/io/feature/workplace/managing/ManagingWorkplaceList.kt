/*
 * Renders a paged list of managing workplaces in a lazy column. The column always starts with a
 * header row showing the total count, followed by either an empty-state placeholder or one card
 * per loaded item. ManagingWorkplaceList owns the scroll state and spacing, and hands all content
 * to buildWorkplaceList. buildWorkplaceList reads the paging items' count and load states on each
 * recomposition and passes the navigation callback and refresh flag to every card.
 */
package me.obteno.io.feature.workplace.managing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.IOIconText
import me.obteno.design_system.util.IOTypeface
import card.ManagingWorkplaceCardContent
import workplace.WorkplaceItem
import me.obteno.io.cps.R

/**
 * The caller supplies listState, so the scroll position is kept outside this composable and
 * survives its recompositions.
 */
@Composable
fun ManagingWorkplaceList(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    searchQuery: String,
    managingWorkplaces: LazyPagingItems<WorkplaceItem>,
    totalCount: Int,
    navigateWorkplaceDetail: (String) -> Unit,
    isRefreshing: Boolean,
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = 40.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        buildWorkplaceList(
            managingWorkplaces = managingWorkplaces,
            searchQuery = searchQuery,
            totalCount = totalCount,
            isRefreshing = isRefreshing,
            navigateWorkplaceDetail = navigateWorkplaceDetail
        )
    }
}

/**
 * Written as a LazyListScope extension so it can fill any lazy column. It always emits the header
 * item first, so the list holds at least one item even when there are no workplaces.
 */
fun LazyListScope.buildWorkplaceList(
    managingWorkplaces: LazyPagingItems<WorkplaceItem>,
    searchQuery: String,
    totalCount: Int,
    isRefreshing: Boolean,
    navigateWorkplaceDetail: (String) -> Unit
) {
    /* 총 건수 */
    item {
        // The full-width box is emitted even when totalCount is zero or negative, so the header
        // row still takes a slot with nothing drawn in it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            if (totalCount > 0) {
                IOIconText(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    text = totalCount.toString(),
                    textColor = ColorPalette.badgeColor,
                    typeface = IOTypeface.SEMI_BOLD,
                    fontSize = 16.sp,
                    iconSpacing = 4.dp,
                    iconTint = ColorPalette.badgeColor,
                    iconSize = 14.dp,
                    iconRes = R.drawable.countIcon,
                    alignment = IOIconTextAlignment.CENTER,
                )
            }
        }
    }

    // Empty state while nothing is shown, the refresh has finished and the load states differ from the idle one
    if (managingWorkplaces.itemCount == 0 &&
        managingWorkplaces.loadState.refresh is LoadState.NotLoading &&
        (managingWorkplaces.loadState.refresh != LoadState.NotLoading(endOfPaginationReached = false) ||
                managingWorkplaces.loadState.append != LoadState.NotLoading(endOfPaginationReached = false))
    ) {
        // With zero items, a refresh of NotLoading(false) and an append of NotLoading(false), the
        // condition fails and no empty view appears. If either state is NotLoading(true), the
        // empty view is shown.
        val (iconId, textId) = run {
            // A query that is empty or only whitespace counts as blank and gets the plain
            // empty-list icon and message. Any other query gets the empty-search pair.
            when (searchQuery.isBlank()) {
                true -> R.drawable.emptyListIcon to R.string.emptyListMessage
                false -> R.drawable.emptySearchIcon to R.string.emptySearchMessage
            }
        }
        item {
            IOBasicEmpty(
                iconId = iconId,
                textId = textId
            )
        }
    } else {
        // Keys are the workplace ids, so each row keeps its key across pages.
        items(
            count = managingWorkplaces.itemCount,
            key = managingWorkplaces.itemKey { it.key }
        ) { index ->
            (managingWorkplaces[index] as? WorkplaceItem.ManagingWorkplaceItem)?.let {
                // Reading managingWorkplaces[index] can start loading further pages. A null
                // placeholder, or an item of another WorkplaceItem type, takes its keyed slot but
                // draws no card.
                ManagingWorkplaceCardContent(
                    workplaceId = it.workplaceId,
                    name = it.workplaceName,
                    code = it.workplaceCode,
                    address = it.workplaceAddress,
                    isRefreshing = isRefreshing,
                    navigateWorkplaceDetail = navigateWorkplaceDetail
                )
            }
        }
    }
}
