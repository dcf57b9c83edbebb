/*
 * Forwards position events from a view model's LiveData to adapter notifications, observing from
 * construction for as long as the fragment's lifecycle allows.
 */
package app.widget.list

import androidx.fragment.app.Fragment
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.widget.common.RadioButtonWidget

class WidgetListBinder(
    private val fragment: Fragment,
    private val viewModel: KotlinBaseViewModel,
    private val adapter: WidgetAdapter,
) {
    init {
        observeViewModel()
    }

    private fun onItemRemoved(it: Int?) {
        // Negative positions are never notified, so such an event leaves the adapter
        // unchanged.
        if (it != null && it >= 0) {
            adapter.notifyItemRemoved(it)
        }
    }

    private fun onItemInserted(it: Int?) {
        // Same rule as removal: null or negative positions, such as -1, send no notification.
        if (it != null && it >= 0) {
            adapter.notifyItemInserted(it)
        }
    }

    private fun onItemChanged(it: Int?) {
        if (it != null && it >= 0) {
            adapter.notifyItemChanged(it)
        }
    }

    fun observeViewModel() {
        // thirdLive drives removals, fourthLive insertions and secondLive changes. With the
        // fragment as owner, values arrive only while it is started, and the observers are dropped
        // when it is destroyed.
        viewModel.thirdLive.observe(fragment, ::onItemRemoved)
        viewModel.fourthLive.observe(fragment, ::onItemInserted)
        viewModel.secondLive.observe(fragment, ::onItemChanged)
    }

    fun interface ItemActionListener {
        fun onAction(position: Int, callback: () -> Unit)
    }

    fun interface RadioCheckListener {
        fun onRadioChecked(widget: RadioButtonWidget, isChecked: Boolean)
    }

}
