/*
 * Shows an ApprovalMemo row, with the listener set once at creation as the binding's reportState
 * variable.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalMemo
import app.binding.ReportHeaderBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder

class ListItemViewHolder private constructor(private val binding: ReportHeaderBinding):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Other item types are ignored. A memo is applied at once by executePendingBindings, so
        // recycled rows do not show old text.
        if(item is ApprovalMemo){
            binding.memo = item
            binding.executePendingBindings()
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup, listener: ResultListener): ListItemViewHolder {
            val binding = ReportHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.reportState = listener
            return ListItemViewHolder(binding)
        }
    }
}
