@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.widget.list.WidgetListAdapter
import me.obteno.io.architecture.widget.utils.Widget

/**
 * The paged widget lists' binding adapter (part of the ViewBindingAdaptersKt facade, moved from
 * ViewBindingAdapters.kt): a member's to-do list hands its pages to the widget list adapter the
 * recycler view holds.
 */
@Suppress("UNCHECKED_CAST")
fun submitPagedDataList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (list != null) {
        val adapter = recyclerView.adapter
        if (adapter is WidgetListAdapter) {
            adapter.submitList(list as PagedList<Widget>)
        }
    }
}
