/*
 * Shows board posts through a paged adapter with a footer supplied by its base class; rows of the
 * post view type are built and bound here, and every other type is passed to the base class. A tap
 * on a post row clears the post matching selectedTicket, marks the tapped post, stores its ticket,
 * redraws both rows and hands the post to listener.
 */
package me.obteno.io.architecture.board.posting

import android.view.View
import android.view.ViewGroup
import app.callbacks.ResultListener
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.FooterPagedAdapter
import app.maternity.holder.BindableItemHolder

/**
 * Notice Post List
 * @property listener post 선택을 위한 Callback Listener
 */
class BoardPostAdapter(val listener: ResultListener) :
    FooterPagedAdapter<BoardPost, BindableItemHolder>(BoardPostDiffCallback()) {

    /**
     * Ticket of the last tapped post; empty means no selection yet, and a tapped post with a null
     * ticket also leaves it empty.
     */
    var selectedTicket: String = ""

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        // 626833: 게시글 item view type
        if (getItemViewType(position) == 626833) {
            // The click handler is set again on every bind and captures the post at this position
            // in the current snapshot.
            getItem(position)?.let { holder.bind(it) }
            val post = snapshot()[position] as BoardPost?
            (holder as BoardPostViewHolder).binding.itemLayout.setOnClickListener {
                selectPost(post, it)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableItemHolder {
        return when (viewType) {
            626833 -> BoardPostViewHolder.create(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * RecyclerView 에 post 선택 Callback 에 대한 처리
     * @param post 선택된 게시글
     * @param view 클릭된 view. 현재는 안씀
     */
    private fun selectPost(
        post: BoardPost?,
        view: View
    ) {
        // The posts are changed in place, so the old and new rows are redrawn through
        // notifyItemChanged.
        if (this.selectedTicket.isNotEmpty()) {
            snapshot().find { it?.ticket == this.selectedTicket }.let {
                if (it != null)
                    it.isSelected = false
                notifyItemChanged(snapshot().indexOf(it))
            }
        }

        post?.isSelected = true
        this.selectedTicket = post?.ticket.orEmpty()

        // The tapped post's position is found again in the snapshot, so the redraw targets that
        // post's current position.
        val index = snapshot().indexOf(post)
        notifyItemChanged(index)

        post?.let {
            listener.onResult(it)
        }
    }

}
