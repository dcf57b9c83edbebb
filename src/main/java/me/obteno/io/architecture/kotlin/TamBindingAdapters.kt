@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import android.widget.ImageView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUtils
import app.rank.RankAdapter
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.net.data.TargetRankLegacy

// The data-binding adapters of the leader's target ranking (TamLeaderRankBinding) and its rows
// (TargetRankItemBinding2), moved from ViewBindingAdapters.kt into the same facade.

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
