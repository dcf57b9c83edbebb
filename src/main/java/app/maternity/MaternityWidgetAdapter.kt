/*
 * Adapts a widget list for the maternity screen. getItemViewType swaps the base adapter's 626833
 * type for a holder layout id when the item is a header or history widget, and onCreateViewHolder
 * maps those ids back to the matching holders. onBindViewHolder binds such rows itself. Every
 * other type, and any 626833 item of another widget class, falls through to WidgetListAdapter.
 */
package app.maternity

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.maternity.viewtype.MaternityHeaderViewHolder
import app.maternity.viewtype.MaternityHistoryViewHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.maternity.MaternityHeaderWidget
import me.obteno.io.architecture.widget.maternity.MaternityHistoryWidget
import me.obteno.io.architecture.widget.utils.Widget

class MaternityWidgetAdapter(val listener: ResultListener) : WidgetListAdapter(MaternityWidgetAdapter.WidgetDiffCallback(), listener) {


    override fun getItemViewType(position: Int): Int {
        if (super.getItemViewType(position) == 626833) {
            val widget: Widget? = getItem(position) as Widget?
            if (widget is MaternityHeaderWidget) {
                return MaternityHeaderViewHolder.layoutId
            }
            if (widget is MaternityHistoryWidget) {
                return MaternityHistoryViewHolder.layoutId
            }
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
       // The check reads the base type rather than this adapter's override, so rows remapped to a
       // layout id still take the local bind path.
       if (super.getItemViewType(position) != 626833) {
           super.onBindViewHolder(holder, position)
       }else{
           val item: Widget? = getItem(position) as Widget?
           if (item != null) {
               holder.bind(item)
           }
       }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableItemHolder {
        return if (viewType == MaternityHeaderViewHolder.layoutId) {
            MaternityHeaderViewHolder.create(parent)
        }else if (viewType == MaternityHistoryViewHolder.layoutId){
            // Only history holders receive the listener; header holders are built without it.
            MaternityHistoryViewHolder.create(parent, listener)
        }
        else {
            super.onCreateViewHolder(parent,viewType)
        }
    }

    class WidgetDiffCallback : DiffUtil.ItemCallback<Widget>(){
        override fun areItemsTheSame(
            oldItem: Widget,
            newItem: Widget
        ): Boolean {
            // Both checks return false, so DiffUtil treats every old and new widget as different,
            // and each submitted list replaces all rows.
            return false
        }

        override fun areContentsTheSame(
            oldItem: Widget,
            newItem: Widget
        ): Boolean {
            return false
        }
    }

}
