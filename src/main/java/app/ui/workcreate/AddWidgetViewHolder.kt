/*
 * Binds a WorkCreateAddWidget into a WorkCreateAddBinding row. create inflates the layout without
 * attaching it, so the RecyclerView can add it.
 */
package app.ui.workcreate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkCreateAddBinding
import me.obteno.io.cps.R.layout as ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget

class AddWidgetViewHolder constructor(private val binding: WorkCreateAddBinding)
    : BindableItemHolder(binding.root) {

    /**
     * Items of any other type leave the row untouched. executePendingBindings applies the widget
     * to the views right away instead of waiting for the next frame.
     */
    override fun bind(item: Any) {
        if(item is WorkCreateAddWidget) {
            binding.setWidget(item)
            binding.executePendingBindings()
        }
    }

    companion object {

        val layoutId = ResourceIds2.LAYOUT_ID_WORK_CREATE_ADD

        fun create(parent: ViewGroup) : AddWidgetViewHolder {

            val binding = WorkCreateAddBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return AddWidgetViewHolder(
                binding = binding)
        }
    }
}
