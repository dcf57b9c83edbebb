/*
 * Shows a titled list in a dialog with one close control. onCreate inflates the layout, binds the
 * close control, puts the title in the message view and submits the given items to a
 * SimpleListAdapter.
 */
package me.obteno.io.architecture.common.dialog

import adapters.SimpleListAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.ui.base.BaseDialog
import resources.R

/**
 * Dialog with a list items.
 */
internal class SimpleListDialog(context: Context,
    private val title: String,
    private val items: MutableList<Any>) :
     BaseDialog(context, R.style.DialogTheme) {

    lateinit var adapter: SimpleListAdapter

    private fun setupViews() {
        // The view with id confirm serves as the close control here.
        val cancel = findViewById<IOTextView>(R.id.confirm)
        cancel.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.string_list_dialog)
        setCanceledOnTouchOutside(true)
        setupViews()

        val titleView = findViewById<IOTextView>(R.id.message)
        titleView.text = title
        adapter = SimpleListAdapter()
        val recyclerView = findViewById<IRecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        // The given list itself is submitted to the adapter.
        adapter.submitList(items)
    }
}
