package me.obteno.io.feature.document.list

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.design_system.IOTopTextNavi
import me.obteno.design_system.TopNaviMenu
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.ui.search.SearchScreen

/** The label of a recipient task's status, as the task detail shows it. */
@StringRes
fun documentTaskStatusText(status: DocumentConst.TaskStatus): Int = when (status) {
    DocumentConst.TaskStatus.COMPLETE -> R.string.status_completed
    DocumentConst.TaskStatus.INCOMPLETE -> R.string.status_incomplete
    DocumentConst.TaskStatus.READ -> R.string.status_read
    DocumentConst.TaskStatus.WITHDRAW -> R.string.status_withdrawn
    else -> R.string.status_waiting
}

@Composable
private fun BoxTitle(name: String, onClickBack: () -> Unit, onClickSearch: (() -> Unit)? = null) {
    IOTopTextNavi(
        backgroundColor = ColorPalette.background,
        trailingMenu = onClickSearch?.let { TopNaviMenu.Icon(R.drawable.ic_search, it) },
        leadingMenu = TopNaviMenu.Icon(R.drawable.icBack, onClickBack),
    )
    IOText(
        text = name,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        color = ColorPalette.text,
        fontSize = 20.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )
}

/**
 * The staff member's box: the tasks sent to them in the box, newest first, each with its sender
 * and status; a tap opens the task, the search button the box's search. The list reloads each
 * time the screen shows again (back from a task that may have changed).
 */
@Composable
fun DocumentListStaffScreen(
    viewModel: DocumentListStaffViewModel,
    onClickTask: (DocumentTask) -> Unit,
    onClickBack: () -> Unit,
    onClickSearch: (() -> Unit)? = null,
) {
    val state by viewModel.state.collectAsState()
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    LaunchedEffect(items) { viewModel.refreshEvents.collect(RefreshOnEmitCollector(items)) }
    LaunchedEffect(Unit) { viewModel.refreshList() }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        BoxTitle(state.name, onClickBack, onClickSearch)
        val listState = rememberLazyListState()
        Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
                item(content = DocumentListStaffComposables.staffHeader)
            }
            items(items.itemCount) { index ->
                items[index]?.let { task -> TaskRow(task) { onClickTask(task) } }
            }
            if (items.loadState.append is LoadState.Loading) {
                item(content = DocumentListStaffComposables.staffProgress)
            }
            item(content = DocumentListStaffComposables.staffSpacer)
        }
        ListScrollToTop(listState, Modifier.align(Alignment.BottomStart))
        }
    }
}

@Composable
private fun TaskRow(task: DocumentTask, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        IOText(text = task.title, color = ColorPalette.text, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IOText(text = task.sendUserInfo.userName ?: "", color = ColorPalette.text, fontSize = 13.sp)
            IOText(text = stringResource(documentTaskStatusText(task.taskStatus)), color = ColorPalette.text, fontSize = 13.sp)
        }
    }
}

/**
 * The operator's box: the box's documents, newest first, each with how many of its recipients
 * have completed it; a tap opens the document's status, the search button the box's search.
 */
@Composable
fun DocumentListLeaderScreen(
    viewModel: DocumentListLeaderViewModel,
    onClickDocument: (Document) -> Unit,
    onClickBack: () -> Unit,
    onClickSearch: (() -> Unit)? = null,
) {
    val state by viewModel.state.collectAsState()
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    LaunchedEffect(items) { viewModel.refreshFlow.collect(RefreshOnEmitCollector(items)) }
    LaunchedEffect(Unit) { viewModel.refreshList() }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        BoxTitle(state.name, onClickBack, onClickSearch)
        val listState = rememberLazyListState()
        Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
                item(content = DocumentListLeaderComposables.leaderHeader)
            }
            items(items.itemCount) { index ->
                items[index]?.let { document ->
                    DocumentCard(document = document, onClickAvatar = { }, onClickStatus = { onClickDocument(document) })
                }
            }
            if (items.loadState.append is LoadState.Loading) {
                item(content = DocumentListLeaderComposables.leaderProgress)
            }
            item(content = DocumentListLeaderComposables.leaderSpacer)
        }
        ListScrollToTop(listState, Modifier.align(Alignment.BottomStart))
        }
    }
}

/** A box list's scroll-to-top button (ScrollToTopButton), shown once the list is scrolled. */
@Composable
private fun ListScrollToTop(listState: LazyListState, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val visible by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    AnimatedVisibility(visible = visible, modifier = modifier) {
        ScrollToTopButton(scope, listState).invoke(this)
    }
}

/**
 * A box's document as the operator's list and search show it: its title, sender and how many of
 * its recipients have completed it; a tap opens its status (by the document's id), the sender's
 * name their profile (by user id).
 */
@Composable
fun DocumentCard(
    modifier: Modifier = Modifier,
    document: Document,
    onClickAvatar: (String) -> Unit,
    onClickStatus: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClickStatus(document.documentId) }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        IOText(text = document.title, color = ColorPalette.text, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = document.regUserInfo.userName ?: "",
                modifier = Modifier.clickable { document.regUserInfo.userId?.let(onClickAvatar) },
                color = ColorPalette.text,
                fontSize = 13.sp,
            )
            IOText(text = "${document.completeCnt}/${document.taskCnt}", color = ColorPalette.text, fontSize = 13.sp)
        }
    }
}

/**
 * A recipient's task as the operator's search by recipient finds it: the document's title, the
 * recipient and the task's status; a tap opens the task (by its id), the recipient's name their
 * profile (by user id).
 */
@Composable
fun DocumentTaskSearchCard(
    modifier: Modifier = Modifier,
    documentTask: DocumentTask,
    onClickAvatar: (String) -> Unit,
    onClickDetail: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClickDetail(documentTask.taskId) }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        IOText(text = documentTask.title, color = ColorPalette.text, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = documentTask.taskUserInfo?.userName ?: "",
                modifier = Modifier.clickable { documentTask.taskUserInfo?.userId?.let(onClickAvatar) },
                color = ColorPalette.text,
                fontSize = 13.sp,
            )
            IOText(text = stringResource(documentTaskStatusText(documentTask.taskStatus)), color = ColorPalette.text, fontSize = 13.sp)
        }
    }
}

/**
 * The staff member's search in a box (SearchScreen over DocumentSearchStaffViewModel): their tasks
 * found by title or sender, drawn as the box draws them; a tap opens the task.
 */
@Composable
fun DocumentSearchStaffScreen(
    viewModel: DocumentSearchStaffViewModel,
    onClickBack: () -> Unit,
    onClickTask: (DocumentTask) -> Unit,
) {
    SearchScreen(
        viewModel = viewModel,
        onClickBack = onClickBack,
    ) { item ->
        if (item is DocumentTask) {
            TaskRow(item) { onClickTask(item) }
        }
    }
}
