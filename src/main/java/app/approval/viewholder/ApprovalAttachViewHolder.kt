/*
 * Shows an approval's attached files in a list row by hosting Compose content inside an inflated
 * view binding. The companion create builds the holder, and bind replaces the Compose content with
 * the attachment list whenever the item is an ApprovalAttach.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalAttach
import app.binding.ComposeViewBinding
import app.maternity.holder.BindableItemHolder

class ApprovalAttachViewHolder private constructor(private val binding: ComposeViewBinding) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of any other type are ignored, so the previously set content stays on screen.
        if (item is ApprovalAttach) {
            binding.composeView.setContent {
                showAttachments(item.attachFiles)
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): ApprovalAttachViewHolder {
            // attachToRoot is false so the list attaches the row itself, while parent still
            // supplies layout params.
            val binding = ComposeViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ApprovalAttachViewHolder(binding)
        }
    }
}
