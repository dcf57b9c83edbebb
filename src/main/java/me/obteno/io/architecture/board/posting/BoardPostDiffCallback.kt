package me.obteno.io.architecture.board.posting

import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.architecture.data.board.BoardPost

/**
 * ListAdapter 의 DiffUtil 을 Paging Library 용
 */
class BoardPostDiffCallback : DiffUtil.ItemCallback<BoardPost>() {

    /**
     * contentsId 가 같으면 같은 아이템으로 판단
     */
    override fun areItemsTheSame(
        oldItem: BoardPost,
        newItem: BoardPost
    ): Boolean =
        oldItem.contentsId == newItem.contentsId

    /**
     * isSelected is compared on top of equality so a selection change alone triggers a rebind.
     */
    override fun areContentsTheSame(
        oldItem: BoardPost,
        newItem: BoardPost
    ): Boolean =
        oldItem == newItem && oldItem.isSelected == newItem.isSelected


}
