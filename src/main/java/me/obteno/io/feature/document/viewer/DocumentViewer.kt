package me.obteno.io.feature.document.viewer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import me.obteno.io.feature.document.viewer.utils.PdfRender

/**
 * The PDF's pages in a list, each drawn at the list's width by DocumentViewerScreenPDFViewClosure2x1x1
 * with pageOverlay (the components) on top; bottomPadding keeps the last page clear of the bottom
 * tool. The renderer is closed when the list leaves.
 */
@Composable
fun DocumentViewer(
    render: PdfRender,
    listState: LazyListState,
    bottomPadding: Dp,
    onPageSize: ((Int, Int, Float, Float) -> Unit)?,
    pageOverlay: @Composable (Int, Float, Float) -> Unit,
) {
    val page = remember(render, onPageSize, pageOverlay) {
        DocumentViewerScreenPDFViewClosure2x1x1(render, onPageSize, pageOverlay)
    }
    DisposableEffect(render) { PdfRenderDisposable(render) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = bottomPadding),
    ) {
        items(render.pageCount) { index -> page.invoke(this, index) }
    }
}
