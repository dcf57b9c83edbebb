/*
 * Shows a list of strings as fixed rows in a dialog with one close control. onCreate inflates the
 * layout and builds one inflated row per string in a LinearLayout, with no adapter or recycling.
 * Row results reach onResult, which ignores them.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.callbacks.ResultListener
import databinding.LinearBindingBase
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog
import resources.R

/**
 * Dialog with a list of strings
 */
internal class StringListDialog(
    context: Context,
    private val items: MutableList<String>) :
    BaseDialog(context,R.style.DialogTheme), ResultListener {

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onResult(item: Any) {
    }

    private fun populateItems() {
        findViewById<IOTextView>(R.id.confirm).setOnClickListener{
            onCloseClicked(it)
        }
        val linearView = findViewById<LinearLayout>(R.id.linear_layout)
        // Clears old rows first so that calling populateItems again does not add the strings
        // twice.
        linearView.removeAllViews()

        items.forEach {item ->
            val listItem = LinearBindingBase.inflate(layoutInflater)
            listItem.item = item
            linearView.addView(listItem.root)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.string_list)
        setCanceledOnTouchOutside(true)
        populateItems()
    }
}
