/*
 * Shows board posts in a paged RecyclerView with a footer, built on FooterPagedAdapter. Rows that
 * the base reports as type 626833 hold BoardPost items. Those rows are remapped to postViewType,
 * or to the empty-post holder's type when the post is flagged isEmpty. onCreateViewHolder maps 0
 * and 1 to the text and image post holders, maps the empty type to BoardImageViewHolder and hands
 * every other type to the base. Both post holders bind through data binding, toggle the bookmark
 * on a click and report actions through the shared ResultListener.
 */
package app.board

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.BoardPostBinding4
import app.binding.BoardPostItemBinding
import app.binding.ItemBinding
import app.callbacks.ResultListener
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.Emoji
import me.obteno.io.architecture.kotlin.FooterPagedAdapter
import me.obteno.io.cps.R

class BoardPostAdapter(
    private var postViewType: Int,
    private val itemListener: ResultListener,
    private val footerClickListener: (() -> Unit)? = null
) : FooterPagedAdapter<BoardPost, BindableItemHolder>(BoardPostDiffCallback()) {

    /**
     * For example, with postViewType 1 a non-empty post reports 1 and is created as an
     * ImagePostViewHolder, while footer rows keep the base type.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        return when {
            // rows that hold a BoardPost
            viewType == 626833 -> {
                val post = getItem(position)
                // A null item, such as a page not yet loaded, is not flagged empty, so it takes
                // postViewType.
                if (post?.isEmpty == true) BoardImageViewHolder.viewType else postViewType
            }

            else -> viewType
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // The base type is read instead of the overridden one, because remapped post rows would no
        // longer match 626833.
        val viewType = super.getItemViewType(position)
        when {
            viewType == 626833 -> {
                val post = getItem(position)
                // A row whose item is still null is left unbound.
                post?.let { holder.bind(it) }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            // postViewType must be 0 or 1 to reach a post holder; any other value falls through to
            // the base.
            0 -> PostViewHolder.create(parent, itemListener)
            1 -> ImagePostViewHolder.create(parent, itemListener)
            BoardImageViewHolder.viewType -> BoardImageViewHolder.create(parent, footerClickListener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * bind calls onClick each time the row is bound, and no click listener is set on the view.
     */
    class BoardImageViewHolder private constructor(
        private val binding: ItemBinding,
        private val onClick: (() -> Unit)?
    ) : BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            onClick?.invoke()
        }

        companion object {
            private val VIEW_TYPE = R.id.emptyPostItem

            fun create(parent: ViewGroup, listener: (() -> Unit)?): BoardImageViewHolder {
                val binding =
                    ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BoardImageViewHolder(binding, listener)
            }

            val viewType: Int
                get() = VIEW_TYPE
        }
    }

    /**
     * Rows match by contentsId and count as unchanged when equals holds. The non-null payload
     * makes DiffUtil dispatch each change with a payload.
     */
    class BoardPostDiffCallback : DiffUtil.ItemCallback<BoardPost>() {
        override fun areItemsTheSame(
            oldItem: BoardPost,
            newItem: BoardPost
        ): Boolean {
            return oldItem.contentsId == newItem.contentsId
        }

        override fun areContentsTheSame(
            oldItem: BoardPost,
            newItem: BoardPost
        ): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: BoardPost,
            newItem: BoardPost
        ): Any {
            return Any()
        }
    }

    class PostViewHolder private constructor(
        private val binding: BoardPostItemBinding,
        private val listener: ResultListener
    ) : BindableItemHolder(binding.root) {
        /**
         * The cast throws for anything that is not a BoardPost, so only post rows may be routed
         * here.
         */
        override fun bind(item: Any) {
            item as BoardPost
            binding.setPost(item)

            // The adapter position is captured when the row is bound and is reported with later
            // actions.
            val state = BoardPostDetailItem(item, absoluteAdapterPosition, listener)
            // A click flips isBookmark on the item itself, copies it to the state and the view's
            // activated flag, then reports editBookmarkAction.
            binding.avatarImage.setOnClickListener {
                item.isBookmark = !item.isBookmark
                state.isBookmarked = item.isBookmark
                binding.avatarImage.isActivated = state.isBookmarked

                state.listener.onResult(state.editBookmarkAction)
            }

            // Mention text is bound only when the post has contents.
            item.contentsInfo?.contents?.let { state.bindMentionText(binding.contentText, it) }
            // Only the first video and the first image are passed, each null when its list is
            // missing or empty.
            state.bindMedia(
                binding.thumbnailImage,
                item.contentsInfo?.videoList?.firstOrNull(),
                item.contentsInfo?.imgList?.firstOrNull()
            )
            binding.setViewState(state)

            // This applies the pending binding values now, so the views hold this post's data
            // before the row is shown.
            binding.executePendingBindings()

            bindEmojis(item.contentsId, item.emojiList)
        }

        /**
         * Passes the emoji list to the emoji view, and its add button reports an EditEmojiAction
         * carrying this post's contentsId.
         */
        fun bindEmojis(contentsId : String, emojis: List<Emoji>?) {
            val emojiStringList = arrayListOf<String>()
            emojis?.forEach {
                emojiStringList.add(it.emoji)
                it.count
            }
            binding.emojiList.setEmoji(emojis as ArrayList<Emoji>)
            binding.emojiList.setEmojiAddBtn {
                listener.onResult(PostDetailAction.EditEmojiAction(contentsId, it))
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): PostViewHolder {
                val binding = BoardPostItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The listener is set as presenter once, at creation, and is shared by every post
                // this holder later binds.
                binding.setPresenter(listener)
                return PostViewHolder(binding, listener)
            }
        }


    }

    /**
     * This follows the same flow as PostViewHolder, except that coverView is both the bookmark
     * toggle and the media target.
     */
    class ImagePostViewHolder private constructor(
        private val binding: BoardPostBinding4,
        private val listener: ResultListener
    ) : BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            item as BoardPost
            binding.setBoard(item)

            val state = BoardPostDetailItem(item, absoluteAdapterPosition, listener)

            binding.coverView.setOnClickListener {
                item.isBookmark = !item.isBookmark
                state.isBookmarked = item.isBookmark
                binding.coverView.isActivated = state.isBookmarked

                state.listener.onResult(state.editBookmarkAction)
            }

            state.bindMedia(
                binding.coverView,
                item.contentsInfo?.videoList?.firstOrNull(),
                item.contentsInfo?.imgList?.firstOrNull()
            )
            binding.setOwner(state)

            binding.executePendingBindings()

            bindEmojis(item.contentsId, item.emojiList)
        }

        private fun bindEmojis(contentsId : String, emojis: List<Emoji>?) {
            val emojiStringList = arrayListOf<String>()
            emojis?.forEach {
                emojiStringList.add(it.emoji)
                it.count
            }
            binding.emojiList.setEmoji(emojis as ArrayList<Emoji>)
            binding.emojiList.setEmojiAddBtn {
                listener.onResult(PostDetailAction.EditEmojiAction(contentsId, it))
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): ImagePostViewHolder {
                val binding = BoardPostBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.setProfile(listener)
                return ImagePostViewHolder(binding, listener)
            }
        }
    }

    /**
     * No notify call is made, so rows pick up the new type only when the adapter next asks for
     * their type.
     */
    fun setPostViewType(type: Int) {
        this.postViewType = type
    }
}
