package me.obteno.io.feature.document.status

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
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.obteno.io.feature.document.list.RefreshOnEmitCollector
import me.obteno.io.feature.document.list.taskStatusText
import me.obteno.io.shared.document.DocumentTask

/**
 * A document's status for its box's operator (DocumentActivity's status route): the document's
 * title and how many of its tasks are complete, then each recipient with their task's status, as
 * DocumentStatusViewModel loads and pages them; its refresh signal reloads the recipients.
 */
@Composable
fun DocumentStatusScreen(model: DocumentStatusViewModel) {
    val document by model.documentState.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val tasks = (model.loadState as Flow<PagingData<Any>>).collectAsLazyPagingItems()
    LaunchedEffect(tasks) {
        launch(start = CoroutineStart.UNDISPATCHED) {
            model.refreshSignal.collect(RefreshOnEmitCollector(tasks))
        }
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        document?.let { state ->
            item {
                Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
                    Text(text = state.title, fontSize = 20.sp)
                    Text(text = "${state.completeCnt}/${state.taskTotal}", fontSize = 14.sp)
                }
            }
        }
        items(tasks.itemCount) { index ->
            (tasks[index] as? DocumentTask)?.let { task ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                ) {
                    Text(text = task.taskUserInfo?.userName ?: "", fontSize = 16.sp)
                    Text(text = stringResource(taskStatusText(task.taskStatus)), fontSize = 13.sp)
                }
            }
        }
    }
}
