/*
 * Gives a paged list the same holder creation and view-type refinement as WidgetAdapter. Each
 * adapter gets its own RecycledViewPool, radio exclusivity is keyed on widget type instead of
 * group id, and there is no shake payload.
 */
package app.widget.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.maternity.holder.BindableItemHolder
import app.widget.WidgetParent
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.widget.common.RadioButtonWidget
import me.obteno.io.architecture.widget.utils.Widget

class WidgetListAdapter(
    private val host: WidgetParent? = null,
) : FooterPagedListAdapter<Widget>(WidgetListDiffCallback()), WidgetListBinder.RadioCheckListener {

    private var dragCallback = WidgetAdapterFactory(
        host = host,
        recycledViewPool = RecyclerView.RecycledViewPool(),
        clickListener = this
    )

    override fun onRadioChecked(widget: RadioButtonWidget, isChecked: Boolean) {
        // If currentList is null, nothing is unchecked. Otherwise, as in the group version, a null
        // isChecked value on a matching radio throws.
        currentList?.forEachIndexed { index, it ->
            if ((widget.type != null) && it.type == widget.type && it is RadioButtonWidget && widget != it) {
                // Uncheck all other radio buttons of the same type
                if (it.isChecked.value!!) {
                    it.isChecked.value = false

                    notifyItemChanged(index)
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // For this base view type, the factory may supply a more specific one
        if (super.getItemViewType(position) == 626833) {
            return dragCallback.viewTypeOf(getItem(position)) ?: super.getItemViewType(position)
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (super.getItemViewType(position) == 626833) {
            // Base-typed items bind straight through holder.bind; if getItem returns null, the
            // holder is left as it was.
            getItem(position)?.let {
                holder.bind(it)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return dragCallback.createViewHolder(parent, viewType) ?: super.onCreateViewHolder(
            parent,
            viewType
        )
    }


    class WidgetListDiffCallback : DiffUtil.ItemCallback<Widget>() {
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            // Both checks return false, so DiffUtil never matches old and new items and applies
            // each new list as removals and insertions.
            return false
        }

        override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return false
        }

    }

}
