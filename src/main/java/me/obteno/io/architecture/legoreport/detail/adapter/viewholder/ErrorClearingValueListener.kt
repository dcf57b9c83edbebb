/*
 * Receives values from DecimalTextWatcher for a numeric block and stores each one in valueString.
 * It clears the row's validation error as ErrorClearingTextWatcher does.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.TextUtils
import android.view.View
import app.input.DecimalTextWatcher
import me.obteno.io.net.data.LegoReportBlock
import app.resources2.ResourceIds
import me.obteno.io.cps.R

class ErrorClearingValueListener(private val item: Any, private val holder: TextInputViewHolder) : DecimalTextWatcher.TextListener {
    override fun onValueChanged(value: String) {

        // Runs only while an error message is present, so later edits leave the views alone.
        if (!TextUtils.isEmpty((item as LegoReportBlock).errorMessage)) {
            item.errorMessage = ""
            holder.binding.titleView.visibility = View.GONE
            holder.binding.imageView.visibility = View.GONE
            holder.binding.layoutContainer.setBackgroundResource(R.drawable.blockBackground)
        }
        item.valueString = value
    }
}
