/*
 * Shows an ApprovalLeaveDateChangeRequest row by hosting the ApprovalLeaveDateChangeRequestCard
 * composable inside a data-bound ComposeView frame. Factory.create inflates the frame and wraps
 * it, and bind then swaps the Compose content for each item.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalLeaveDateChangeRequest
import app.binding.ComposeFrameBinding
import app.maternity.holder.BindableItemHolder
import leave.model.ApprovalLeaveDateChangeRequestCard

class ApprovalDateChangeRequestViewHolder private constructor(private val binding: ComposeFrameBinding):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if(item is ApprovalLeaveDateChangeRequest){

            // Each bind replaces the whole composition content, so a recycled holder draws only
            // the latest request and items of other types leave the previous card in place.
            binding.composeView.setContent {
                ApprovalLeaveDateChangeRequestCard(approval = item)
            }
            binding.executePendingBindings()
        }
    }


    companion object Factory {

        fun create(parent: ViewGroup): ApprovalDateChangeRequestViewHolder {
            val binding = ComposeFrameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ApprovalDateChangeRequestViewHolder(binding)
        }
    }
}
