@file:JvmName("PlaceFileBindings")

package me.obteno.io.architecture.place.file

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import adapter.AttachFileAdapter
import me.obteno.io.net.data.AttachFileData

/**
 * The file list's binding adapter PlaceFileBinding2 calls (the first commit's version in
 * ViewBindingAdapters.kt stays out of the build with that file; it names a PlaceFileAdapter declared
 * nowhere: the screen's adapter is the built AttachFileAdapter, a plain list adapter). Hands the
 * loaded files to it; a null list is ignored. The adapter reads no pages itself, so each page that
 * comes in is handed over again and the next one asked for.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun submitPlaceFileList(recyclerView: RecyclerView, list: PagedList<*>?) {
    val adapter = recyclerView.adapter
    if (adapter !is AttachFileAdapter || list == null) return
    val files = list as PagedList<AttachFileData>
    val pages = object : PagedList.Callback() {
        override fun onInserted(position: Int, count: Int) {
            adapter.submitList(ArrayList(files))
            files.loadAround(files.size - 1)
        }

        override fun onChanged(position: Int, count: Int) {
            adapter.submitList(ArrayList(files))
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.submitList(ArrayList(files))
        }
    }
    // The list holds its callback weakly: the view keeps it while this list is shown.
    recyclerView.tag = pages
    files.addWeakCallback(null, pages)
    adapter.submitList(ArrayList(files))
    if (files.isNotEmpty()) files.loadAround(files.size - 1)
}
