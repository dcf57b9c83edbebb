/*
 * Builds one leave-history row in a list. create inflates the row layout and sets the result
 * listener as its presenter. bind then fills the row from a LeaveHistory, rebuilding one coloured
 * card per usage summary inside mContainer. A tap on any card goes through dispatchClick to that
 * presenter with the whole LeaveHistory. Items of any other type only get their pending bindings
 * flushed.
 */
package leave

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CardTextBinding
import app.binding.ScheduleItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.leave3.LeaveHistory
import app.text.AppUtils

class LeaveUsageViewHolder(
    private val binding: ScheduleItemBinding2, private val context: Context
) : BindableItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): LeaveUsageViewHolder {
            // Inflated with attachToParent false, since the list adds the row to parent itself.
            val binding = ScheduleItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.setPresenter(listener)
            return LeaveUsageViewHolder(binding, parent.context)
        }

        private fun dispatchClick(holder: LeaveUsageViewHolder, item: Any, view: View) {
            // Passes the whole LeaveHistory rather than the tapped summary, so every card in a row
            // reports the same item.
            holder.binding.getPresenter()?.onResult(item)
        }
    }

    override fun bind(item: Any) {
        when (item) {
            is LeaveHistory -> {
                binding.setSummary(item)
                // Holders are reused for other rows, so the earlier row's cards must be removed
                // first, or new cards would pile up after them.
                binding.mContainer.removeAllViews()
                val summaries = item.item.LEAVE_USAGE_SUMMARY
                // One card per leave type the user used; with no summary no cards are added.
                summaries?.mapIndexed { _, summary ->
                    val itemBinding = CardTextBinding.inflate(
                        LayoutInflater.from(context), binding.mContainer, true
                    )
                    // Each card is already attached to mContainer by the inflate call above. The
                    // background keeps the colour's RGB and ANDs its alpha with 0x26, so opaque
                    // 0xFFE53935 becomes 0x26E53935.
                    val color = AppUtils.hexToColor(summary.LEAVE_TYPE_COLOR)
                    // Same hue as the text, at low alpha
                    itemBinding.cardView.setCardBackgroundColor(
                        0x26ffffff and color
                    )

                    itemBinding.titleText.text = summary.LEAVE_TYPE_NAME
                    itemBinding.titleText.setTextColor(color)

                    itemBinding.subtitleText.text = AppUtils.formatFloatGrouped(summary.USAGE_DAYS)
                    itemBinding.subtitleText.setTextColor(color)

                    // Tapping any card reports the row's LeaveHistory through dispatchClick.
                    itemBinding.cardView.setOnClickListener { view -> dispatchClick(this, item, view) }
                }
            }
        }
        // Applies binding changes now, so a recycled row does not show the previous item's values
        // until the next frame.
        binding.executePendingBindings()
    }
}
