package me.obteno.io.architecture.common.fragment.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import app.binding.ProfileCommentBinding
import app.callbacks.ResultListener
import app.callbacks.UserCommentListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.shared.comment.CommentData
import me.obteno.io.shared.user.UserLegacy

/**
 * The comments of a post, report or task (paged), one row each (list_item_comment): the writer's
 * profile, name, text, image and date; a tap on the profile, the more button or the image goes to
 * listener. The screen also hands in its resultListener; the rows draw no mentions, so nothing
 * reaches it from here.
 */
class CommentAdapter(
    private val listener: UserCommentListener,
    resultListener: ResultListener,
) : FooterPagedListAdapter<Any>(CommentDiffCallback()) {

    fun submitPagedList(list: PagedList<Any>?) = submitList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
        if (viewType == 626833) CommentViewHolder.create(parent, listener)
        else super.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == 626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    class CommentViewHolder private constructor(
        private val binding: ProfileCommentBinding,
        private val listener: UserCommentListener,
    ) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            val comment = item as? CommentData ?: return
            binding.setProfile(listener)
            binding.setUser(UserLegacy(comment))
            binding.setCommentData(comment)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup, listener: UserCommentListener): CommentViewHolder =
                CommentViewHolder(ProfileCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }

    /** Comments are the same row when they have the same id. */
    class CommentDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is CommentData && newItem is CommentData) oldItem.getCommentId() == newItem.getCommentId()
            else oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
