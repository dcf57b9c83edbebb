/*
 * Binds a YNCheckInputWidget into the item_yn_check_input row through data binding alone. create
 * inflates the row without attaching it, and bind applies the binding right away.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.YNCheckInputBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.YNCheckInputWidget
import me.obteno.io.cps.R

class YNCheckInputHolder private constructor(private val binding: YNCheckInputBinding) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Non-matching items are ignored, and the row keeps whatever it last showed.
        if(item !is YNCheckInputWidget) return

        binding.setCheckInput(item)
        binding.executePendingBindings()
    }

    companion object {
        private val layoutRes = R.layout.item_yn_check_input
        val viewType get() = layoutRes

        fun create(parent: ViewGroup): YNCheckInputHolder {
            val binding = YNCheckInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return YNCheckInputHolder(binding)
        }
    }
}
