@file:JvmName("ViewBindingAdaptersKt")
@file:JvmMultifileClass

package me.obteno.io.architecture.kotlin

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.architecture.common.fragment.adapter.CommentAdapter
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView

fun submitCommentPagedList(recyclerView: RecyclerView, list: PagedList<Any>?) {
    if (recyclerView.adapter is CommentAdapter && list != null) {
        val commentAdapter = recyclerView.adapter as CommentAdapter
        commentAdapter.submitPagedList(list)
    }
}

/** The comment row's text, shown whole; a null comment shows empty. */
fun bindContent(view: IOTranslatableView, content: String?) {
    view.setText(content ?: "", false)
}
