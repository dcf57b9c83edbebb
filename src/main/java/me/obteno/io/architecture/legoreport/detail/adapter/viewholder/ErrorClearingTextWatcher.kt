/*
 * Keeps a text block's valueString in step with its text field, and clears any validation error
 * shown on the row once the user edits it.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import me.obteno.io.net.data.LegoReportBlock
import app.resources2.ResourceIds
import me.obteno.io.cps.R

class ErrorClearingTextWatcher(private val item: Any, private val holder: TextInputViewHolder) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // A non-LegoReportBlock item throws ClassCastException here; with no error message the
        // views are left alone, and valueString is written on every edit, even when the text is
        // empty.
        if (!TextUtils.isEmpty((item as LegoReportBlock).errorMessage)) {
            item.errorMessage = ""
            holder.binding.titleView.visibility = View.GONE
            holder.binding.imageView.visibility = View.GONE
            holder.binding.layoutContainer.setBackgroundResource(R.drawable.blockBackground)
        }
        item.valueString = editable.toString()
    }
}
