/*
 * Shows one SCHTempletData in the card layout, with the icon and avatar views shown or hidden
 * once, at creation. create inflates the layout without attaching it, gives the binding the
 * ResultListener as its handler, and fixes those visibilities. bind fills the data fields, paints
 * the color dot and stores the item on the avatar view's tag.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TempletCardBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.text.AppUtils
import view.drawable.CircleDrawable
import me.obteno.io.shared.schedule.SCHTempletData

class TempletGridHolder private constructor(
        private val binding: TempletCardBinding,
        private val context: Context) : BaseItemHolder(binding.root) {

    override fun bind(item: Any, position: Int) {
        // Only SCHTempletData items are bound. Anything else leaves the row unchanged.
        if (item is SCHTempletData) {
            binding.setTemplet(item)
            binding.executePendingBindings()
            // The color dot is rebuilt from TMPL_COLOR on each bind, so reused rows never keep an
            // old color.
            binding.dividerView.background = CircleDrawable(AppUtils.parseColorOrDefault(item.TMPL_COLOR))
            binding.avatarView.tag = item
        }
    }

    companion object {
        fun create(parent: ViewGroup,
                   listener: ResultListener,
                   showSideView: Boolean,
                   showRightArrow: Boolean): TempletGridHolder {
            val binding = TempletCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setHandler(listener)
            if (showSideView) {
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
            }

            if (showRightArrow) {
                // showRightArrow controls avatarView here, and bind later also stores the item on
                // that same view's tag.
                binding.avatarView.visibility = View.VISIBLE
            } else {
                binding.avatarView.visibility = View.GONE
            }

            return TempletGridHolder(binding, parent.context)
        }
    }

}
