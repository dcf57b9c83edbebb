/*
 * Shows board posts in a RecyclerView as either feed cards or compact list rows, with a separate
 * row for posts flagged as empty. getItemViewType splits the base adapter's post type into the
 * empty layout or the current postViewType, onCreateViewHolder2 turns that value into a holder,
 * and onBindViewHolder hands each post row to its holder's bind. Both post holders wrap the post
 * in a BoardItemState, flip the post's bookmark flag in place on tap and report taps to the shared
 * ItemClickListener. Other view types pass through to BaseListAdapter2 unchanged.
 */
package me.obteno.io.architecture.board.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import dg.ItemClickListener
import dm.ListItemBoardPostEmptyViewBinding
import dm.ListItemBoardPostFeedBinding
import dm.ListItemBoardPostListBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.Emoji
import me.obteno.io.architecture.kotlin.BaseListAdapter2
import me.obteno.io.cps.R

class BoardPostListAdapter(
    private var postViewType: Int,
    private val listener: ItemClickListener,
    private val onEmptyClick: (() -> Unit)? = null
) : BaseListAdapter2<BoardPost>(BoardPostDiffCallback()) {
    /**
     * A post with isEmpty true gets the empty layout's resource id as its type; that id is neither
     * 0 nor 1, so it cannot clash with the feed or list values. A null item or isEmpty false gets
     * postViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (super.getItemViewType(position)) {
            // 626833 is the view type the base adapter gives to post items
            626833 -> if (getItem(position)?.isEmpty == true) R.layout.list_item_board_post_empty_view else postViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // Switches on the base type rather than this class's override, so empty, feed and list
        // rows all reach holder.bind; a null item leaves the holder as it was.
        when (super.getItemViewType(position)) {
            626833 -> getItem(position)?.let { holder.bind(it) }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            // 0 and 1 are the postViewType values: 0 builds the feed card, 1 the list row.
            0 -> FeedViewHolder.create(parent, listener)
            1 -> ListViewHolder.create(parent, listener)
            R.layout.list_item_board_post_empty_view -> EmptyViewHolder.create(parent, onEmptyClick)
            else -> super.onCreateViewHolder2(parent, viewType)
        }
    }

    /**
     * Rows take the new layout the next time getItemViewType is asked for them.
     */
    fun setPostViewType(viewType: Int) {
        postViewType = viewType
    }

    class BoardPostDiffCallback : DiffUtil.ItemCallback<BoardPost>() {
        /**
         * Posts count as the same item when contentsId matches; whether they changed is left to
         * BoardPost's equals.
         */
        override fun areItemsTheSame(oldItem: BoardPost, newItem: BoardPost): Boolean {
            return oldItem.contentsId == newItem.contentsId
        }

        override fun areContentsTheSame(oldItem: BoardPost, newItem: BoardPost): Boolean {
            return oldItem == newItem
        }

        /**
         * A fresh non-null payload marks every content change as partial, so the item animator can
         * rebind the existing holder instead of crossfading in a new one.
         */
        override fun getChangePayload(oldItem: BoardPost, newItem: BoardPost): Any {
            return Any()
        }
    }

    class ListViewHolder private constructor(
        private val binding: ListItemBoardPostListBinding,
        val listener: ItemClickListener
    ) : BaseViewHolder2(binding.root) {
        /**
         * Order matters: post, state and media are set before executePendingBindings, so the
         * layout shows this post before it is drawn. absoluteAdapterPosition is read at bind time
         * and kept in the state.
         */
        override fun bind(item: Any) {
            item as BoardPost
            binding.post = item
            val itemState = BoardItemState(item, absoluteAdapterPosition, listener)
            binding.bookmark.setOnClickListener { onBookmarkClick(item, itemState) }
            itemState.bindMedia(binding.boardImage, item.contentsInfo?.videoList?.firstOrNull(), item.contentsInfo?.imgList?.firstOrNull())
            binding.itemState = itemState
            binding.executePendingBindings()
            setEmojiList(item.contentsId, item.emojiList)
        }

        /**
         * Flips isBookmark on the post object the list holds. For example, false becomes true, the
         * button becomes activated and the listener receives the post's contentsId.
         */
        private fun onBookmarkClick(view: Any, state: BoardItemState) {
            (view as BoardPost).let {
                it.isBookmark = !it.isBookmark
                state.setBookmarked(it.isBookmark)
                binding.bookmark.isActivated = state.isBookmarked
                state.listener.onEvent(state.contentsId)
            }
        }

        /**
         * Hands the emoji list to the layout and wires its add button, so a tap sends an
         * EmojiAddEvent with this post's contentsId and the value the layout passes back.
         */
        fun setEmojiList(
            contentsId: String?,
            emojiList: List<Emoji>?
        ) {
            ArrayList<String>().apply {
                emojiList?.map<Emoji, Unit> {
                    this.add(it.emoji)
                    it.count
                }

                binding.emojiListLayout.setEmoji(emojiList as ArrayList<Emoji>)
                binding.emojiListLayout.setEmojiAddBtn { listener.onEvent(BoardEvent.EmojiAddEvent(contentsId, it)) }
            }
        }

        companion object {
            /**
             * Inflates without attaching to parent, because RecyclerView attaches holder views
             * itself, and also gives the listener to the layout's data binding.
             */
            fun create(parent: ViewGroup, listener: ItemClickListener): ListViewHolder {
                val binding = ListItemBoardPostListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.listener = listener
                return ListViewHolder(binding, listener)
            }
        }
    }

    class FeedViewHolder private constructor(
        private val binding: ListItemBoardPostFeedBinding,
        val listener: ItemClickListener
    ) : BaseViewHolder2(binding.root) {
        /**
         * Same flow as the list row, plus the post text bound into content, which happens only
         * when contentsInfo.contents is non-null.
         */
        override fun bind(item: Any) {
            item as BoardPost
            binding.post = item
            val itemState = BoardItemState(item, absoluteAdapterPosition, listener)
            binding.bookmark.setOnClickListener { onBookmarkClick(item, itemState) }
            item.contentsInfo?.contents?.let { itemState.bindContent(binding.content, it) }
            itemState.bindMedia(binding.image, item.contentsInfo?.videoList?.firstOrNull(), item.contentsInfo?.imgList?.firstOrNull())
            binding.itemState = itemState
            binding.executePendingBindings()
            setEmojiList(item.contentsId, item.emojiList)
        }

        /**
         * Same toggle as the list row, applied to the feed card's bookmark button.
         */
        private fun onBookmarkClick(view: Any, state: BoardItemState) {
            (view as BoardPost).let {
                it.isBookmark = !it.isBookmark
                state.setBookmarked(it.isBookmark)
                binding.bookmark.isActivated = state.isBookmarked
                state.listener.onEvent(state.contentsId)
            }
        }

        fun setEmojiList(
            contentsId: String?,
            emojiList: List<Emoji>?
        ) {
            ArrayList<String>().apply {
                emojiList?.map<Emoji, Unit> {
                    this.add(it.emoji)
                    it.count
                }

                binding.emojiListLayout.setEmoji(emojiList as ArrayList<Emoji>)
                binding.emojiListLayout.setEmojiAddBtn { listener.onEvent(BoardEvent.EmojiAddEvent(contentsId, it)) }
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ItemClickListener): FeedViewHolder {
                val binding = ListItemBoardPostFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.listener = listener
                return FeedViewHolder(binding, listener)
            }
        }
    }

    class EmptyViewHolder private constructor(
        private val binding: ListItemBoardPostEmptyViewBinding,
        private val onClick: (() -> Unit)?
    ) : BaseViewHolder2(binding.root) {
        override fun bind(item: Any) {
            // The click callback runs on a tap on the empty row, not when the row is bound.
            binding.root.setOnClickListener { onClick?.invoke() }
        }

        companion object {
            /**
             * The empty layout gets no listener binding, so taps go only through onClick, and a
             * null onClick makes a tap do nothing.
             */
            fun create(parent: ViewGroup, onClick: (() -> Unit)?): EmptyViewHolder {
                val binding = ListItemBoardPostEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EmptyViewHolder(binding, onClick)
            }
        }
    }
}
