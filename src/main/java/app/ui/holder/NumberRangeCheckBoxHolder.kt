/*
 * Binds a NumberRangeCheckBoxWidget: a checkbox that, once checked, reveals numeric min and max
 * inputs with a confirm button, and after confirming shows the chosen range as a tappable label.
 * The widget holds all the state (isChecked, minValue, maxValue, confirmEnabled, doneRange). The
 * holder keeps only the two text watchers, so it can detach them on the next bind. Typing flows
 * from the watchers into the widget's values and then into updateConfirmState. Checkbox, confirm
 * and label clicks update the widget, redraw through updateRangeViews and then fire
 * onValueChanged.
 */
package app.ui.holder

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import app.R
import app.binding.NumberRangeBinding
import app.input.DecimalTextWatcher
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget

class NumberRangeCheckBoxHolder private constructor(
    private val binding:NumberRangeBinding,
    private val context:Context
) : BindableItemHolder(binding.root){
    /**
     * Kept so the next bind can remove this watcher before adding a new one; null until the first
     * bind.
     */
    private var minWatcher: DecimalTextWatcher? = null
    private var maxWatcher: DecimalTextWatcher? = null

    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.number_range

        fun create(parent: ViewGroup): NumberRangeCheckBoxHolder {
            val binding = NumberRangeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            val context = parent.context
            return NumberRangeCheckBoxHolder(binding, context)
        }

        @LayoutRes fun getLayoutRes(): Int = NumberRangeCheckBoxHolder.layoutRes

        /**
         * Called by both input watchers after the new text is stored in the widget, so the confirm
         * state reflects both sides.
         */
        private fun onRangeTextChanged(items: Any, holder: NumberRangeCheckBoxHolder) {
            updateConfirmState(items, holder)
        }

        /**
         * Text that does not parse as a double counts as empty. For example, min 5 and max 10
         * enable confirm; 10 and 5, or 5 and 5, disable it; one side filled enables it; both empty
         * disables it.
         */
        private fun updateConfirmState(items: Any, holder: NumberRangeCheckBoxHolder) {
            val item = items as NumberRangeCheckBoxWidget
            val min = item.minValue.value?.toDoubleOrNull()
            val max = item.maxValue.value?.toDoubleOrNull()

            if (min != null && max != null) {
                item.confirmEnabled = min < max
            } else if (min == null && max == null) {
                item.confirmEnabled = false //둘 다 비어있을 때
            } else {
                //min != null || max != null 둘 중 하나만 비어있을 때 : 최저 먼저, 최고 먼저
                item.confirmEnabled = true
            }
            // Dimming leaves the button clickable; onRangeConfirmed checks confirmEnabled again.
            holder.binding.confirmRange.alpha = if (item.confirmEnabled) 1f else .3f
        }

        /**
         * Reads the widget's isChecked value as it stands when the click is handled; a null value
         * makes !! throw.
         */
        private fun onCheckboxClicked(items: Any, holder: NumberRangeCheckBoxHolder, view: View) {
            val item = items as NumberRangeCheckBoxWidget
            val checkboxChecked = item.isChecked.value!!

            updateRangeViews(holder, item, checkboxChecked)
            item.onValueChanged?.invoke()
        }

        /**
         * Does nothing while confirmEnabled is false. Otherwise it drops focus from whichever
         * input holds it and hides the keyboard. It then marks the range done so updateRangeViews
         * shows the label, and notifies the widget.
         */
        private fun onRangeConfirmed(items: Any, holder: NumberRangeCheckBoxHolder, view: View) {
            val item = items as NumberRangeCheckBoxWidget
            if (item.confirmEnabled) {
                if (holder.binding.inputMin.hasFocus()){
                    holder.binding.inputMin.clearFocus()
                    AppUtils.hideKeyboard(holder.context, holder.binding.inputMin)
                } else if (holder.binding.inputMax.hasFocus()) {
                    holder.binding.inputMax.clearFocus()
                    AppUtils.hideKeyboard(holder.context, holder.binding.inputMax)
                }

                item.doneRange = true
                updateRangeViews(holder, items, true)
                item.onValueChanged?.invoke()
            }
        }

        /**
         * Tapping the done label resets the range: both inputs and both widget values are cleared,
         * doneRange becomes false, and the checked layout goes back to editing before the widget
         * is notified.
         */
        private fun onRangeCleared(holder: NumberRangeCheckBoxHolder, items: Any, view: View) {
            holder.binding.inputMin.text = null
            holder.binding.inputMax.text = null

            val item = items as NumberRangeCheckBoxWidget
            item.minValue.value = null
            item.maxValue.value = null

            item.doneRange = false

            updateRangeViews(holder, items, true)

            item.onValueChanged?.invoke()
        }

        /**
         * Three layouts: unchecked hides every range view; checked and done shows only the range
         * label; checked and not done shows the inputs and the confirm button. The separator line
         * follows checked alone.
         */
        private fun updateRangeViews(holder: NumberRangeCheckBoxHolder, items: Any, checked: Boolean) {
            val binding = holder.binding
            binding.line.visibility = if (checked) View.VISIBLE else View.GONE

            if (!checked) {
                binding.descRangeEdit.visibility = View.GONE
                binding.layerRange.visibility = View.GONE
                binding.confirmRange.visibility = View.GONE
                binding.descRangeDone.visibility = View.GONE
                binding.rangeDone.visibility = View.GONE
            } else {
                val item = items as NumberRangeCheckBoxWidget
                if (item.doneRange) {
                    binding.descRangeDone.visibility = View.VISIBLE
                    binding.rangeDone.visibility = View.VISIBLE
                    binding.descRangeEdit.visibility = View.GONE
                    binding.layerRange.visibility = View.GONE
                    binding.confirmRange.visibility =View.GONE

                    // When formatting yields null, that side is empty, so a range with only a
                    // minimum reads as that minimum followed by ~.
                    val min = AppUtils.formatNumberString(item.minValue.value) ?: ""
                    val max = AppUtils.formatNumberString(item.maxValue.value) ?: ""
                    binding.rangeDone.text = "$min~$max"
                } else {
                    binding.descRangeEdit.visibility = View.VISIBLE
                    binding.layerRange.visibility = View.VISIBLE
                    binding.confirmRange.visibility = View.VISIBLE
                    binding.descRangeDone.visibility = View.GONE
                    binding.rangeDone.visibility = View.GONE
                }
            }
        }
    }

    override fun bind(item: Any) {
        if (item is NumberRangeCheckBoxWidget) {
            binding.widget = item
            binding.checkBox.setButtonDrawable(item.drawableStart)
            // Assumes the checkbox sits in a LinearLayout; layout params of any other type make
            // this cast throw.
            val layoutParams = binding.checkBox.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = item.weight // Set the desired weight here
            binding.checkBox.layoutParams = layoutParams
            // The confirm state is computed before the views are drawn, so a rebound row starts
            // with the dimming that matches its stored values.
            updateConfirmState(item, this)

            // isChecked must be non-null at bind time, or !! throws.
            val checked = item.isChecked.value!!
            updateRangeViews(this, item, checked)

            binding.inputMin.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            binding.inputMin.updateTypeface()
            // The watcher from an earlier bind is removed first, so a recycled row only writes to
            // its current item.
            minWatcher?.let { binding.inputMin.removeTextChangedListener(it) }
            // Each change reported by DecimalTextWatcher is stored in minValue before the confirm
            // state is recomputed.
            binding.inputMin.addTextChangedListener(DecimalTextWatcher(
                binding.inputMin,
                object : DecimalTextWatcher.TextListener {
                    override fun onValueChanged(text: String) {
                        (item as NumberRangeCheckBoxWidget).minValue.setValue(text)
                        onRangeTextChanged(item, this@NumberRangeCheckBoxHolder)
                    }
                },
                withDigitsFilter = true,
                withRangeFilter = true
            ).also { minWatcher = it })
            binding.inputMax.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            binding.inputMax.updateTypeface()
            maxWatcher?.let { binding.inputMax.removeTextChangedListener(it) }
            // Mirrors the minimum input but writes maxValue.
            binding.inputMax.addTextChangedListener(DecimalTextWatcher(
                binding.inputMax,
                object : DecimalTextWatcher.TextListener {
                    override fun onValueChanged(text: String) {
                        (item as NumberRangeCheckBoxWidget).maxValue.setValue(text)
                        onRangeTextChanged(item, this@NumberRangeCheckBoxHolder)
                    }
                },
                withDigitsFilter = true,
                withRangeFilter = true
            ).also { maxWatcher = it })

            // The click listeners are set again on each bind, so they capture the item currently
            // shown.
            binding.checkBox.setOnClickListener { view ->
                onCheckboxClicked(item, this, view) }
            binding.confirmRange.setOnClickListener { view -> onRangeConfirmed(item, this, view) }
            binding.rangeDone.setOnClickListener { view -> onRangeCleared(this, item, view) }
        }
        // Runs even when the item is not a NumberRangeCheckBoxWidget.
        binding.executePendingBindings()
    }
}
