/*
 * Inflates UserWidgetBinding for a user row and gives a UserWidget to its data-binding layout. The
 * companion reports the layout id used as the view type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UserWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.UserWidget
import me.obteno.io.cps.R

class UserWidgetHolder private constructor(private val binding: UserWidgetBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.userWidgetLayout

        fun create(parent: ViewGroup): UserWidgetHolder {
            val view =
                UserWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is UserWidget) {
            binding.widget = item
        }
        // Pending bindings run at once, even when the item is not a UserWidget.
        binding.executePendingBindings()
    }
}
