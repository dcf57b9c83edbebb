/*
 * Shows one SCHTempletData as a list row whose icon and arrow views are shown or hidden once, at
 * creation. create inflates the layout without attaching it, passes the ResultListener to the
 * binding through setInfo, and fixes those visibilities. bind fills the data fields, paints the
 * color dot and puts the item on the arrow view's tag.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TempletBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.text.AppUtils
import view.drawable.CircleDrawable
import me.obteno.io.shared.schedule.SCHTempletData

class TempletListHolder private constructor(
        private val binding: TempletBinding,
        private val context: Context) : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   listener: ResultListener,
                   showSideView: Boolean,
                   showRightArrow: Boolean): TempletListHolder {
            val binding = TempletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setInfo(listener)
            // Visibility is set only at creation, so every item bound to this holder shares the
            // same icon and arrow layout.
            if (showSideView) {
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
            }

            if (showRightArrow) {
                binding.arrowView.visibility = View.VISIBLE
            } else {
                binding.arrowView.visibility = View.GONE
            }

            return TempletListHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        // Items of any other type are ignored and the row keeps its old content.
        if (item is SCHTempletData) {
            binding.setTemplet(item)
            binding.executePendingBindings()
            binding.divider.background = CircleDrawable(AppUtils.parseColorOrDefault(item.TMPL_COLOR))
            // Replaced on every bind, so the arrow's tag always matches the item currently shown.
            binding.arrowView.tag = item
        }
    }

}
