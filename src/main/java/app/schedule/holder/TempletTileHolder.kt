/*
 * Shows one SCHTempletData as a tile whose left and right icons are shown or hidden once, at
 * creation. create inflates the layout without attaching it, passes the ResultListener to the
 * binding through setProfile, and fixes those visibilities. bind then fills the data fields,
 * paints the color dot and stores the item on the right icon's tag.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TempletCardBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.text.AppUtils
import view.drawable.CircleDrawable
import me.obteno.io.shared.schedule.SCHTempletData

class TempletTileHolder private constructor(
        private val binding: TempletCardBinding2,
        private val context: Context) : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   listener: ResultListener,
                   showSideView: Boolean,
                   showRightArrow: Boolean): TempletTileHolder {
            val binding = TempletCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setProfile(listener)
            // bind never changes visibility, so these flags stay fixed for every item shown by
            // this holder.
            if (showSideView) {
                binding.iconLeft.visibility = View.VISIBLE
            } else {
                binding.iconLeft.visibility = View.GONE
            }

            if (showRightArrow) {
                binding.iconRight.visibility = View.VISIBLE
            } else {
                binding.iconRight.visibility = View.GONE
            }

            return TempletTileHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        // bind does nothing for items that are not SCHTempletData.
        if (item is SCHTempletData) {
            binding.setTemplet(item)
            binding.executePendingBindings()
            // A fresh CircleDrawable is made from TMPL_COLOR on each bind, so a recycled tile
            // shows the new item's color, not the old one.
            binding.divider.background = CircleDrawable(AppUtils.parseColorOrDefault(item.TMPL_COLOR))
            binding.iconRight.tag = item
        }
    }

}
