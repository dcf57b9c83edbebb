/*
 * Shows a dialog where a report's labels are picked, and on confirm hands the chosen list back to
 * the caller. newInstance puts an optional report id and the label list into the arguments and
 * keeps the callback in a field. setupLayout reads the arguments back into the view model and
 * marks the preselected row in the adapter. Confirm asks the view model to update. Its first,
 * labels and status streams then drive the loading indicator, the dismissal with the callback, or
 * an error toast.
 */
package me.obteno.io.architecture.legoreport.detail.dialog

import adapters.LabelAdapter
import android.os.Bundle
import android.view.View
import callbacks.LabelSelectCallback
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LabelSelectBinding
import me.obteno.io.cps.R.id as ResourceIds
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LabelSelectDialogFragment @Inject constructor() :
    Hilt_LabelSelectDialogFragment<LabelSelectBinding, LabelSelectViewModel>(LabelSelectViewModel::class.java) {

    /**
     * Assigned only in setupAdapter, and only when a context exists. setupLayout reads it, so it
     * must be assigned by then or access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: LabelAdapter
    /**
     * Set only through newInstance and not stored in the arguments. When it is null,
     * onLabelsSelected dismisses the dialog without reporting the labels.
     */
    private var callback: LabelSelectCallback? = null

    companion object {
        fun newInstance(id: String?, labels: ArrayList<Label>, callback: LabelSelectCallback): LabelSelectDialogFragment {
            return LabelSelectDialogFragment().apply {
                arguments = Bundle().apply {
                    // With no id the key is left out, so setupLayout leaves reportId blank and
                    // confirming skips the network update.
                    if (id != null) {
                        putSerializable("EXTRA_KEY_ID", id)
                    }
                    putSerializable("EXTRA_KEY_DATA_LIST", labels)
                }
                this.callback = callback
            }
        }
    }

    val selectViewModel: LabelSelectViewModel
        get() {
            // Casts the base class's viewModel to this dialog's view model type.
            return viewModel as LabelSelectViewModel
        }

    override fun getFragmentId(): Int {
        return FragmentIds.labelSelect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place for whatever the base class
        // does in its onCreate.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)
    }

    //================================================================================
    // Binding callbacks
    //================================================================================

    override fun setupAdapter() {

        if (context != null) {
            adapter = LabelAdapter()

            (viewDataBinding as LabelSelectBinding).recyclerView.adapter = adapter
            (viewDataBinding as LabelSelectBinding).recyclerView.itemAnimator = null
        }
    }

    override fun setupLayout() {

        // Skipped when no id was passed, which leaves reportId at its empty default.
        arguments?.getString("EXTRA_KEY_ID")?.let {
            selectViewModel.reportId = it
        }
        arguments?.getSerializable("EXTRA_KEY_DATA_LIST")?.let {
            @Suppress("UNCHECKED_CAST")
            val list = it as ArrayList<Label>
            // Takes the first SELECTED label. For example, with three labels of which only the
            // second is SELECTED, indexOf gives position 1 to the adapter.
            val selectedLabel = list.find { label ->
                label.state == Label.LabelState.SELECTED
            }
            selectedLabel?.let { selected ->
                adapter.setSelectedPosition(list.indexOf(selected))
            }
            // Every label goes to the view model, selected or not, because updateLabels later
            // looks for the selected one there.
            selectViewModel.addSelectedLabels(list)
        }

        (viewDataBinding as LabelSelectBinding).root.findViewById<IOTextView>(ResourceIds.confirmButton)
            .setOnClickListener {
                onConfirmClick(it)
            }
        // The view model posts RUNNING here, then a success or error state, and these turn the
        // loading indicator on and off.
        selectViewModel.first.observe(this,
            EventObserver { networkState: NetworkState ->
                onUpdateStatus(networkState)
            }
        )
    }

    override fun setupToolbar() {
    }

    override fun setupNavigation() {
        selectViewModel.labels.observe(this,
            EventObserver { uniList: ArrayList<Label> ->
                onLabelsSelected(uniList)
            }
        )

        selectViewModel.status.observe(this,
            EventObserver { stringRes: String ->
                onErrorMessage(stringRes)
            }
        )
        (viewDataBinding as LabelSelectBinding).root.findViewById<IOTextView>(ResourceIds.cancelButton).setOnClickListener {
            onCancelClick(it)
        }
    }

    //================================================================================
    // Fragment Clickable Listener
    //================================================================================

    private fun onConfirmClick(view: View) {
        // The result comes back asynchronously through the labels, status and first observers, not
        // from this call.
        selectViewModel.updateLabels()
    }

    //================================================================================
    // Observable Listener
    //================================================================================

    private fun onUpdateStatus(networkState: NetworkState) {
        when (networkState.status) {
            Status.RUNNING -> baseTool.setLoading(true, true)
            else -> {
                // Every status other than RUNNING, success or failure alike, hides the loader.
                baseTool.hideLoading()
                // In case of failure, a ToastUtils will be created with setupNavigation
            }
        }
    }

    private fun onLabelsSelected(labels: ArrayList<Label>) {
        // Dismisses before invoking the callback, so the caller receives the labels after the
        // dialog has closed.
        dismiss()
        callback?.onSelected(labels)
    }

    private fun onErrorMessage(errorRes: String) {
        // Shows the fixed labelUpdateFailed text and closes the dialog without returning any
        // labels.
        IOToast.makeFromResource(context, R.string.labelUpdateFailed).show()
        dismiss()
    }

    //================================================================================
    // Clickable Listener
    //================================================================================

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
