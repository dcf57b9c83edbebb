package me.obteno.io.architecture.board.posting

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.BoardPostItemBinding
import app.datetime.DateTimeUtils
import app.text.TypefaceLoader
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.maternity.holder.BindableItemHolder

/**
 * 게시판 게시글 형태의 layout.
 * @property binding binding of card layout
 */
class BoardPostViewHolder(val binding: BoardPostItemBinding) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item !is BoardPost) return
        binding.boardPost = item

        // Clients before the board-creation change show "division | category"; missing values
        // print as "null".
        val categoryName = if (!FuncSet.getIsAfterBoardCreatedClient()) {
            "${item.divInfo?.divName} | ${item.categoryInfo?.categoryName}"
        } else {
            item.categoryInfo?.categoryName.orEmpty()
        }
        binding.categoryText = categoryName
        // A missing or unparsable registration date is passed on as is to formatting.
        val regDate = DateTimeUtils.parseDate(item.contentsInfo?.regDt, DateTimeUtils.ISO_DATE_TIME)
        binding.titleView.typeface =
            TypefaceLoader.loadTypeface(binding.root.context, binding.root.context.getString(StringIds.titleFont))
        // The title slot shows the registration date in the dot date, weekday and minute format,
        // not the post title.
        binding.postTitle =
            DateTimeUtils.formatDate(regDate, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
        // Applies bindings at once so recycled rows don't show stale data for a frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): BoardPostViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding =
                BoardPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BoardPostViewHolder(binding)
        }
    }
}
