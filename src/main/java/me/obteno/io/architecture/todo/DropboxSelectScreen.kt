/*
 * A Compose screen for picking DropboxItem entries from a paged, searchable list, in either a
 * multi-select mode with checkboxes and a confirm button or a single-tap mode that confirms at
 * once. DropboxSelectScreen reads paging data, the current selection and the search query from
 * DropboxSelectViewModel. Search edits go back to the view model, and a debounced effect refreshes
 * the paged list and scrolls to the top once typing pauses. SelectItem draws one row, while
 * RenderCircularProgress and RenderEmpty fill the list when there is nothing to show yet or at
 * all.
 */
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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.debounce
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOLogoListItem
import me.obteno.design_system.IORoundSearch
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.customClickable
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import app.graphics.palette.ColorPalette
import config.ServerConfig
import jalderia.IOText
import me.obteno.io.cps.R

/**
 * isShown picks the mode. When true, rows show checkboxes and a bottom confirm button hands over
 * every selected item. When false, tapping a row calls onClickConfirm with just that item.
 */
@Composable
fun DropboxSelectScreen(
    viewModel: DropboxSelectViewModel,
    isShown: Boolean,
    onDismiss: () -> Unit,
    onClickConfirm: (List<DropboxItem>) -> Unit,
) {
    // Held with rememberSaveable so the flag survives recreation. Once the first settled query has
    // been seen, later changes always refresh instead of being mistaken for the first load.
    var isInit by rememberSaveable {
        mutableStateOf(true)
    }

    // The paging flow has type Any, so each row is cast to DropboxItem further down.
    val pagingData: LazyPagingItems<Any> = viewModel.pagingData.collectAsLazyPagingItems()
    val selection: List<Any?> by viewModel.selectedItemsFlow.collectAsState()
    // filterIsInstance drops nulls and any entry that is not a DropboxItem. Rows test membership
    // with DropboxItem's equals.
    val selectedItems: List<DropboxItem> = selection.filterIsInstance<DropboxItem>()
    val query: String by viewModel.queryFlow.collectAsState()

    val listState  = rememberLazyListState()

    // Keyed on query, so each keystroke cancels the running collector and starts a new one.
    // collectAsState() without an initial value needs a StateFlow, so the new collector gets the
    // current value at once and debounce holds it for 500 ms. Typing "a" then "ab" within 500 ms
    // refreshes only once, for "ab".
    LaunchedEffect(query) {
        // Reload the list once the query has settled; the first emission only clears the init flag
        viewModel.queryFlow
            .debounce(500)
            .collect {
                if (isInit) {
                    isInit = false
                } else {
                    pagingData.refresh()
                    listState.scrollToItem(0)
                }
            }
    }

    Scaffold(
        containerColor = ColorPalette.screenBackground,
        topBar = {
             IOTopNaviBasic(
                 title = stringResource(R.string.dropbox_select_title),
                 titleColor = ColorPalette.textPrimary,
                 backgroundColor = ColorPalette.screenBackground,
                 backBtn = MenuItem2.BackButton(R.drawable.ic_back, onDismiss, ColorPalette.textPrimary),
             )
        }
    ) { innerPadding: PaddingValues ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The rounded sheet starts 10 dp below the top bar and holds the search field and the
            // list.
            Column(
                Modifier
                    .padding(top = 10.dp)
                    .fillMaxSize()
                    .background(ColorPalette.sheetBackground, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {
                Spacer(modifier = Modifier.height(20.dp))

                // The field displays the query collected from queryFlow, and its edits and clear
                // button write to viewModel.query.
                IORoundSearch(
                    OutlineType.OUTLINE,
                    query,
                    hint = stringResource(R.string.search_hint),
                    isEnabled = true,
                    padding = PaddingValues(horizontal = 20.dp),
                    onInputChange = { text: String ->
                        viewModel.query = text
                    },
                    onDeleteClick = {
                        viewModel.query = ""
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))

                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = 80.dp)
                ) {
                    // The spinner appears only on a first load with an empty query and no rows
                    // yet. During a search refresh, the rows already loaded stay on screen.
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
                        // Rows are keyed by dropboxId, so they keep their identity across
                        // refreshes. Reading pagingData[index] lets the pager load the next page
                        // as the list nears its end. A null placeholder renders nothing.
                        items(
                            count = pagingData.itemCount,
                            key = pagingData.itemKey { item -> (item as DropboxItem).dropboxId ?: "" }
                        ) { index: Int ->
                            (pagingData[index] as DropboxItem?)?.let { item ->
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
                                            // In single-tap mode the tap itself confirms, passing
                                            // a one-element list.
                                            onClickConfirm(listOf(item))
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // The button sits over the bottom of the list. The list's 80 dp bottom content padding
            // lets the last rows scroll clear of it.
            if (isShown) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                ) {
                    // Disabled until at least one DropboxItem is selected, so onClickConfirm never
                    // gets an empty list from here.
                    IOBottomButton(
                        title = stringResource(R.string.confirm),
                        paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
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
    // The caller passes a 56 dp height, and the 14 dp vertical padding leaves 56 − 2 × 14 = 28 dp
    // for the row's content.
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
        // The checkbox and the row share the same onClick, so tapping either one has the same
        // effect.
        if (isDropbox) {
            Checkbox(
                checked = isSelected,
                onCheckedChange = { onClick() },
                modifier = Modifier.padding(vertical = 2.dp),
                colors = CheckboxDefaults.colors(checkedColor = ColorPalette.primary)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The caller sets showThumbnail from thumbnailUrl != null, so in this branch the image URL
        // below is always built. A null name is shown as empty text in both branches.
        if (showThumbnail) {
            IOLogoListItem(
                text = item.dropboxName ?: "",
                color = ColorPalette.textPrimary,
                image = item.thumbnailUrl?.let {
                    // thumbnailUrl is appended to the image server's base URL as a path. When it
                    // is null, no URL is built.
                    ServerConfig.imageBaseUrl + it
                },
                fontSize = 16.sp
            )
        } else {
            // Without a thumbnail, only the name is drawn, with the same colour and size as the
            // logo row.
            IOText(
                text = item.dropboxName ?: "",
                color = ColorPalette.textPrimary,
                fontSize = 16.sp
            )
        }
    }
}

/** The loading spinner of the list, centred in a full-width row. */
@Composable
private fun RenderCircularProgress(color: Color) {
    // The 40 dp vertical padding gives the spinner the same height band as the empty message.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = color)
    }
}

/** The empty-list message, shown when the search found nothing. */
@Composable
private fun RenderEmpty(color: Color) {
    // Uses the same full-width, 40 dp-padded box as the spinner, so swapping between them keeps
    // the layout steady.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        IOText(
            text = stringResource(R.string.noSearchResult),
            color = color,
            fontSize = 14.sp
        )
    }
}
