package workplace.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.WidgetListAdapter
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.architecture.widget.utils.Widget
import zallalin.ZallaLinEditViewHolder

/**
 * Edit list that shows `ZallaLinEditWidget` rows with `ZallaLinEditViewHolder`; every
 * other widget is left to `WidgetListAdapter`.
 */
class ZallaLinEditAdapter(val listener: ResultListener) :
    WidgetListAdapter(DiffCallback(), listener) {

    /**
     * Both checks always return false, so every submitted list rebinds all rows instead of reusing
     * matches.
     */
    class DiffCallback : DiffUtil.ItemCallback<Widget>() {
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's default item view type
        return when(super.getItemViewType(position)){
            // Only base-default rows holding a `ZallaLinEditWidget` get the edit layout id;
            // null or other widgets keep the base type.
            626833 -> getItem(position)?.let {
                when(it){
                    is ZallaLinEditWidget -> ZallaLinEditViewHolder.layoutId
                    else -> super.getItemViewType(position)
                }
            } ?: super.getItemViewType(position)
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // This checks the base type, so it also catches rows this adapter remapped and binds them
        // directly.
        if(super.getItemViewType(position) == 626833){
            val item = getItem(position)
            // A null item skips binding, yet the base bind is still not called for this position.
            item?.let {
                holder.bind(item)
            }
            return
        }
        return super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableItemHolder {
        return when(viewType){
            // Unlike the listener-taking holders in `WorkplaceAdapter`, this holder is created
            // without `listener`.
            ZallaLinEditViewHolder.layoutId -> ZallaLinEditViewHolder.create(parent)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }
}
