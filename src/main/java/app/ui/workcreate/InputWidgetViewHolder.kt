/*
 * Binds a WorkCreateInputWidget into an input row through setInputWidget. create inflates the
 * WorkCreateInputBinding unattached, so the RecyclerView can add it.
 */
package app.ui.workcreate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkCreateInputBinding
import me.obteno.io.cps.R.layout as ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget

class InputWidgetViewHolder constructor(private val binding: WorkCreateInputBinding)
    : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of other types are ignored. executePendingBindings pushes the widget's values into
        // the views at once, before the row is laid out.
        if(item is WorkCreateInputWidget) {
            binding.setInputWidget(item)
            binding.executePendingBindings()
        }
    }

    companion object {

        val layoutId = ResourceIds2.LAYOUT_ID_WORK_CREATE_INPUT

        fun create(parent: ViewGroup) : InputWidgetViewHolder {

            val binding = WorkCreateInputBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return InputWidgetViewHolder(
                binding = binding)
        }
    }

}
