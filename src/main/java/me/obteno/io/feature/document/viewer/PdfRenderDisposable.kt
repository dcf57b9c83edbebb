/*
 * Closes the PDF renderer when the composition effect that returns this object is disposed.
 */
package me.obteno.io.feature.document.viewer

import androidx.compose.runtime.DisposableEffectResult
import me.obteno.io.feature.document.viewer.utils.PdfRender

class PdfRenderDisposable(private val render: PdfRender
) : DisposableEffectResult {
    /**
     * close pdf render when disposed
     */
    override fun dispose() {
        render.close()
    }
}
