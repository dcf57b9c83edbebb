/*
 * Shows one SCHTempletData as a banner row whose icon and action views are shown or hidden once,
 * at creation. create inflates the layout without attaching it, hands the ResultListener to the
 * binding as its presenter, and sets those visibilities. bind then fills the data fields, paints
 * the color dot and tags the action view with the item.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ScheduleTempletBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.text.AppUtils
import view.drawable.CircleDrawable
import me.obteno.io.shared.schedule.SCHTempletData

class TempletBannerHolder private constructor(
        private val binding: ScheduleTempletBinding,
        private val context: Context) : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   listener: ResultListener,
                   showIcon: Boolean,
                   showRight: Boolean): TempletBannerHolder {
            val binding = ScheduleTempletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setPresenter(listener)

            // Visibility is decided only here and bind never changes it, so a recycled holder
            // keeps the choice it was created with.
            if (showIcon) {
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
            }

            if (showRight) {
                binding.actionView.visibility = View.VISIBLE
            } else {
                binding.actionView.visibility = View.GONE
            }

            return TempletBannerHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        // Items of any other type leave the row as it was.
        if (item is SCHTempletData) {
            binding.setTemplet(item)
            binding.executePendingBindings()
            // A new CircleDrawable is built from TMPL_COLOR on every bind, so a reused row never
            // keeps the previous item's color.
            binding.divider.background = CircleDrawable(AppUtils.parseColorOrDefault(item.TMPL_COLOR))
            binding.actionView.tag = item
        }
    }

}
