package me.obteno.io.architecture.kotlin

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.architecture.common.fragment.adapter.ShareAdapter

/**
 * The binding adapter of the share dialog's list (ShareFragmentBinding2), moved out of
 * ViewBindingAdapters.kt, which stays out of the build.
 */
fun submitShareList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is ShareAdapter && list != null) {
        val shareAdapter = recyclerView.adapter as ShareAdapter
        shareAdapter.submitPagedList(list)
    }
}
