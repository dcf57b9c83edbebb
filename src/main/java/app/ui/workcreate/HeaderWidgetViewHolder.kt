/*
 * Binds a WorkCreateHeaderWidget into a header row and lets its checkbox toggle the widget's
 * essential flag. create inflates the layout unattached, so the RecyclerView can add it.
 */
package app.ui.workcreate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkCreateHeaderBinding
import me.obteno.io.cps.R.layout as ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget

class HeaderWidgetViewHolder constructor(private val binding: WorkCreateHeaderBinding)
    : BindableItemHolder(binding.getRoot()) {

    override fun bind(item: Any) {
        if(item is WorkCreateHeaderWidget) {
            binding.setHeader(item)
            binding.checkBox.isEnabled = true
            // A click first flips essential on the model, then copies it into the checkbox, then
            // calls onChangeEssential. For example, false becomes true and the box shows checked.
            // The listener is replaced on every bind, so a recycled row edits only its current
            // widget.
            binding.checkBox.setOnClickListener {
                item.essential = !item.essential
                binding.checkBox.isChecked = item.essential
                item.onChangeEssential()
            }
            binding.executePendingBindings()
        }
    }

    companion object {

        val layoutId = ResourceIds2.LAYOUT_ID_WORK_CREATE_HEADER

        fun create(parent: ViewGroup) : HeaderWidgetViewHolder {

            val binding = WorkCreateHeaderBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return HeaderWidgetViewHolder(
                binding = binding)
        }

    }

}
