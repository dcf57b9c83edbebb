/*
 * Binds one attendance list row through an item-panel data binding. The Factory inflates the
 * binding and gives it the listener as its state before the holder exists. bind then pushes the
 * item into the binding, applies pending bindings, and shows or hides the title depending on
 * whether the client config enables reasons.
 */
package app.attendance.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemPanelBinding
import app.callbacks.ResultListener
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import app.items.ItemData
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.cps.R

internal class AttendanceItemViewHolder(
    val binding: ItemPanelBinding,
    val context: Context
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // A non-ItemData item leaves the binding's previous data in place, but the flush and
        // visibility steps below still run.
        if (item is ItemData) {
            binding.setItemData(item)
        }

        // Applies the pending binding changes right away, within this bind call, before the title
        // visibility is set.
        binding.executePendingBindings()
        binding.titleText.visibility =
                if (ClientConfig.isReasonEnabled()) View.VISIBLE else View.GONE
    }


    companion object Factory {
        private val ROW_LAYOUT_ID = R.layout.item_panel

        /**
         * Inflates against the parent for layout params but with attachToRoot false, so the caller
         * attaches the row.
         */
        fun create(parent: ViewGroup, listener: ResultListener): AttendanceItemViewHolder {
            return AttendanceItemViewHolder(
                ItemPanelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false).also { it.setState(listener) },
                parent.context
            )
        }

        // Layout resource used for rows of this type.
        val rowLayoutId: Int
            get() = ROW_LAYOUT_ID
    }
}
