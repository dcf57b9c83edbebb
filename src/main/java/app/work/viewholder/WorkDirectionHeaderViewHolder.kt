/*
 * Row holder for WorkDirectionHeaderWidget items. create inflates DirectionHeaderBinding, and bind
 * sets a matching header on it. Any other item type leaves the row unchanged.
 */
package app.work.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import app.binding.DirectionHeaderBinding
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import me.obteno.io.cps.R

class WorkDirectionHeaderViewHolder private constructor(
    private val binding: DirectionHeaderBinding
) : BindableItemHolder(binding.root) {

    companion object {
        private val LAYOUT_ID = R.id.If

        fun create(parent: ViewGroup): WorkDirectionHeaderViewHolder {
            // Inflated without attaching to parent; the list container adds the view itself.
            val ym = DirectionHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return WorkDirectionHeaderViewHolder(ym)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

    override fun bind(item: Any) {
        if (item is WorkDirectionHeaderWidget) {
            binding.setHeader(item)
            // Applies the new header immediately instead of waiting for the next frame, so the row
            // is filled before it is measured.
            binding.executePendingBindings()
        }
    }
}
