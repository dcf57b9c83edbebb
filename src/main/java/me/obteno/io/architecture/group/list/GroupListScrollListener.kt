package me.obteno.io.architecture.group.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GroupListScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast assumes a LinearLayoutManager; any other layout manager throws here on every
        // scroll.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        // The first visible position is looked up but its value is not used.
        lm.findFirstVisibleItemPosition()
        super.onScrolled(recyclerView, dx, dy)
    }
}
