package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * The rows of a simple list dialog, one line of text each: a workplace shows its name, any other
 * item its text.
 */
class SimpleListAdapter : ListAdapter<Any, SimpleListAdapter.TextViewHolder>(TextItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder =
        TextViewHolder.create(parent)

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class TextViewHolder private constructor(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {

        fun bind(item: Any) {
            textView.text = when (item) {
                is WorkplaceLegacy -> item.WORKPLACE_NAME.orEmpty()
                else -> item.toString()
            }
        }

        companion object {
            fun create(parent: ViewGroup): TextViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
                return TextViewHolder(view)
            }
        }
    }

    class TextItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
