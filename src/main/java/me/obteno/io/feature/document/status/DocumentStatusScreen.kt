package me.obteno.io.feature.document.status

import androidx.compose.foundation.background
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
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.graphics.palette.ColorPalette
import jalderia.IOText
import kotlinx.coroutines.flow.StateFlow
import me.obteno.design_system.IOTopTextNavi
import me.obteno.design_system.TopNaviMenu
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.document.list.RefreshOnEmitCollector
import me.obteno.io.feature.document.list.documentTaskStatusText
import me.obteno.io.shared.document.DocumentTask

/**
 * A document's status for its box's operator: the title, how many of its tasks are completed, and
 * each recipient's task with its status (DocumentStatusViewModel's pages). It reloads each time it
 * shows again.
 */
@Composable
fun DocumentStatusScreen(
    viewModel: DocumentStatusViewModel,
    onClickBack: () -> Unit,
) {
    val document by viewModel.documentState.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val items = (viewModel.loadState as StateFlow<PagingData<DocumentTask>>).collectAsLazyPagingItems()
    LaunchedEffect(items) { viewModel.refreshSignal.collect(RefreshOnEmitCollector(items)) }
    LaunchedEffect(Unit) {
        viewModel.loadDocument(refresh = true)
        items.refresh()
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        IOTopTextNavi(
            backgroundColor = ColorPalette.background,
            leadingMenu = TopNaviMenu.Icon(R.drawable.icBack, onClickBack),
        )
        document?.let { state ->
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                IOText(text = state.title, color = ColorPalette.text, fontSize = 20.sp, typeface = IOTypeface.SEMI_BOLD)
                IOText(text = "${state.completeCnt}/${state.taskTotal}", color = ColorPalette.text, fontSize = 14.sp)
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(items.itemCount) { index ->
                items[index]?.let { task ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IOText(text = task.taskUserInfo?.userName ?: "", color = ColorPalette.text, fontSize = 15.sp)
                        IOText(text = stringResource(documentTaskStatusText(task.taskStatus)), color = ColorPalette.text, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
