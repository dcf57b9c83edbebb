/*
 * Binds a TemplateEditTime row into an inflated TextItemBinding. The factory wires the
 * ResultListener into the binding once, at creation, and bind pushes each item into the binding
 * and flushes it at once.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.TextItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.template.TemplateEditTime

class ActionViewHolder private constructor(private val binding: TextItemBinding, private val context: Context) : BaseItemHolder(binding.root) {

    companion object ActionViewHolderFactory {
        fun createHolder(parent: ViewGroup, listener: ResultListener): ActionViewHolder {
            val binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.setItem(listener)
            }
            return ActionViewHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        // Items of any other type leave the row showing whatever it last held.
        if (item is TemplateEditTime) {
            binding.setInfo(item)

            binding.executePendingBindings()
        }
    }
}
