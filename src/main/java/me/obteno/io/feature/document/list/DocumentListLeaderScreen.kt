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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import me.obteno.io.shared.document.Document

/**
 * The leader's document box (DocumentActivity's leader list route): the box's name, then its
 * documents as DocumentListLeaderViewModel pages them, each with its title, sender and how many of
 * its tasks are complete; a tap opens the document's status. The model's refresh events (the box
 * loaded, a task completed, the sort changed) refresh the pages.
 */
@Composable
fun DocumentListLeaderScreen(
    model: DocumentListLeaderViewModel,
    onDocumentClick: (Document) -> Unit,
) {
    val state by model.state.collectAsState()
    val items = model.pagingData.collectAsLazyPagingItems()
    LaunchedEffect(items) {
        model.refreshFlow.collect(RefreshOnEmitCollector(items))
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
            items[index]?.let { document ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onDocumentClick(document) }
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                ) {
                    Text(text = document.title, fontSize = 16.sp)
                    Text(text = document.regUserInfo.userName ?: "", fontSize = 13.sp)
                    Text(text = "${document.completeCnt}/${document.taskCnt}", fontSize = 13.sp)
                }
            }
        }
    }
}
