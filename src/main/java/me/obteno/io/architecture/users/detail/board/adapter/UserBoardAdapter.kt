/*
 * Shows a paged list of BoardPost rows in a RecyclerView, built on FooterPagedAdapter. Rows that
 * the base adapter tags with its post view type are remapped to view type 1. They are created as
 * ListViewHolder and filled by the holder's own bind. Every other view type, such as the footer,
 * goes back to the base adapter. All holders share the one ResultListener given to the adapter and
 * send bookmark and emoji actions to it, while BoardPostDiffCallback compares posts when new pages
 * arrive.
 */
package me.obteno.io.architecture.users.detail.board.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import app.binding.BoardPostItemBinding
import app.board.BoardPostDetailItem
import app.board.PostDetailAction
import app.callbacks.ResultListener

import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.Emoji
import me.obteno.io.architecture.kotlin.FooterPagedAdapter

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

/**
 * 사용자 게시판 Adapter
 */
class UserBoardAdapter(private val listener: ResultListener) :
    FooterPagedAdapter<BoardPost, BaseViewHolder2>(
        BoardPostDiffCallback()
    ) {

    // Items of the base view type 626833 are shown with ListViewHolder (view type 1)
    override fun getItemViewType(position: Int): Int {
        return when (super.getItemViewType(position)) {
            626833 -> 1
            else -> super.getItemViewType(position)
        }
    }

    /**
     * This checks the base adapter's type, not the remapped one, so post rows skip the base
     * binding. A null item, such as a paging placeholder, leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when (super.getItemViewType(position)) {
            626833 -> {
                val item = getItem(position)
                if (item != null) {
                    holder.bind(item)
                }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * View type 1 is only ever produced by getItemViewType above; any other type is created by the
     * base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            1 -> ListViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class ListViewHolder private constructor(
        private val binding: BoardPostItemBinding,
        private val listener: ResultListener
    ) : BaseViewHolder2(binding.root) {

        /**
         * The cast throws if a holder is ever given something other than a BoardPost.
         */
        override fun bind(data: Any) {
            val item = data as BoardPost
            binding.setPost(item)

            // Built again on every bind, so it carries the position the row had at this moment.
            val pageItem =
                BoardPostDetailItem(item, absoluteAdapterPosition, listener)

            // The toggle changes the BoardPost object itself, so the new state survives rebinding
            // the same object. It then updates the icon and reports the bookmark action to the
            // listener.
            binding.avatarImage.setOnClickListener {
                item.isBookmark = !item.isBookmark
                pageItem.isBookmarked = item.isBookmark
                binding.avatarImage.isActivated = pageItem.isBookmarked
                pageItem.listener.onResult(pageItem.editBookmarkAction)
            }

            // Each is null when its list is missing or empty; bindMedia receives both.
            val poolImage = item.contentsInfo?.videoList?.firstOrNull()
            val poolURI = item.contentsInfo?.imgList?.firstOrNull()
            pageItem.bindMedia(binding.thumbnailImage, poolImage, poolURI)

            binding.setViewState(pageItem)
            // Applies the new data bindings right away, so a recycled row shows this post before
            // it is drawn.
            binding.executePendingBindings()
            setEmojiList(item.contentsId, item.emojiList)
        }

        private fun setEmojiList(contentsId: String, emoji: List<Emoji>?) {
            val itemIndex = mutableListOf<String>()
            emoji?.map { emojiItem ->
                itemIndex.add(emojiItem.emoji)
            }

            binding.emojiList.setEmoji(emoji as ArrayList<Emoji>)
            // Pressing add sends the chosen value, tied to this post's contentsId, to the
            // listener.
            binding.emojiList.setEmojiAddBtn { value: String ->
                listener.onResult(
                    PostDetailAction.EditEmojiAction(
                        contentsId, value
                    )
                )
            }
        }

        companion object {
            /**
             * Inflates the item layout and creates the holder.
             */
            fun create(
                parent: ViewGroup,
                listener: ResultListener
            ): ListViewHolder {
                val binding = BoardPostItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                // The presenter is set once when the holder is created, not on each bind.
                binding.setPresenter(listener)
                return ListViewHolder(binding, listener)
            }
        }
    }

    class BoardPostDiffCallback : DiffUtil.ItemCallback<BoardPost>() {
        override fun areItemsTheSame(oldItem: BoardPost, newItem: BoardPost): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BoardPost, newItem: BoardPost): Boolean {
            return oldItem.contentsId == newItem.contentsId
        }
    }
}
