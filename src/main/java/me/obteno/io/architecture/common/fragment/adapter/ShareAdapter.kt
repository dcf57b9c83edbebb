package me.obteno.io.architecture.common.fragment.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.common.fragment.data.MemberInfo
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.cps.R

/**
 * The members a post, report or task is shared with (paged), one row each with the member's name
 * and group; with deletable set a row offers removal, which hands the member to listener.
 */
class ShareAdapter(
    private val listener: ResultListener,
    private val deletable: Boolean,
) : FooterPagedListAdapter<Any>(MemberDiffCallback()) {

    fun submitPagedList(list: PagedList<Any>?) = submitList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
        if (viewType == 626833) MemberViewHolder.create(parent, listener, deletable)
        else super.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == 626833) {
            getItem(position)?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    class MemberViewHolder private constructor(
        view: View,
        private val listener: ResultListener,
        private val deletable: Boolean,
    ) : BindableItemHolder(view) {
        private val nameText: TextView = view.findViewById(R.id.shareMemberName)
        private val groupText: TextView = view.findViewById(R.id.shareMemberGroup)
        private val deleteButton: ImageView = view.findViewById(R.id.shareMemberDelete)

        override fun bind(item: Any) {
            val member = item as? MemberInfo ?: return
            nameText.text = member.userName.orEmpty()
            groupText.text = member.groupName.orEmpty()
            groupText.visibility = if (member.groupName.isNullOrEmpty()) View.GONE else View.VISIBLE
            deleteButton.visibility = if (deletable) View.VISIBLE else View.GONE
            deleteButton.setOnClickListener { listener.onResult(member) }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener, deletable: Boolean): MemberViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_member, parent, false)
                return MemberViewHolder(view, listener, deletable)
            }
        }
    }

    /** Members are the same row when they name the same target. */
    class MemberDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is MemberInfo && newItem is MemberInfo) oldItem.targetId == newItem.targetId
            else oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
