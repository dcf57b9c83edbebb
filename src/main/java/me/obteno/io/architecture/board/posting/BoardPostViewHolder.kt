/*
 * Binds one board post into a data-bound row by setting the post, a category label, the title
 * typeface and a formatted registration date, then flushing the bindings at once.
 */
package me.obteno.io.architecture.board.posting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BoardPostItemBinding2
import app.datetime.DateTimeUtils
import app.text.TypefaceLoader
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

/**
 * 게시판 게시글 형태의 layout.
 * @property binding binding of card layout
 */
class BoardPostViewHolder(val binding: BoardPostItemBinding2) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items that are not a BoardPost are ignored, and the row keeps whatever it showed before.
        if (item !is BoardPost) return
        binding.setBoardPost(item)

        // When the flag is false, the label is "division | category", and a missing name appears
        // as the text null; when it is true, only the category name is shown, or an empty label.
        val categoryName = if (!FuncSet.getIsAfterBoardCreatedClient()) {
            "${item.divInfo?.divName} | ${item.categoryInfo?.categoryName}"
        } else {
            item.categoryInfo?.categoryName.orEmpty()
        }
        binding.setPostText(categoryName)
        // The registration date is read as an ISO date-time.
        val regDate = DateTimeUtils.parseDate(item.contentsInfo?.regDt, DateTimeUtils.ISO_DATE_TIME)
        binding.titleView.typeface =
            TypefaceLoader.loadTypeface(binding.root.context, binding.root.context.getString(R.string.titleFont))
        // The title slot receives the formatted registration date.
        binding.setPostTitle(
            DateTimeUtils.formatDate(regDate, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE))
        // Forces the bindings to apply now, so a recycled row never briefly shows the previous
        // post.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): BoardPostViewHolder {
            // Inflated without attaching to parent, because RecyclerView attaches the row itself.
            val binding =
                BoardPostItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return BoardPostViewHolder(binding)
        }
    }
}
