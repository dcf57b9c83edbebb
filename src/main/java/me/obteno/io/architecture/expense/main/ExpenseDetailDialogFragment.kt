/*
 * Shows one expense's details in a dialog and lets the user open its image, attachment and
 * approver profile, or cancel the expense. newInstance puts the ExpenseData into the arguments,
 * and onCreate reads it back so the handlers can use it. setupLayout subscribes to the view
 * model's live data, and each result binds a view and attaches that view's click handler. When the
 * user confirms a cancel, the view model is called, and its result comes back through the first
 * event stream to handleSaveResult, which closes the dialog and asks the caller to refresh.
 */
package me.obteno.io.architecture.expense.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.ExpenseMainBinding3
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadUtils
import app.image.ImageUtils
import java.io.Serializable
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.ImageData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ExpenseDetailDialogFragment :
    Hilt_ExpenseDetailDialogFragment<ExpenseMainBinding3, ExpenseMainViewModel2>(ExpenseMainViewModel2::class.java) {
    /**
     * Set in onCreate from the arguments. If no arguments were given it stays unset, and the first
     * handler that reads it throws.
     */
    private lateinit var data: ExpenseData

    private lateinit var callback: Refreshable

    override fun getFragmentId(): Int = FragmentIds.EXPENSE_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            this.data = bundle.getSerializable("EXTRA_KEY_DATA") as ExpenseData
        }
    }

    override fun setupAdapter() {
    }

    override fun setupLayout() {
        detailViewModel.leaderProfileLive.observe(this) { isExist: Boolean? -> bindImage(isExist) }
        detailViewModel.first.observe(this, EventObserver { networkState: NetworkState -> handleSaveResult(networkState) })
        detailViewModel.approverProfileLive.observe(this) { profile: ExpenseMainViewModel2.ApprovalProfile? -> bindApprover(profile) }
        // Tapping the title opens the cancel confirmation rather than any title action.
        viewDataBinding.titleText.setOnClickListener { v: View -> showDeleteDialog(v) }
        // The attachment handler is attached only once attachment data arrives, so until then
        // tapping that view does nothing.
        detailViewModel.attachmentDataLive.observe(this) { data: AttachFileData -> bindAttachFile(data) }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnCloseClickListener { view: View -> onCloseClick(view) }
    }

    override fun setupNavigation() {
    }

    private val detailViewModel: ExpenseMainViewModel2
        get() = viewModel

    private fun bindAttachFile(data: AttachFileData) {
        viewDataBinding.deleteText.setOnClickListener { v: View ->
            this.openAttachment(data, v)
        }
    }

    private fun openAttachment(data: AttachFileData, v: View) {
        // Downloads the attachment using its name and file reference; the clicked view is not
        // used.
        DownloadUtils.getInstance().download(requireContext(), data.ATTACH_FILE_NAME, data.ATTACH_FILE)
    }

    private fun bindImage(isLeader: Boolean?) {
        // A null or false value leaves the icon unloaded and without a click handler.
        if (isLeader == true) {
            ImageUtils.loadImageOptionalCrop(requireContext(), data.file_path, viewDataBinding.iconImage, true)
            viewDataBinding.iconImage.setOnClickListener { v: View -> this.openImagePreview(v) }
        }
    }

    private fun openImagePreview(v: View) {
        val image = data.file_path
        // A missing or empty path makes the tap do nothing.
        if (image == null || TextUtils.isEmpty(image)) return
        // The viewer gets a one-item list with tap index 0, so it opens on this image.
        val images = ArrayList<ImageData>()
        val imageData = ImageData(image)
        images.add(imageData)
        val bundle = Bundle()
        bundle.putInt("EXTRA_KEY_TAP_INDEX", 0)
        bundle.putSerializable("EXTRA_KEY_DATA_LIST", images)
        AppNavigator.openImageViewPage(activity, bundle)
    }

    private fun handleSaveResult(networkState: NetworkState) {
        // Loading is hidden for every status, but only success closes the dialog; on failure the
        // dialog stays open and no message is shown here.
        baseTool.hideLoading()
        if (networkState.status == Status.SUCCESS) {
            IOToast.makeFromResource(requireContext(), R.string.cancel_expense_done).show()
            dismiss()
            // Refresh runs after dismiss, and only when newInstance has set the callback.
            if (::callback.isInitialized) callback.refresh()
        }
    }

    private fun bindApprover(data: ExpenseMainViewModel2.ApprovalProfile?) {
        // A null profile passes a null image and a null badge flag to the view.
        viewDataBinding.profileView.setImageWithBadge(data?.image, data?.isLeader)
        viewDataBinding.profileView.setOnClickListener { v: View ->
            showApproverProfile(v)
        }
    }

    private fun showApproverProfile(v: View) {
        // Reads the approver info from the expense data, not from the profile that bound the view.
        // Without that info the tap does nothing.
        if (data.aprv_info != null) {
            val dialog = ProfileDialogFragment.newInstance(data.aprv_info)
            AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun showDeleteDialog(v: View) {
        val dialog = ConfirmDialog(requireContext(), getString(R.string.cancel_expense_title),
                getString(R.string.cancel_expense_message),
                null,
                null
        ) {
            // Runs only when the user confirms; the outcome is handled in handleSaveResult.
            this.deleteExpense()
        }
        dialog.show()
    }

    private fun deleteExpense() {
        detailViewModel.cancelExpense()
    }

    /**
     * The callback lives only in this instance, not in the arguments bundle. A fragment recreated
     * by the system after process death or a config change has it unset, so handleSaveResult
     * skips refresh() in that case.
     */
    private fun setCallback(callback: Refreshable) {
        this.callback = callback
    }

    companion object {
        fun newInstance(expenseData: ExpenseData, callback: Refreshable): ExpenseDetailDialogFragment {
            val fragment = ExpenseDetailDialogFragment()
            val bundle = Bundle()
            // The expense goes into the arguments under the same key that onCreate reads.
            bundle.putSerializable("EXTRA_KEY_DATA", expenseData)
            fragment.arguments = bundle
            fragment.setCallback(callback)
            return fragment
        }
    }
}
