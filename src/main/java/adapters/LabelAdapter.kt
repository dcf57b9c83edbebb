package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelBinding
import me.obteno.io.architecture.data.Label

/**
 * Rows of the label select dialog; one label at a time is SELECTED, a tap moves the selection to
 * the tapped label and marks the others UNSELECTED.
 */
class LabelAdapter : ListAdapter<Label, LabelAdapter.LabelHolder>(LabelDiffCallback()) {

    private var selectedPosition = RecyclerView.NO_POSITION

    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        currentList.forEachIndexed { index, item ->
            item.state = if (index == position) Label.LabelState.SELECTED else Label.LabelState.UNSELECTED
        }
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        return LabelHolder(LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val label = getItem(position)
        holder.binding.setItem(label)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            currentList.forEachIndexed { index, item ->
                item.state = if (index == clicked) Label.LabelState.SELECTED else Label.LabelState.UNSELECTED
            }
            notifyItemRangeChanged(0, itemCount)
            selectedPosition = clicked
        }
    }

    class LabelHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root)

    class LabelDiffCallback : DiffUtil.ItemCallback<Label>() {
        override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean = oldItem.labelId == newItem.labelId

        override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean =
            oldItem == newItem && oldItem.state == newItem.state
    }
}
