package me.obteno.io.architecture.kotlin

import adapters.AttendanceUserAdapter
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

/**
 * The binding adapter of the attendance detail's user list (AttendanceUserBinding), moved out of
 * ViewBindingAdapters.kt, which stays out of the build; the list's adapter is AttendanceUserAdapter,
 * which AttendanceUserFragment sets.
 */
fun submitAttendanceUserList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is AttendanceUserAdapter && list != null) {
        val adapter = recyclerView.adapter as AttendanceUserAdapter
        adapter.submitList(list)
    }
}
