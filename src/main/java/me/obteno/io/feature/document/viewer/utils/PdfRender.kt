/*
 * Renders each page of a PDF into a bitmap of a fixed width, with one Page object per page index.
 * All pages share one PdfRenderer, one Mutex and one coroutine scope, and the mutex keeps renders
 * to one open page at a time. Page.load renders on a background dispatcher and publishes the
 * result through bitmapFlow, while recycle cancels the job and frees the bitmap. close cancels the
 * scope, recycles every page, then closes the renderer and the descriptor.
 */
package me.obteno.io.feature.document.viewer.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PdfRender(private val fileDescriptor: ParcelFileDescriptor, private val targetWidth: Int) {

	private val renderer: PdfRenderer
	private val mutex = Mutex()
	/**
	 * SupervisorJob keeps one failed page render from cancelling the other pages' jobs.
	 */
	private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
	val pages: List<Page>

	init {
		renderer = PdfRenderer(fileDescriptor)
		pages = (0 until renderer.pageCount).map {
			Page(mutex, it, renderer, coroutineScope, targetWidth)
		}
	}

	val pageCount: Int
		get() = renderer.pageCount

	fun close() {
		// Cancelling first lets a render still in progress see isActive as false and recycle its
		// own bitmap instead of emitting it.
		coroutineScope.cancel()
		pages.forEach { it.recycle() }
		try {
			renderer.close()
		} catch (e: RuntimeException) {
			e.printStackTrace()
		}

		try {
			fileDescriptor.close()
		} catch (e: RuntimeException) {
			e.printStackTrace()
		}
	}

	data class Dimension(val width: Int, val height: Int)

	class Page(
		val mutex: Mutex,
		val pageIndex: Int,
		val pdfRenderer: PdfRenderer,
		private val coroutineScope: CoroutineScope,
		private val targetWidth: Int,
	) {
		val size = pdfRenderer.openPage(pageIndex).use {
			Dimension(it.width, it.height)
		}
		private var loadJob: Job? = null
		val bitmapFlow = MutableStateFlow<Bitmap?>(null)
		var loaded = false

		private fun createWhiteBitmap(width: Int, height: Int): Bitmap {
			val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			canvas.drawColor(Color.WHITE)
			canvas.drawBitmap(bitmap, 0f, 0f, null)
			return bitmap
		}

		fun scaleHeight(targetWidth: Int): Int {
			// For a 612x792 page at targetWidth 1080, scale is about 1.294 and the height
			// truncates to 1397.
			val scale = size.height.toFloat() / size.width.toFloat()
			return (scale * targetWidth).toInt()
		}

		fun load() {
			// This flag is set only after a render emits, so a call made while a render is still
			// running launches another job.
			if (loaded) return
			loadJob = coroutineScope.launch {
				mutex.withLock {
					val bitmap = pdfRenderer.openPage(pageIndex).use { page ->
						createWhiteBitmap(targetWidth, scaleHeight(targetWidth)).apply {
							eraseColor(Color.WHITE)
							page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
						}
					}
					if (!isActive) {
						bitmap.recycle()
						return@launch
					}
					loaded = true
					bitmapFlow.emit(bitmap)
				}
			}
		}

		fun recycle() {
			loadJob?.cancel()
			loaded = false
			val bitmap = bitmapFlow.value
			// The flow is cleared before the bitmap is recycled, so collectors never get a
			// recycled bitmap as the current value.
			bitmapFlow.value = null
			bitmap?.recycle()
		}
	}
}
