/*
 * Inflates SignatureBinding for a signature row and passes a SignatureWidget to the layout through
 * setSignature. The companion Factory also reports the layout id used as the row's view type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SignatureBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.SignatureWidget
import me.obteno.io.cps.R

class SignatureWidgetHolder private constructor(private val binding: SignatureBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.signatureWidgetLayout

        fun create(parent: ViewGroup): SignatureWidgetHolder {
            val view =
                SignatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SignatureWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is SignatureWidget) {
            binding.setSignature(item)
        }
        // Items of any other type leave the previous signature bound, and pending bindings still
        // run at once.
        binding.executePendingBindings()
    }
}
