/*
 * Inflates a fixed layout into this LinearLayout when it is constructed and forwards taps on its
 * image button to the optional listener. If no listener is set, taps are ignored.
 */
package me.obteno.io.architecture.scheduleV3.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import me.obteno.io.cps.R

class TemplateSheet constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    interface TemplateSheetListener {
        fun onButtonClicked()
    }

    var templateSheetListener: TemplateSheetListener? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // This must run before the lookup below, which finds the button among the children added
        // here.
        LayoutInflater.from(context).inflate(R.layout.view_template_sheet, this, true)

        findViewById<ImageView>(R.id.btn).setOnClickListener {
            templateSheetListener?.onButtonClicked()
        }
    }
}
