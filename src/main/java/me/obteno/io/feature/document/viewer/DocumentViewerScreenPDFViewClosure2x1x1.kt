/*
 * Draws one PDF page inside a lazy list item. The page is loaded when the item enters composition
 * and recycled when it leaves, and its bitmap flow is collected into Compose state. Until a bitmap
 * arrives, an empty box with the page's scaled height holds its place. After that the bitmap fills
 * the width. The ratio of displayed size to original page size goes to the optional size callback
 * and to the overlay composable.
 */
package me.obteno.io.feature.document.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.pxToDp
import me.obteno.io.feature.document.viewer.utils.PdfRender
import app.graphics.palette.ColorPalette

/**
 * Holds the renderer and both callbacks, so a list item only has to pass its scope and index; when
 * onPageSize is null, sizes are not reported.
 */
class DocumentViewerScreenPDFViewClosure2x1x1(
    private val render: PdfRender,
    private val onPageSize: ((Int, Int, Float, Float) -> Unit)?,
    private val pageOverlay: @Composable (Int, Float, Float) -> Unit,
) {

    /**
     * Draw page (called from the page list's item content: a class implementing the composable
     * function type can't be passed as content).
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // constraints.maxWidth from this scope is the width that every page size below is computed
        // from.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            propagateMinConstraints = false
        ) {
            renderPage(render, index, onPageSize, pageOverlay)
        }
    }

    @Composable
    private fun BoxWithConstraintsScope.renderPage(
        render: PdfRender,
        index: Int,
        onPageSize: ((Int, Int, Float, Float) -> Unit)?,
        pageOverlay: @Composable (Int, Float, Float) -> Unit,
    ) {
        // The page is looked up directly by the item index, so the index must be valid for
        // render.pages.
        val page = render.pages[index]

        /**
         * Collect the latest value from the flow as a state in Compose
         */
        val bitmapUi = page.bitmapFlow.collectAsState()
        // Kept apart from the flow state so that a later null emission does not clear a page
        // already drawn, because the effect below copies only non-null values.
        var bitmap by remember { mutableStateOf(bitmapUi.value?.asImageBitmap()) }

        // Keyed on Unit, so load runs once when the item enters composition and recycle runs once
        // when it leaves, however often the bitmap changes in between.
        DisposableEffect(Unit) {
            page.load()
            object : DisposableEffectResult {
                override fun dispose() {
                    page.recycle()
                }
            }
        }

        // Restarts whenever the flow emits a different bitmap, and null values leave the last
        // drawn bitmap in place.
        LaunchedEffect(bitmapUi.value) {
            if (bitmapUi.value != null) {
                bitmap = bitmapUi.value?.asImageBitmap()
            }
        }

        // The placeholder uses the same scaled height as the drawn page, so the item keeps its
        // size when the bitmap replaces it.
        if (bitmap == null) {
            /**
             * Add placeholder layout
             */
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(page.scaleHeight(constraints.maxWidth).toFloat().pxToDp()),
            )
        } else {
            val maxWidth = constraints.maxWidth
            val scaledPageHeight = page.scaleHeight(maxWidth)
            /**
             * get original pdf width and height
             */
            val origWidth = page.size.width
            val origHeight = page.size.height
            /**
             * render the page
             */
            Image(
                bitmap = bitmap!!,
                contentDescription = "Pdf page number: $index",
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 6.dp,
                        ambientColor = ColorPalette.shadow,
                        spotColor = ColorPalette.shadow,
                    ),
                contentScale = ContentScale.FillWidth,
            )
            /**
             * get width and height scale
             */
            val scaleX = maxWidth.toFloat() / origWidth
            // For example, a 600 px wide list and a page 300 units wide give scaleX 2.0; if
            // scaleHeight returns 800 for a page 400 units high, scaleY is also 2.0.
            val scaleY = scaledPageHeight.toFloat() / origHeight

            // Called on every recomposition of this branch, so the callback can receive the same
            // values many times.
            onPageSize?.invoke(maxWidth, scaledPageHeight, scaleX, scaleY)

            /**
             * draw the overlay of this page
             */
            pageOverlay(index, scaleX, scaleY)

        }
    }
}
