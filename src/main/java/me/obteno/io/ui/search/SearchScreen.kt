package me.obteno.io.ui.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * A search screen over a [SearchBaseViewModel]: a query field with the category's search options,
 * the stored searches while nothing is searched, and after a search (the keyboard's search action)
 * the result count and the paged results, each drawn by [content]; items the caller does not know
 * it leaves empty. The list refreshes on each search (the view model's eventFlow).
 */
@Composable
fun SearchScreen(
    viewModel: SearchBaseViewModel,
    onClickBack: () -> Unit,
    content: @Composable LazyItemScope.(Any) -> Unit,
) {
    val query = remember { mutableStateOf(TextFieldValue(viewModel.queryState.value)) }
    val isSearching by viewModel.isSearching.collectAsState()
    val selectedOption by viewModel.selectedOption.collectAsState()
    val histories = viewModel.histories.collectAsState()
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val showScrollTop by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    LaunchedEffect(items) { SearchScreenSearchScreenClosure3x1x1(viewModel, items).invoke(this) }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.icBack),
                contentDescription = null,
                modifier = Modifier.size(40.dp).clickable(onClick = onClickBack).padding(8.dp),
            )
            Box(modifier = Modifier.weight(1f)) {
                if (query.value.text.isEmpty()) {
                    selectedOption?.let { IOText(text = stringResource(it.hint), color = ColorPalette.textSecondary(), fontSize = 15.sp) }
                }
                BasicTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = 15.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { viewModel.search(query.value.text) }),
                )
            }
            if (query.value.text.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.icClose),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clickable {
                        query.value = TextFieldValue()
                        viewModel.clearSearch()
                    }.padding(8.dp),
                )
            }
        }
        if (viewModel.searchType.options.size > 1) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                viewModel.searchType.options.forEach { option ->
                    IOText(
                        text = stringResource(option.hint),
                        modifier = Modifier.clickable {
                            viewModel.setSelectedOption(option)
                            if (isSearching) viewModel.search(query.value.text)
                        }.padding(8.dp),
                        color = if (option == selectedOption) ColorPalette.textPrimary else ColorPalette.textSecondary(),
                        fontSize = 13.sp,
                        typeface = if (option == selectedOption) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
                    )
                }
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                if (!isSearching) {
                    if (histories.value.isEmpty()) {
                        item(content = SearchScreenSingletons.headerSpacer)
                    } else {
                        item { HistoryHeader(viewModel).invoke(this) }
                        items(histories.value.size) { index -> HistoryItemRenderer(histories, viewModel, query).invoke(this, index) }
                    }
                } else {
                    item { ResultCountHeader(items).invoke(this) }
                    if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
                        item(content = SearchScreenSingletons.iconItem)
                    }
                    items(items.itemCount) { index -> SearchItemRenderer(items, content).invoke(this, index) }
                    if (items.loadState.append is LoadState.Loading) {
                        item(content = SearchScreenSingletons.progressItem)
                    }
                    item(content = SearchScreenSingletons.dividerItem)
                }
            }
            ScrollTopButton(showScrollTop, scope, listState, Modifier.align(Alignment.BottomStart))
        }
    }
}

/** The results' scroll-to-top button, shown once the list is scrolled. */
@Composable
private fun ScrollTopButton(visible: Boolean, scope: CoroutineScope, listState: LazyListState, modifier: Modifier) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        SearchScreenSearchScreenClosure5x1x2(scope, listState).invoke(this)
    }
}
