package me.obteno.io.architecture.common.fragment.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.common.fragment.data.DepthData
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.cps.R

/**
 * The category picker's rows: a division (OneDepthData) that opens or closes its categories, and
 * its categories (TwoDepthData), the picked one checked. A tapped row goes to listener (the
 * category view model).
 */
class CategoryAdapter(private val listener: ResultListener) : FooterListAdapter<DepthData>(DepthDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
        if (viewType == 626833) DepthViewHolder.create(parent, listener)
        else super.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (getItemViewType(position) == 626833) holder.bind(getItem(position))
        else super.onBindViewHolder(holder, position)
    }

    class DepthViewHolder private constructor(view: View, private val listener: ResultListener) :
        BindableItemHolder(view) {
        private val nameText: TextView = view.findViewById(R.id.depthName)
        private val icon: ImageView = view.findViewById(R.id.depthIcon)

        override fun bind(item: Any) {
            val depth = item as? DepthData ?: return
            nameText.text = depth.name.orEmpty()
            when (depth) {
                is OneDepthData -> {
                    nameText.setTypeface(null, Typeface.BOLD)
                    icon.setImageResource(R.drawable.ic_arrow_down)
                    icon.rotation = if (depth.isExpand) 180f else 0f
                    icon.visibility = View.VISIBLE
                }
                is TwoDepthData -> {
                    nameText.setTypeface(null, Typeface.NORMAL)
                    icon.setImageResource(R.drawable.ic_check)
                    icon.visibility = if (depth.selected == true) View.VISIBLE else View.INVISIBLE
                }
                else -> icon.visibility = View.GONE
            }
            itemView.setOnClickListener { listener.onResult(depth) }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): DepthViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_depth, parent, false)
                return DepthViewHolder(view, listener)
            }
        }
    }

    /** Rows are the same when they name the same division or category. */
    class DepthDiffCallback : DiffUtil.ItemCallback<DepthData>() {
        override fun areItemsTheSame(oldItem: DepthData, newItem: DepthData): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: DepthData, newItem: DepthData): Boolean = oldItem == newItem
    }
}
