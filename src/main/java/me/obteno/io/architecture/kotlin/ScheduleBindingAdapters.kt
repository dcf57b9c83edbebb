@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vb.ScheduleHistoryAdapter

/**
 * The schedule change history dialog's binding adapters (part of the ViewBindingAdaptersKt facade,
 * moved from ViewBindingAdapters.kt): its list's layout and its pages. The adapter the moved one
 * named, ScheduleChangeHistoryAdapter, exists nowhere: the dialog
 * (scheduleV3 ScheduleChangeHistoryDialogFragment) sets ScheduleHistoryAdapter.
 */
fun submitScheduleChangeHistoryList(
    recyclerView: RecyclerView,
    list: PagedList<Any>?
) {
    if (recyclerView.adapter is ScheduleHistoryAdapter && list != null) {
        val scheduleHistoryAdapter =
            recyclerView.adapter as ScheduleHistoryAdapter
        scheduleHistoryAdapter.submitList(list)
    }
}

/**
 * The list's layout as its binding names it: 0 a vertical list, 1 a horizontal one. The layouts
 * that bind it give their list no layout manager of their own.
 */
fun setLayoutType(recyclerView: RecyclerView, type: Int) {
    val orientation = if (type == 1) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
    recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, orientation, false))
}
