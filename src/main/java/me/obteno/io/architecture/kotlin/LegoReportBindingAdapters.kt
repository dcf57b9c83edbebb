@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import adapters.SearchAdapter
import app.image.ImageUtils
import me.obteno.io.architecture.data.search.SearchHistory
import me.obteno.io.net.data.LegoReport
import report.adapter.ReportAdapter
import unnamed.ShopLogger

/**
 * The binding adapters of the report lists (home, my report, bookmark, search) and their rows,
 * moved out of ViewBindingAdapters.kt (same facade). The lists' adapter is the one their fragments
 * set, ReportAdapter; the search tab's history list has SearchAdapter.
 */
fun submitLgReportList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    val adapter = recyclerView.adapter
    if (adapter is ReportAdapter && list != null) {
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(list as PagedList<LegoReport>)
    }
}

fun setCardBackgroundColorString(cardView: CardView, color: String?) {
    // Color.parseColor throws IllegalArgumentException on a malformed string; only null is
    // skipped.
    if (color != null) cardView.setCardBackgroundColor(Color.parseColor(color))
}

fun loadImageUrl(imageView: ImageView, imagePath: String?) {
    ShopLogger.logDebugMessage("loadImage url : $imagePath")
    // Null paths are logged above but load nothing, so the image view keeps its current image.
    imagePath?.let {
        ImageUtils.loadImage(
            imageView.context,
            imagePath,
            imageView
        )
    }
}

fun submitSearchHistoryList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    val adapter = recyclerView.adapter
    if (adapter is SearchAdapter && list != null) {
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(list as PagedList<SearchHistory>)
    }
}

/** The signature block shows its signature with it (moved out of ViewBindingAdapters.kt). */
fun setImageBitmapValue(view: ImageView, bitmap: Bitmap?) {
    if (bitmap != null) {
        view.setImageBitmap(bitmap)
    }
}
