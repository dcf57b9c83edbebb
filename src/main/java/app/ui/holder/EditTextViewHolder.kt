/*
 * Binds an EditTextWidget into an edit field, applying its optional minimum height and line
 * spacing, and hides the soft keyboard whenever the field loses focus.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EditTextBinding2
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.architecture.widget.common.EditTextWidget
import me.obteno.io.cps.R

class EditTextViewHolder(private val binding: EditTextBinding2) : BindableItemHolder(binding.root) {

    companion object {
        val viewType: Int = R.id.editTextViewType

        private fun onFocusChange(holder: EditTextViewHolder, view: View, hasFocus: Boolean) {
          if(!hasFocus) AppUtils.hideKeyboard(holder.binding.root.context,view)
        }

        fun create(parent: ViewGroup): EditTextViewHolder {
            val binding = EditTextBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return EditTextViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item is EditTextWidget) {
            binding.setWidget(item)
            // Only a positive minHeight is applied; null or zero keeps the view's current minimum.
            item.minHeight?.let { minHeight ->
                if(minHeight>0)binding.editText.minimumHeight=minHeight
            }

            binding.editText.setOnFocusChangeListener { view, hasFocus ->
                onFocusChange(this, view, hasFocus)
            }
            // Spacing is written on every bind of an EditTextWidget, so a recycled field drops an
            // earlier row's value: lineSpacing 4 gives 4 px extra with multiplier 1.0, while 0, a
            // negative value or null resets it to none.
            item.lineSpacing?.let { lineSpacing->
                if(lineSpacing>0) binding.editText.setLineSpacing(lineSpacing.toFloat(),1.0F)
                else binding.editText.setLineSpacing(0.0F,1.0f)
            }?:binding.editText.setLineSpacing(0.0F, 1.0f)

        }
        binding.executePendingBindings()
    }
}
