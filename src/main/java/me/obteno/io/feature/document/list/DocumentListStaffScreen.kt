package me.obteno.io.feature.document.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.io.cps.R
import me.obteno.io.shared.document.DocumentTask

/**
 * The staff member's document box (DocumentActivity's list route): the box's name, then the
 * member's tasks in it as DocumentListStaffViewModel pages them, each with its title, sender and
 * status; a tap opens the task. The model's refresh events (the box loaded, a task updated,
 * the sort changed) refresh the pages; updatedTaskId is the task the list comes back from.
 */
@Composable
fun DocumentListStaffScreen(
    model: DocumentListStaffViewModel,
    updatedTaskId: String?,
    onTaskClick: (DocumentTask) -> Unit,
) {
    val state by model.state.collectAsState()
    val items = model.pagingData.collectAsLazyPagingItems()
    LaunchedEffect(items) {
        launch(start = CoroutineStart.UNDISPATCHED) {
            model.refreshEvents.collect(RefreshOnEmitCollector(items))
        }
        // Back from a task it opened (which reads it, or completes it): the list reloads.
        updatedTaskId?.let { model.onTaskUpdated(it) }
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Text(
                text = state.name,
                fontSize = 20.sp,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
            )
        }
        items(items.itemCount) { index ->
            items[index]?.let { task ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onTaskClick(task) }
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                ) {
                    Text(text = task.title, fontSize = 16.sp)
                    Text(text = task.sendUserInfo.userName ?: "", fontSize = 13.sp)
                    Text(text = stringResource(taskStatusText(task.taskStatus)), fontSize = 13.sp)
                }
            }
        }
    }
}

/** The task status's label, as the task detail names it (DocumentDetailUiState.statusTextRes). */
internal fun taskStatusText(status: DocumentConst.TaskStatus): Int = when (status) {
    DocumentConst.TaskStatus.COMPLETE -> R.string.status_completed
    DocumentConst.TaskStatus.INCOMPLETE -> R.string.status_incomplete
    DocumentConst.TaskStatus.READ -> R.string.status_read
    DocumentConst.TaskStatus.WITHDRAW -> R.string.status_withdrawn
    else -> R.string.status_waiting
}
