/*
 * Shows a list of Widget items in a RecyclerView, letting WidgetAdapterFactory create holders and
 * refine one base view type before FooterListAdapter handles the rest. The factory receives this
 * adapter as its click listener, and onRadioChecked unchecks the other radios of a group. A
 * "SHAKE" payload plays a shared shake animation on header holders.
 */
package app.widget.list

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.cps.R.id as ResourceIds
import app.maternity.holder.BindableItemHolder
import app.resources2.AttrIds
import app.widget.WidgetParent
import app.work.viewholder.WorkDirectionHeaderViewHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.widget.common.RadioButtonWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R

class WidgetAdapter(
    private val host: WidgetParent? = null,
    private val recycledPool: RecyclerView.RecycledViewPool? = null,
) : FooterListAdapter<Widget>(WidgetDiffCallback()), WidgetListBinder.RadioCheckListener {

    private val shakeAnimation = AnimationUtils.loadAnimation(
        IOApp.getLocalizedContext(), R.anim.shake
    )

    private var dragCallback = WidgetAdapterFactory(
        host = host,
        recycledViewPool = recycledPool,
        clickListener = this
    )

    override fun onRadioChecked(widget: RadioButtonWidget, isChecked: Boolean) {
        // Needs isChecked.value non-null for every other radio in the same non-null group, as !!
        // throws. Only the ones that were checked are cleared and rebound, so one checked peer
        // gives one notifyItemChanged.
        currentList.forEachIndexed { index, it ->
            if ((widget.groupId != null) && (it.groupId == widget.groupId) && (it is RadioButtonWidget) && (widget != it)) {
                // Uncheck all other radio buttons in the same group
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
            // A null from the factory keeps the base type.
            return dragCallback.viewTypeOf(getItem(position)) ?: super.getItemViewType(position)
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        // Tests the base type, so items whose type the factory refined still bind here through
        // holder.bind.
        if (super.getItemViewType(position) == 626833) {
            getItem(position)?.let {
                holder.bind(it)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // The factory tries every view type first; only a null result reaches the superclass.
        return dragCallback.createViewHolder(parent, viewType) ?: super.onCreateViewHolder(
            parent,
            viewType
        )
    }

    override fun onBindViewHolder(
        holder: BindableItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read; a "SHAKE" for a non-header holder goes on to the
        // superclass with its payloads.
        if (payloads.isNotEmpty() && payloads[0] == "SHAKE") {
            if (holder is WorkDirectionHeaderViewHolder) {
                holder.itemView.findViewById<IOTextView>(ResourceIds.headerText)
                    .startAnimation(shakeAnimation)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    class WidgetDiffCallback : DiffUtil.ItemCallback<Widget>() {
        override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
            // Always false, so each item matched by id is treated as changed and rebound on every
            // new list.
            return false
        }

    }

}
