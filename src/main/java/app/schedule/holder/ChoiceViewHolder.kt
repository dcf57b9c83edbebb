/*
 * Shows a three-way choice for a TemplateEditLeaveUnit, with one view for each of the unit codes
 * "0", "1" and "2". bind restores the highlight from the item's current unit. It also installs
 * click handlers that highlight the tapped view and send the listener given at creation a copy of
 * the item made by withUnit.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.ItemTitleBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.template.TemplateEditLeaveUnit

import me.obteno.io.IOApp

class ChoiceViewHolder private constructor(private val binding: ItemTitleBinding, private val context: Context, private val listener: ResultListener) : BaseItemHolder(binding.root) {

    companion object ChoiceViewHolderFactory {
        fun createHolder(parent: ViewGroup, listener: ResultListener): ChoiceViewHolder {
            val binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ChoiceViewHolder(binding, parent.context, listener)
        }
    }

    override fun bind(item: Any, position: Int) {
        if (item is TemplateEditLeaveUnit) {

            binding.setUnit(item)

            binding.executePendingBindings()

            updateSelection(item.unit)

            // Handlers are replaced on each bind, so a recycled holder reports the item it
            // currently shows.
            binding.subtitleView.setOnClickListener {
                updateSelection("0")
                listener.onResult(item.withUnit("0"))
            }

            binding.detailView.setOnClickListener {
                updateSelection("1")
                listener.onResult(item.withUnit("1"))
            }

            binding.statusView.setOnClickListener {
                updateSelection("2")
                listener.onResult(item.withUnit("2"))
            }
        }
    }

    /**
     * Activation marks only the matching view. For text color, a null unit paints all three views
     * with themeColor26. For example, unit "1" gives detailView themeColor26 and the other two
     * themeColor12.
     */
    private fun updateSelection(unit: String?) {
        binding.subtitleView.isActivated = unit == "0"
        binding.detailView.isActivated = unit == "1"
        binding.statusView.isActivated = unit == "2"

        binding.subtitleView.setTextColor(
            if (unit == null || unit == "0")
                IOApp.themeColor26
            else
                IOApp.themeColor12
        )
        binding.detailView.setTextColor(
            if (unit == null || unit == "1")
                IOApp.themeColor26
            else
                IOApp.themeColor12
        )
        binding.statusView.setTextColor(
            if (unit == null || unit == "2")
                IOApp.themeColor26
            else
                IOApp.themeColor12
        )
    }
}
