/*
 * Shows one leave summary row. create inflates the layout and stores the listener on the binding.
 * bind hands a LeaveMainLeave to the binding and flushes it at once. Any other item type leaves
 * the earlier data in place.
 */
package leave

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SalesSummaryBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.leave3.LeaveMainLeave

class OtherUsageViewHolder(
    private val binding: SalesSummaryBinding2, private val context: Context
) : BindableItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): OtherUsageViewHolder {
            val binding = SalesSummaryBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            binding.setListener(listener)
            return OtherUsageViewHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any) {
        if (item is LeaveMainLeave) binding.setSummaryItem(item)
        // Flushing now keeps a reused row from briefly showing the earlier item.
        binding.executePendingBindings()
    }
}
