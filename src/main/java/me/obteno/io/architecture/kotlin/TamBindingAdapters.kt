@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.widget.ImageView
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.solsara.TargetPagedAdapter
import app.image.ImageUtils
import app.rank.RankAdapter
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.net.data.TargetData
import me.obteno.io.net.data.TargetRankLegacy

// The data-binding adapters of the leader's targets (TamLeaderMainBinding2), their ranking
// (TamLeaderRankBinding) and its rows (TargetRankItemBinding2), moved from ViewBindingAdapters.kt
// into the same facade.

fun setSubToolBarHint(view: IOSubToolBarV2View, value: String) {
    view.setSearchHint(value)
}

/** The ranking's rows to the list's adapter (RankAdapter; the name the first commit gave it, TAMLeaderRankAdapter, exists nowhere). */
@Suppress("UNCHECKED_CAST")
fun submitTamLeaderRankList(
    recyclerView: RecyclerView,
    pagedList: PagedList<Any>?
) {
    val adapter = recyclerView.adapter
    if (adapter is RankAdapter) {
        pagedList?.let {
            adapter.submitList(it as PagedList<TargetRankLegacy>)
        }
    }
}

fun loadImageRounded(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadRoundedCornerImage(imageView.context, imagePath, imageView)
    }
}

fun attachSnapHelper(recyclerView: RecyclerView, enabled: Boolean) {
    if (enabled) {
        // A new snap helper is attached on every call with enabled true; false attaches nothing
        // and removes nothing.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }
}

/** The leader's targets to the list's adapter (TargetPagedAdapter; the first commit named it TAMLeaderMainAdapter, which exists nowhere). */
@Suppress("UNCHECKED_CAST")
fun submitTamLeaderMainList(
    recyclerView: RecyclerView,
    pagedList: PagedList<Any>?
) {
    val adapter = recyclerView.adapter
    if (adapter is TargetPagedAdapter && pagedList != null) {
        adapter.submitList(pagedList as PagedList<TargetData>)
    }
}
