/*
 * Maps board list rows to three holders and binds them. getItemViewType picks a view type from
 * each BoardCategoryItem's type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder works out the type again to bind the row. Types it does not claim fall through
 * to FooterListAdapter. Item and bookmark holders get the ResultListener once at creation and, for
 * each row, a BoardItemEvents wrapping that row's board. BoardDiffCallback compares rows by the
 * board's frgId, then by equality.
 */
package app.board.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.BoardCategoryItemBinding
import app.binding.DividerBinding5
import me.obteno.io.architecture.widget.common.DividerWidget
import app.binding.BoardItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategoryItem
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.G.BOARD.BOARD_LIST_ITEM_TYPE

class BoardListAdapter(private val listener: ResultListener) : FooterListAdapter<Any>(BoardDiffCallback()) {

    /**
     * Type 0 goes to category rows whose type is not item, bookmark item or divider, and these
     * rows get BookmarkViewHolder.
     */
    var defaultViewType = 0
    override fun getItemViewType(position : Int) : Int {
        return when (super.getItemViewType(position)) {
            // rows of this base type are resolved by their board list item type
            626833 -> {
                // For example, a DIVIDER row yields 2 and a DividerViewHolder, while ITEM and
                // BOOKMARK_ITEM both yield 1 and an ItemViewHolder. A null row gives a null type,
                // so it falls to defaultViewType.
                when ((getItem(position) as BoardCategoryItem?)?.type) {
                    BOARD_LIST_ITEM_TYPE.ITEM,
                    BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM -> itemViewType
                    BOARD_LIST_ITEM_TYPE.DIVIDER -> dividerViewType
                    else -> defaultViewType
                }
            }
            else -> super.getItemViewType(position)
        }
    }
    val itemViewType = 1

    /**
     * Branches are tried in order with defaultViewType first, so if defaultViewType were set to 1
     * or 2, those rows would also get BookmarkViewHolder.
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : BindableItemHolder = when (viewType) {
        defaultViewType -> BookmarkViewHolder.create(parent, listener)
        itemViewType -> ItemViewHolder.create(parent, listener)
        dividerViewType -> DividerViewHolder.create(parent)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder : BindableItemHolder, position : Int) {
        // Calling getItemViewType here keeps binding in step with the holder chosen in
        // onCreateViewHolder.
        when (val viewType = getItemViewType(position)) {
            defaultViewType, itemViewType -> {
                // The cast relies on getItemViewType having resolved this row through the
                // BoardCategoryItem branch.
                val boardCategoryItem = getItem(position) as BoardCategoryItem
                holder.bind(boardCategoryItem)
            }
            // The divider holder never reads its item, so an empty string is passed only to
            // satisfy bind.
            dividerViewType -> holder.bind("")
            else -> super.onBindViewHolder(holder, position)
        }
    }

    val dividerViewType = 2
    class DividerViewHolder(private val binding : DividerBinding5) : BindableItemHolder(binding.root) {
        override fun bind(item : Any) {
            // A new DividerWidget is set on every bind, and executePendingBindings applies it now
            // rather than on the next frame.
            binding.setDivider(DividerWidget())
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent : ViewGroup) : BindableItemHolder {
                val inflater : LayoutInflater = LayoutInflater.from(parent.context)
                val binding : DividerBinding5 = DividerBinding5.inflate(inflater, parent, false)
                return DividerViewHolder(binding)
            }
        }
    }

    class BookmarkViewHolder(private val binding : BoardCategoryItemBinding) : BindableItemHolder(binding.root) {

        override fun bind(item : Any) {
            val categoryItem = item as BoardCategoryItem
            binding.item = categoryItem
            // A null board clears the callback, so a reused holder keeps no earlier board's
            // events.
            binding.callback = categoryItem.data?.let { board ->
                BoardItemEvents(board)
            }
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent : ViewGroup, listener : ResultListener) : BindableItemHolder {
                val inflater : LayoutInflater = LayoutInflater.from(parent.context)
                val binding : BoardCategoryItemBinding =
                    BoardCategoryItemBinding.inflate(inflater, parent, false)
                // The listener is attached once for each holder, while the row's data and callback
                // change in bind.
                binding.viewModel = listener
                return BookmarkViewHolder(binding)
            }
        }
    }

    class ItemViewHolder(private val binding : BoardItemBinding) : BindableItemHolder(binding.root) {

        override fun bind(item : Any) {
            val categoryItem = item as BoardCategoryItem
            binding.board = categoryItem.data
            // A null board clears the listener, so a reused holder keeps no earlier board's
            // events.
            binding.listener = categoryItem.data?.let { board ->
                BoardItemEvents(board)
            }
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent : ViewGroup, listener : ResultListener) : BindableItemHolder {
                val inflater : LayoutInflater = LayoutInflater.from(parent.context)
                val binding : BoardItemBinding = BoardItemBinding.inflate(inflater, parent, false)
                // As with the bookmark holder, the listener is fixed when the holder is created.
                binding.uiState = listener
                return ItemViewHolder(binding)
            }
        }
    }

    /**
     * Builds the star and move-home events for one board ahead of time, and the binding holds them
     * as the row's callback next to the listener. emptyEvent is the shared EmptyEvent object.
     */
    class BoardItemEvents(item : Board) {
        val starEvent = BoardEvent.OnClickStar(item)
        val homeEvent = BoardEvent.MoveToHome(item)
        val emptyEvent = BoardEvent.EmptyEvent
    }

    class BoardDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Two rows with null data count as the same item, since null equals null.
         */
        fun sameFrgId(
            oldItem : BoardCategoryItem,
            newItem : BoardCategoryItem
        ) : Boolean = (oldItem.data?.frgId == newItem.data?.frgId)

        /**
         * Relies on BoardCategoryItem's equals, and DiffUtil rebinds a same item whenever this
         * returns false.
         */
        fun contentsMatch(oldItem : BoardCategoryItem, newItem : BoardCategoryItem) =
            oldItem == newItem

        /**
         * Both arguments are cast, so every item diffed here must be a BoardCategoryItem.
         */
        override fun areItemsTheSame(o1 : Any, o2 : Any) =
            sameFrgId(o1 as BoardCategoryItem, o2 as BoardCategoryItem)

        override fun areContentsTheSame(o1 : Any, o2 : Any) =
            contentsMatch(o1 as BoardCategoryItem, o2 as BoardCategoryItem)
    }
}
