package me.obteno.io.feature.document.viewer

import android.os.ParcelFileDescriptor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.IOTopTextNavi
import me.obteno.design_system.TopNaviMenu
import me.obteno.design_system.ext.dpToPx
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.document.viewer.utils.PdfRender
import util.Analysis

/**
 * The file viewer (DocumentActivity started with EXTRA_KEY_PATH: a document's or a chatbot's PDF):
 * the file downloaded by [viewModel] and its pages in the PDF page list with nothing drawn over
 * them; the download button (when the file may be downloaded and documents aren't secure) calls
 * [onClickDownload].
 */
@Composable
fun DocumentViewerScreen(
    viewModel: DocumentViewerViewModel,
    path: String,
    fileName: String,
    isDownloadable: Boolean,
    onClickBack: () -> Unit,
    onClickDownload: () -> Unit,
) {
    val context = LocalContext.current
    val file by viewModel.fileFlow.collectAsState()
    LaunchedEffect(path) { viewModel.loadFile(context, path, fileName) }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        IOTopTextNavi(
            backgroundColor = ColorPalette.background,
            trailingMenu = if (isDownloadable && !ClientConfig.isUseSecureDocument) {
                TopNaviMenu.Icon(R.drawable.icDownload) {
                    Analysis.DocViewerTracker.log(Analysis.DocViewer.Action.Download)
                    onClickDownload()
                }
            } else {
                null
            },
            leadingMenu = TopNaviMenu.Icon(R.drawable.icBack, onClickBack),
        )
        IOText(
            text = fileName,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            color = ColorPalette.text,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        val loaded = file
        if (loaded != null) {
            val widthPx = LocalConfiguration.current.screenWidthDp.dp.dpToPx()
            val render = remember(loaded) {
                PdfRender(ParcelFileDescriptor.open(loaded, ParcelFileDescriptor.MODE_READ_ONLY), widthPx.toInt())
            }
            DocumentViewer(render, rememberLazyListState(), 0.dp, null) { _, _, _ -> }
        }
    }
}
