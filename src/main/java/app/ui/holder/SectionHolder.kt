/*
 * Binds a SectionWidget to the section layout through data binding, with a factory that inflates
 * the row and a getter for its layout id.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.R
import app.binding.SectionBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.SectionWidget

class SectionHolder private constructor(
    private val binding: SectionBinding
) : BindableItemHolder(binding.root){
    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.section

        fun create(parent: ViewGroup): SectionHolder {
            val binding = SectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SectionHolder(binding)
        }

        @LayoutRes fun getLayoutRes(): Int = SectionHolder.layoutRes
    }

    /**
     * Only a SectionWidget is assigned; any other item leaves the previous section in place,
     * though pending bindings are still applied.
     */
    override fun bind(item: Any) {
        if (item is SectionWidget) {
            binding.section = item
        }
        binding.executePendingBindings()
    }
}
