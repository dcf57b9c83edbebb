/*
 * Shows a searchable, paged list of the workplaces the user manages, with a top bar, a search
 * field and, for non-admin users, a fixed tooltip at the bottom. The route reads paging items, the
 * search query and the total count from the view model and passes them as plain values and
 * callbacks to the screen, which holds no state of its own. Typed text goes to the view model, and
 * the field then shows the query that comes back from it. Refresh requests from the view model are
 * forwarded to the paging items for as long as the route stays in composition.
 */
package me.obteno.io.feature.workplace.managing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import jalderia.IOTextStyled
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.navi.filter.LoadingIndicator
import me.obteno.core.config.user.UserConfig
import workplace.WorkplaceItem
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.IOSearchField
import me.obteno.design_system.IOTopNaviBasic
import app.graphics.palette.ColorPalette
import resources.R

/**
 * Binds the view model to the stateless screen. collectAsStateWithLifecycle stops collecting while
 * the lifecycle is below STARTED, so the query and count can lag while the screen is in the
 * background.
 */
@Composable
internal fun ManagingWorkplacesRoute(
    viewModel: ManagingWorkplacesViewModel,
    navigateWorkplaceDetail: (String) -> Unit,
    onClickBack: () -> Unit,
    isLeader: Boolean,
) {
    // The paging items object reads load state and item count, and the same instance is handed to
    // the refresh collector below, so both act on one list.
    val managingWorkplaces = viewModel.managingWorkplaces.collectAsLazyPagingItems()
    val queryState = viewModel.searchQuery.collectAsStateWithLifecycle()
    val countState = viewModel.totalCount.collectAsStateWithLifecycle()
    // Remembered here rather than in the list, so the scroll position survives recompositions of
    // the screen.
    val listState = rememberLazyListState()

    Box(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        // The tooltip shows only when the user does not have the admin role.
        ManagingWorkplacesScreen(
            listState = listState,
            managingWorkplaces = managingWorkplaces,
            workplaceCount = countState.value,
            searchQuery = queryState.value,
            isTooltipVisible = !UserConfig.isAdminRole(),
            isLeader = isLeader,
            navigateWorkplaceDetail = navigateWorkplaceDetail,
            updateSearchQuery = viewModel::setSearchQuery,
            onClickBack = onClickBack,
        )
    }

    // Keyed on Unit, so collection starts once when the route enters composition, is not restarted
    // on recomposition and is cancelled when the route leaves.
    LaunchedEffect(Unit) {
        // Refreshes the paged list on every request from the view model
        viewModel.refreshEvents
            .collect(PagingRefreshCollector(managingWorkplaces))
    }
}

/**
 * Takes every value as a parameter, so it can be composed with any data source that supplies
 * paging items and callbacks.
 */
@Composable
internal fun ManagingWorkplacesScreen(
    listState: LazyListState,
    managingWorkplaces: LazyPagingItems<WorkplaceItem>,
    workplaceCount: Int,
    searchQuery: String,
    isTooltipVisible: Boolean,
    isLeader: Boolean,
    navigateWorkplaceDetail: (String) -> Unit,
    updateSearchQuery: (String) -> Unit,
    onClickBack: () -> Unit,
) {
    // safeDrawingPadding keeps the top bar and content out of system bars and cutouts before the
    // Scaffold adds its own inner padding.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            IOTopNaviBasic(
                title = stringResource(R.string.managing_workplaces_title),
                backgroundColor = ColorPalette.background,
                backBtn = MenuItem2.BackButton(
                    icon = R.drawable.ic_back,
                    tint = ColorPalette.topBarTint,
                    onClick = onClickBack,
                )
            )
        },
        containerColor = ColorPalette.background,

    ) { innerPadding ->
        Box(Modifier
            .padding(innerPadding)
            .fillMaxSize()) {
            // The column and the tooltip are siblings in one Box, so the tooltip overlays the
            // bottom of the list rather than shrinking it.
            Column(
                Modifier.fillMaxSize()
            ) {
                Spacer(Modifier.height(10.dp))

                WorkplaceSearchBar(
                    searchQuery = searchQuery,
                    onSearchQueryChange = updateSearchQuery
                )

                Spacer(Modifier.height(16.dp))

            // The spinner shows only when the list is empty, the refresh state equals
            // NotLoading(endOfPaginationReached = false) and append has not reached the end, the
            // state paging reports before any load finishes. An empty result that reached the end,
            // an error or an in-flight Loading all fall through to the list instead.
            if (managingWorkplaces.itemCount == 0 && managingWorkplaces.loadState.refresh == LoadState.NotLoading(false) && !managingWorkplaces.loadState.append.endOfPaginationReached) {
                LoadingIndicator(
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // isRefreshing is true while refresh is Loading, which includes the empty-list
                // case that the spinner condition leaves out. In that case the list is shown with
                // its refreshing flag set.
                ManagingWorkplaceList(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp),
                    listState = listState,
                    managingWorkplaces = managingWorkplaces,
                    navigateWorkplaceDetail = navigateWorkplaceDetail,
                    totalCount = workplaceCount,
                    searchQuery = searchQuery,
                    isRefreshing = managingWorkplaces.loadState.refresh is LoadState.Loading
                )
            }

            }
            // Aligned through the enclosing BoxScope, so the modifier must be built inside this
            // Box.
            if(isTooltipVisible) {
                BottomTooltip(Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

@Composable
private fun BottomTooltip(modifier: Modifier = Modifier) {
    // drawBehind comes before padding, so it measures the full box and the 1dp top line runs edge
    // to edge. The solid background hides list rows that scroll under the tooltip.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 74.dp)
            .background(ColorPalette.background)
            .drawBehind {
                // Border line along the top edge
                val borderWidth = 1.dp.toPx()
                drawLine(
                    color = ColorPalette.tooltipBorder,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = borderWidth
                )
            }
            .padding(horizontal = 20.dp, vertical = 19.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp)
        ) {
            // The icon is drawn on top of a 16dp filled circle, and the inner Box centers both.
            // The Row then centers the pair vertically against the text.
            Box(
                modifier = Modifier.align(Alignment.CenterVertically),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(ColorPalette.tooltipBorder, shape = CircleShape)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_tooltip),
                    contentDescription = null,
                    tint = ColorPalette.tooltipTint
                )
            }
            // The text takes the remaining width after the 8dp gap and wraps inside it. The 74dp
            // minimum height lets the box grow when the text needs more lines.
            IOTextStyled(
                text = stringResource(R.string.managing_workplaces_tooltip),
                fontSize = 14.sp,
                color = ColorPalette.tooltipTint
            )
        }
    }
}

/**
 * A thin wrapper that gives the search field its 20dp horizontal inset and wires both typing and
 * clearing to one callback.
 */
@Composable
private fun WorkplaceSearchBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
) {
    Row(Modifier.padding(horizontal = 20.dp)) {
        // onDelete clears the field by sending an empty string through the same callback as
        // typing, so clearing follows the same path in the view model. ImeAction.Search only
        // chooses the keyboard's action key, and no key action is handled here.
        IOSearchField(
            weight = 1f,
            fillWidth = true,
            outlineType = OutlineType.BASIC,
            input = searchQuery,
            icon = R.drawable.ic_search,
            hint = stringResource(R.string.workplace_search_placeholder),
            isEnabled = true,
            onInput = onSearchQueryChange,
            onDelete = {
                onSearchQueryChange("")
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        )
    }
}
