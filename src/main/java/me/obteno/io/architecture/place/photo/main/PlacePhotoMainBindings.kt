@file:JvmName("PlacePhotoMainBindings")

package me.obteno.io.architecture.place.photo.main

import android.widget.ImageView
import androidx.paging.PagedList
import app.image.ImageUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.workplace.attach.AttachImageAdapter
import me.obteno.io.shared.workplace.AttachImageData

/**
 * The binding adapters PlacePhotoMainBinding2 calls (the first commit's ViewBindingAdapters.kt
 * versions stay out of the build with that file; its photo list one names a PlacePhotoAdapter that
 * the screen does not use: the screen's adapter is AttachImageAdapter).
 */

/**
 * The grid's span count; the list gets its GridLayoutManager on the first count (the layout names
 * none). Another layout manager is left as it is; a count under 1 is ignored.
 */
fun setGridSpanCount(recyclerView: RecyclerView, spanCount: Int) {
    if (spanCount < 1) return
    val manager = recyclerView.layoutManager
    if (manager == null) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
    } else if (manager is GridLayoutManager) {
        manager.spanCount = spanCount
    }
}

/** Hands the loaded photos to the screen's AttachImageAdapter; a null list is ignored. */
fun submitPlacePhotoList(recyclerView: RecyclerView, list: PagedList<*>?) {
    val adapter = recyclerView.adapter
    if (adapter is AttachImageAdapter && list != null) {
        adapter.submitList(list.filterIsInstance<AttachImageData>())
    }
}

/**
 * An attached photo, cropped to its view (the first commit's version in ViewBindingAdapters.kt stays
 * out with that file; AttachImageItemBinding, the photo grid's item, calls this one).
 */
fun loadImageCropped(imageView: ImageView, imagePath: String?) {
    imagePath?.let {
        ImageUtils.loadImageOptionalCrop(imageView.context, imagePath, imageView, true)
    }
}
