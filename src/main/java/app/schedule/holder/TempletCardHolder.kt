/*
 * Shows one SCHTempletData as a card row. The left and right images are shown or hidden once, when
 * the holder is created. create inflates the layout without attaching it, gives the binding the
 * ResultListener, and fixes those visibilities. bind fills the data fields, paints the color dot
 * and stores the item on the right image's tag.
 */
package app.schedule.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TempletItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.text.AppUtils
import view.drawable.CircleDrawable
import me.obteno.io.shared.schedule.SCHTempletData

class TempletCardHolder private constructor(
        private val binding: TempletItemBinding,
        private val context: Context) : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   listener: ResultListener,
                   showSideView: Boolean,
                   showRightArrow: Boolean): TempletCardHolder {
            val binding = TempletItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setListener(listener)
            // These flags apply for the holder's whole life, because bind never touches
            // visibility.
            if (showSideView) {
                binding.leftImage.visibility = View.VISIBLE
            } else {
                binding.leftImage.visibility = View.GONE
            }

            if (showRightArrow) {
                binding.rightImage.visibility = View.VISIBLE
            } else {
                binding.rightImage.visibility = View.GONE
            }

            return TempletCardHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        // bind ignores items that are not SCHTempletData, leaving earlier content in place.
        if (item is SCHTempletData) {
            binding.setTemplet(item)
            binding.executePendingBindings()
            binding.divider.background = CircleDrawable(AppUtils.parseColorOrDefault(item.TMPL_COLOR))
            // The tag is replaced on each bind, so it always holds the item currently shown, even
            // after the row is recycled.
            binding.rightImage.tag = item
        }
    }

}
