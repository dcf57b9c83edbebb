/*
 * Shows a dialog with a title and a recycler list of the given items, which are handed to a
 * UserListAdapter when the dialog is created. The dialog closes from its close button or from a
 * touch outside it. The dialog itself is passed to the adapter as its listener, but it ignores
 * results.
 */
package me.obteno.io.architecture.common.dialog

import adapters.UserListAdapter
import android.content.Context
import android.os.Bundle
import app.callbacks.ResultListener
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.ui.base.BaseDialog
import app.di.ResourceIds2
import app.di.ResourceIdsD
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R

class UserListDialog(
    context: Context,
    private val title: CharSequence,
    private val items: List<Any>,
) : BaseDialog(context, ResourceIdsD.resourceIdSixth), ResultListener {

    /**
     * Assigned in onCreate; reading it before that throws.
     */
    lateinit var adapter: UserListAdapter

    /**
     * The adapter gets this dialog as its listener, but item results have no effect here.
     */
    override fun onResult(item: Any) {

    }

    fun setupClickListeners() {
        findViewById<IOTextView>(ViewIds.closeButton).setOnClickListener {
            dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, which otherwise find no
        // views.
        setContentView(R.layout.dialogUserList)
        setCanceledOnTouchOutside(true)

        setupClickListeners()

        findViewById<IOTextView>(ViewIds.titleText).text = title

        adapter = UserListAdapter(this)
        findViewById<IRecyclerView>(ViewIds.itemList).adapter = adapter
        adapter.submitList(items)
    }
}
