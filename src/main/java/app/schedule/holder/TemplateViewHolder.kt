/*
 * Shows a checkbox row for a TemplateEditSelect and turns checkbox clicks into a command string
 * for the listener given at creation. The item's type picks the command: type 1 sends the rest
 * update and type 6 the workplace update.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.CheckItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.template.TemplateEditSelect

class TemplateViewHolder private constructor(private val binding: CheckItemBinding, private val context: Context, private val listener: ResultListener) : BaseItemHolder(binding.root) {

    companion object TemplateViewHolderFactory {

        /**
         * Any other type does nothing. The cast throws if the item is not a TemplateEditSelect,
         * but bind only calls this with one.
         */
        fun onTemplateClick(item: Any, holder: TemplateViewHolder, view: View?){
            when((item as TemplateEditSelect).type) {
                1 -> holder.listener.onResult("UPDATE_TEMPLATE_REST_CHECKED")
                6 -> holder.listener.onResult("UPDATE_TEMPLATE_WORKPLACE_CHECKED")
            }
        }

        fun createHolder(parent: ViewGroup, listener: ResultListener): TemplateViewHolder {
            val binding = CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.setViewModel(listener)
            }
            return TemplateViewHolder(binding, parent.context, listener)
        }
    }

    override fun bind(item: Any, position: Int) {
        if (item is TemplateEditSelect) {

            binding.setItemModel(item)

            binding.executePendingBindings()

            binding.checkBox.setOnClickListener { onTemplateClick(item, this, it) }
        }
    }
}
