/*
 * Shows a small guide dialog. onCreate sets the layout, then setupViews makes this dialog the
 * close button's click listener and fills the two text views with guide strings, each prefixed
 * with a dash.
 */
package me.obteno.io.architecture.zallalin.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.style as StyleIds
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog
import app.resources2.StringIds
import me.obteno.io.cps.R

class ZallaLinGuideDialog(context: Context) :
    BaseDialog(context, StyleIds.dialog_style), View.OnClickListener {

    /**
     * These views are looked up lazily on first access, so they only work after setContentView has
     * run in onCreate.
     */
    private val closeButton: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.close_button) }
    val firstText: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.first_text) }
    val secondText: IOTextView by lazy { findViewById<IOTextView>(ResourceIds.second_text) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_temp_workplace_guide)

        setupViews()
    }

    /**
     * Only the close button's id dismisses the dialog; clicks from other views do nothing.
     */
    override fun onClick(v: View) {
        if (v.id == ResourceIds.close_button) {
            dismiss()
        }
    }

    /**
     * The method is public, but calling it before onCreate would resolve the lazy views before any
     * layout is set.
     */
    fun setupViews() {
        closeButton.setOnClickListener(this)
        firstText.text = "- " + context.getString(R.string.guide_first_line)
        secondText.text = "- " + context.getString(R.string.guide_second_line)
    }
}
