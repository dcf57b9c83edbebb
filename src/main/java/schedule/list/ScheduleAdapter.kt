/*
 * Drives a RecyclerView of schedule-editing rows on top of NetworkStateAdapter. getItemViewType
 * gives each data row a small code chosen by the item's class. createFooterViewHolder builds the
 * matching holder with the shared ResultListener, and bindFooter hands the item to it. The last
 * two overrides send all creation and binding through these footer methods. ScheduleDiffCallback
 * decides which rows DiffUtil keeps or rebinds when a new list is submitted.
 */
package schedule.list

import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.template.TemplateEditColor
import app.template.TemplateEditLeaveUnit
import app.template.TemplateEditMemo
import app.template.TemplateEditSelect
import app.template.TemplateEditTime
import app.template.TemplateEditTitle
import app.schedule.holder.ActionViewHolder
import app.schedule.holder.ChoiceViewHolder
import app.schedule.holder.ColorPickerViewHolder
import app.schedule.holder.EditItemHolder
import app.schedule.holder.EmptyViewHolder
import app.schedule.holder.InputViewHolder
import app.schedule.holder.TemplateViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import me.obteno.io.architecture.kotlin.NetworkStateAdapter

class ScheduleAdapter(val listener: ResultListener)
    : NetworkStateAdapter(ScheduleDiffCallback()){

    override fun getItemViewType(position: Int): Int {
        // Positions the base adapter types with any other code keep that code unchanged and are
        // later built by super.createFooterViewHolder.
        var viewType = super.getItemViewType(position)

        // 626833 is the base adapter's view type for data rows
        if(viewType == 626833){
            // Class checks run in order. A String other than LEAVE_EMPTY, or any other class,
            // keeps the data-row code, which createFooterViewHolder leaves to the base adapter.
            when(getItem(position)){
                is TemplateEditTitle -> viewType = 0
                is TemplateEditSelect -> viewType = 1
                is TemplateEditTime -> viewType = 2
                is TemplateEditMemo -> viewType = 3
                is TemplateEditColor -> viewType = 4
                is TemplateEditLeaveUnit -> viewType = 5
                is String -> if(getItem(position) == "LEAVE_EMPTY") viewType = 6
            }
        }

        return viewType
    }

    override fun bindFooter(holder: BaseItemHolder, position: Int) {
        // Asks super rather than this adapter, because the override above has replaced the
        // data-row code with 0 to 6. A null item at a data position is skipped, so its holder
        // keeps whatever it showed last.
        if(super.getItemViewType(position) == 626833)
            when(val data = getItem(position)){
                null -> return
                else -> holder.bind(data, position)
            }
        else super.bindFooter(holder, position)
    }

    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder
            = when(viewType){
        // These codes must stay in step with getItemViewType: 0 title, 1 select, 2 time, 3 memo, 4
        // color, 5 leave unit, 6 the LEAVE_EMPTY marker, whose holder gets no listener.
        0-> EditItemHolder.create(parent, listener)
        1-> TemplateViewHolder.createHolder(parent, listener)
        2-> ActionViewHolder.createHolder(parent, listener)
        3-> InputViewHolder.createHolder(parent, listener)
        4-> ColorPickerViewHolder.createHolder(parent, listener)
        5-> ChoiceViewHolder.createHolder(parent, listener)
        6-> EmptyViewHolder.createHolder(parent)
        else -> super.createFooterViewHolder(parent, viewType)
    }

    class ScheduleDiffCallback : DiffUtil.ItemCallback<Any>(){
        /**
         * Two items can match only if both are the same template class, and then only by equals.
         * Any pair of Strings never matches, including two LEAVE_EMPTY markers, so such rows are
         * treated as removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if(oldItem is TemplateEditTitle && newItem is TemplateEditTitle)
                oldItem == newItem
            else if(oldItem is TemplateEditSelect && newItem is TemplateEditSelect)
                oldItem == newItem
            else if(oldItem is TemplateEditTime && newItem is TemplateEditTime)
                oldItem == newItem
            else if(oldItem is TemplateEditMemo && newItem is TemplateEditMemo)
                oldItem == newItem
            else if(oldItem is TemplateEditColor && newItem is TemplateEditColor)
                oldItem == newItem
            else if(oldItem is TemplateEditLeaveUnit && newItem is TemplateEditLeaveUnit)
                oldItem == newItem
            else
                false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // False forces a rebind. Titles and leave units always rebind, and so do select rows
            // when both have type 3. Other kinds compare only the fields named here.
            return when {
                oldItem is TemplateEditTitle && newItem is TemplateEditTitle -> false
                oldItem is TemplateEditSelect && newItem is TemplateEditSelect ->
                    when {
                        oldItem.type == 3 && newItem.type == 3 -> false
                        else -> oldItem.value == newItem.value
                    }
                oldItem is TemplateEditTime && newItem is TemplateEditTime ->
                    oldItem.start == newItem.start && oldItem.end == newItem.end
                oldItem is TemplateEditMemo && newItem is TemplateEditMemo -> oldItem.value == newItem.value
                oldItem is TemplateEditColor && newItem is TemplateEditColor -> oldItem.selected == newItem.selected
                oldItem is TemplateEditLeaveUnit && newItem is TemplateEditLeaveUnit -> false
                else -> false
            }
        }
    }

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        // Every position goes through bindFooter, which makes the data-row check itself.
        bindFooter(holder, position)
    }

    /**
     * Every holder likewise comes from createFooterViewHolder, which falls back to the base
     * adapter for codes it does not map.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder
        = createFooterViewHolder(parent, viewType)
}
