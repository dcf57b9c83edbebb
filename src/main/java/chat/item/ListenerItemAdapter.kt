/*
 * Chooses view holders for a footer-capable list of arbitrary items. At positions the base adapter
 * reports as type 626833, a LeaderMainStatus item becomes type 0. onCreateViewHolder turns type 0
 * into a ProfileCardViewHolder built with listener. Every other type or position is handled by
 * FooterListAdapter.
 */
package chat.item

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import leader.status.LeaderMainStatus
import me.obteno.io.architecture.kotlin.FooterListAdapter
import profile.viewholder.ProfileCardViewHolder

class ListenerItemAdapter(val listener: ResultListener): FooterListAdapter<Any>(ItemDiffCallback()) {

    /**
     * A null item, or an item of any other class, at such a position keeps type 626833.
     */
    override fun getItemViewType(position: Int): Int {

        if(super.getItemViewType(position) == 626833) {
            return when (val any: Any? = getItem(position)) {
                is LeaderMainStatus -> 0
                else -> super.getItemViewType(position)
            }
        }
        else {
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // This tests the base type rather than this override, so type-0 rows still land here and
        // get the raw item; a null item is not bound.
        if(super.getItemViewType(position) == 626833) {
        val any: Any? = getItem(position)
        if (any != null) {
            holder.bind(any)
        }
        }
        else {
            super.onBindViewHolder(holder, position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> {
                ProfileCardViewHolder.create(parent,listener)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Both checks return false, so DiffUtil treats every old item as removed and every new one as
     * inserted on each submitted list.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(any: Any, newAny: Any): Boolean {
            return false
        }

        override fun areContentsTheSame(any: Any, newAny: Any): Boolean {
            return false
        }
    }
}
