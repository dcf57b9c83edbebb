/*
 * Row holder for WorkDirectionBottomWidget items. create inflates WorkDirectionBottomBinding, and
 * bind pushes a matching widget into the binding. Any other item type is ignored.
 */
package app.work.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import app.binding.WorkDirectionBottomBinding
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.cps.R

class WorkDirectionBottomViewHolder private constructor(
    private val binding: WorkDirectionBottomBinding
) : BindableItemHolder(binding.root) {

    companion object {
        /**
         * getLayoutId returns this R.id value; create inflates through the binding and does not
         * use it.
         */
        private val LAYOUT_ID = R.id.Hf

        /**
         * Inflates with attachToRoot false so the parent container attaches the view itself. The
         * private constructor makes create the only way to build a holder.
         */
        fun create(parent: ViewGroup): WorkDirectionBottomViewHolder {
            // ViewDataBinding을 생성하고 ViewHolder에 반환
            val wm = WorkDirectionBottomBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return WorkDirectionBottomViewHolder(wm)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

    override fun bind(item: Any) {
        // Non-matching items leave the binding untouched, so a reused holder keeps showing its
        // previous widget.
        if (item is WorkDirectionBottomWidget) {
            binding.setWidget(item)
            // Pending bindings run right after setWidget so the row is filled at once.
            binding.executePendingBindings()
        }
    }
}
