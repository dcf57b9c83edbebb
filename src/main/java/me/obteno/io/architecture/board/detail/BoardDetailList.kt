/*
 * Passes a new item list to the board adapter; nothing happens when the list is null or the view
 * holds another adapter type.
 */
package me.obteno.io.architecture.board.detail

import androidx.recyclerview.widget.RecyclerView

fun submitBoardList(listView: RecyclerView, list: List<BoardDetailFragment.BoardAdapter.BoardItem>?) {
    if (list != null && listView.adapter is BoardDetailFragment.BoardAdapter) {
        // 아이템 수만큼 캐시 크기 변경
        listView.setItemViewCacheSize(list.size)
        (listView.adapter as BoardDetailFragment.BoardAdapter).submitList(list)
    }
}
