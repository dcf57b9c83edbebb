package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import jalderia.IOText
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * The workplaces where a product of the shelf-share pages was collected (its detail dialog, opened
 * from the product dialog or the trend page): the product's card, the search and sort header, then
 * the workplaces with what was collected at each, page by page.
 */
@Composable
fun renderWorkplaceListScreen(
    viewModel: BelteLixSSProductWorkplaceListViewModel,
    dismiss: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val workplaces = viewModel.pagingData.collectAsLazyPagingItems()
    val searchText = remember { mutableStateOf(viewModel.searchQuery.value) }
    LaunchedEffect(Unit, block = BelteLixSSProductWorkplaceListScreenBelteLixSSProductWorkplaceListScreenClosure1x1x1(viewModel, workplaces))
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = "",
            navigationAction = TopBarAction.Icon(icon = R.drawable.backIcon, onClick = dismiss)
        )
        LazyColumn(modifier = Modifier.weight(1f)) {
            when (val current = state) {
                DetailState.Loading -> loadingItem()
                is DetailState.Success -> {
                    item { WorkplaceItemContent(current, viewModel, searchText).invoke(this) }
                    if (workplaces.itemCount == 0) {
                        item { WorkplaceHeaderItem(searchText).invoke(this) }
                    } else {
                        items(workplaces.itemCount) { index -> WorkplaceItemsContent(workplaces).invoke(this, index) }
                    }
                    spacerItem()
                }
            }
        }
    }
}

/** The product's card: its brand, name and model, the workplaces it was seen at and its total. */
@Composable
fun showProductCard(
    label: String,
    key: String?,
    text: String,
    note: String?,
    itemCount: Int,
    summaryTotal: Int,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        IOText(text = label, fontSize = 13.sp, color = ColorPalette.textSecondary)
        IOText(text = text, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
        if (!note.isNullOrEmpty()) {
            IOText(text = note, fontSize = 13.sp, color = ColorPalette.textSecondary)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            IOText(text = AppUtils.getCommaValue(itemCount), fontSize = 15.sp)
            IOText(text = AppUtils.getCommaValue(summaryTotal), fontSize = 15.sp)
        }
    }
}

/** The search field, the number of workplaces and the sort order, which a tap turns over. */
@Composable
fun showHeader(
    searchText: String,
    onQueryChanged: (String) -> Unit,
    totalCount: Int,
    direction: String,
    onToggleSort: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        OutlinedTextField(value = searchText, onValueChange = onQueryChanged, modifier = Modifier.fillMaxWidth())
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IOText(text = AppUtils.getCommaValue(totalCount), modifier = Modifier.weight(1f), fontSize = 13.sp)
            TextButton(onClick = onToggleSort) {
                IOText(text = stringResource(if (direction == "ASC") R.string.sort_asc else R.string.sort_desc))
            }
        }
    }
}

/** A workplace row: its name and code and what was collected there. */
@Composable
fun showWorkplaceCard(
    workplaceName: String,
    workplaceCode: String?,
    collectValue: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            IOText(text = workplaceName, fontSize = 15.sp)
            if (!workplaceCode.isNullOrEmpty()) {
                IOText(text = workplaceCode, fontSize = 13.sp, color = ColorPalette.textSecondary)
            }
        }
        IOText(text = AppUtils.getCommaValue(collectValue), fontSize = 15.sp)
    }
}

fun getSearchText(searchText: MutableState<String>): String = searchText.value

fun setSearchText(searchText: MutableState<String>, newText: String) {
    searchText.value = newText
}
