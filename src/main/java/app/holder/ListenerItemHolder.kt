/*
 * Holds one card row inflated from CardInfoBinding2: create stores the ResultListener in the
 * binding once, and each bind sets an OtMainItem as the detail, so recycled rows reuse the same
 * listener.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CardInfoBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.schedule.OtMainItem

class ListenerItemHolder private constructor(
    private val binding: CardInfoBinding2,
    private val context: Context,
) : BindableItemHolder(binding.root) {


    override fun bind(item: Any) {
        if (item is OtMainItem) {
            binding.setDetail(item)
        }
        // Flushes pending bindings immediately for any item, including items that are not an
        // OtMainItem.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ListenerItemHolder {
            val binding = CardInfoBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.setInfo(listener)
            return ListenerItemHolder(binding, parent.context)
        }
    }
}
