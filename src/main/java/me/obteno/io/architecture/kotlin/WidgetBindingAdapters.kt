@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckInTimelineAdapter
import app.checkin.WidgetAdapter
import app.jalmenex.JalmeNex
import app.maternity.MaternityWidgetAdapter
import chat.widget.ChatWidgetAdapter
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.WorkCreateDialogFragment
import workplace.adapter.WorkplaceAdapter
import workplace.adapter.WorkplaceEditAdapter
import workplace.adapter.ZallaLinEditAdapter

/**
 * The widget lists' binding adapter (part of the ViewBindingAdaptersKt facade): hands the list to
 * whichever widget adapter the recycler view holds.
 */
fun submitListToVariousAdapters(
    recyclerView: RecyclerView,
    list: ArrayList<Widget>?
) {
    if (list != null) {
        val adapter = recyclerView.adapter
        if (adapter is WidgetAdapter) {
            adapter.submitList(list)
        } else if (adapter is CheckInTimelineAdapter) {
            adapter.submitList(list)
        } else if (adapter is ZallaLinEditAdapter) {
            adapter.submitList(list)
        } else if (adapter is WorkplaceAdapter) {
            adapter.submitList(list)
        } else if (adapter is WorkplaceEditAdapter) {
            adapter.submitList(list)
        } else if (adapter is JalmeNex) {
            adapter.submitList(list)
        } else if (adapter is MaternityWidgetAdapter) {
            adapter.submitList(list)
        } else if (adapter is ChatWidgetAdapter) {
            adapter.submitList(list)
        } else if (adapter is WidgetListAdapter) {
            adapter.submitList(list)
        } else if (adapter is app.widget.list.WidgetAdapter) {
            // a member's to-do tab: the tasks asked again
            adapter.submitList(list)
        } else if (adapter is WorkCreateDialogFragment.WorkCreateAdapter) {
            adapter.submitList(list as List<Any>)
        }
    }
}
