package me.obteno.io.architecture.todo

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import kotlinx.coroutines.flow.debounce
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOCheck
import me.obteno.design_system.IOLogoListItem
import me.obteno.design_system.MenuItem
import me.obteno.design_system.SearchBar
import me.obteno.design_system.topNaviBasic
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.customClickable
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import app.graphics.palette.ColorPalette
import config.StringResources
import jalderia.IOText
import me.obteno.io.cps.R

@Composable
fun DropboxSelectScreen(
    viewModel: DropboxSelectViewModel,
    isShown: Boolean,
    onDismiss: () -> Unit,
    onClickConfirm: (List<DropboxItem>) -> Unit,
) {
    var isInit by rememberSaveable {
        mutableStateOf(true)
    }

    val pagingData: LazyPagingItems<DropboxItem> = viewModel.pagingData.collectAsLazyPagingItems()
    val selectedItems: List<DropboxItem> by viewModel.selectedItemsFlow.collectAsState()
    val query: String by viewModel.queryFlow.collectAsState()

    val listState  = rememberLazyListState()

    // The effect restarts whenever query changes, and each run collects the query flow again with
    // a fresh 500 ms debounce. A refresh happens only after typing has paused for half a second.
    LaunchedEffect(query) {
        // Reload the list once the query has settled; the first emission only clears the init flag
        viewModel.queryFlow
            .debounce(500)
            .collect {
                // The first settled value after the screen first appears is already what
                // pagingData was loaded with, so it only clears isInit. Because isInit is
                // saveable, a recreated screen also skips that initial reload.
                if (isInit) {
                    isInit = false
                } else {
                    pagingData.refresh()
                    // The list jumps back to the top after a refresh, so results for the new query
                    // start at their first row rather than at the old scroll offset.
                    listState.scrollToItem(0)
                }
            }
    }

    Scaffold(
        containerColor = ColorPalette.screenBackground,
        topBar = {
             topNaviBasic(
                 stringResource(R.string.dropbox_select_title),
                 navigationItems = listOf(MenuItem.BackButton(R.drawable.ic_back, onDismiss, ColorPalette.textPrimary)),
             )
        }
    ) { innerPadding: PaddingValues ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .padding(top = 10.dp)
                    .fillMaxSize()
                    .background(ColorPalette.sheetBackground, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {
                Spacer(modifier = Modifier.height(20.dp))

                SearchBar(
                    OutlineType.OUTLINE,
                    query,
                    hintString = stringResource(R.string.search_hint),
                    true,
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    onValueChange = { text: String ->
                        viewModel.query = text
                    },
                    onClickClear = {
                        viewModel.query = ""
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))

                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = 80.dp)
                ) {
                    // The spinner shows only for an initial load with an empty query and no rows
                    // yet. While a search is refreshing, the previous rows stay visible instead.
                    if (pagingData.loadState.refresh == LoadState.Loading &&
                        query.isEmpty() && pagingData.itemCount == 0
                    ) {
                        item {
                            RenderCircularProgress(ColorPalette.primary)
                        }
                    } else if (pagingData.loadState.append.endOfPaginationReached && pagingData.itemCount == 0) {
                        item {
                            RenderEmpty(ColorPalette.textSecondary)
                        }
                    } else {
                        items(
                            (pagingData),
                            key = { item -> item.dropboxId ?: "" }
                        ) { item: DropboxItem? ->
                            item?.let {
                                SelectItem(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    item = item,
                                    isSelected = selectedItems.contains(item),
                                    isDropbox = isShown,
                                    showThumbnail = item.thumbnailUrl != null,
                                    onClick = {
                                        if (isShown) {
                                            viewModel.query = item.dropboxId ?: ""
                                        } else {
                                            onClickConfirm(listOf(item))
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // The button is drawn after the Column inside the same Box, so it overlays the bottom
            // of the list.
            if (isShown) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                ) {
                    IOBottomButton(
                        text = stringResource(R.string.confirm),
                        contentPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                        enabled = selectedItems.isNotEmpty()
                    ) {
                        onClickConfirm(selectedItems)
                    }
                }
            }
        }
    }
}

@Composable
private fun SelectItem(
    modifier: Modifier,
    item: DropboxItem,
    isSelected: Boolean,
    isDropbox: Boolean,
    showThumbnail: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .customClickable(true) {
                onClick()
            }
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        if (isDropbox) {
            // The checkbox is given the same onClick as the row, so tapping either one has the
            // same effect.
            IOCheck(
                isSelected,
                PaddingValues(vertical = 2.dp),
                onClick
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        if (showThumbnail) {
            IOLogoListItem(
                itemName = item.dropboxName ?: "",
                textColor = ColorPalette.textPrimary,
                thumbnailUrl = item.thumbnailUrl?.let {
                    // thumbnailUrl is appended to thumbnailBaseUrl as a path. When it is null, no
                    // URL is built.
                    StringResources.thumbnailBaseUrl + it
                },
                textSize = 16.sp
            )
        } else {
            IOText(
                text = item.dropboxName ?: "",
                color = ColorPalette.textPrimary,
                fontSize = 16.sp
            )
        }
    }
}
