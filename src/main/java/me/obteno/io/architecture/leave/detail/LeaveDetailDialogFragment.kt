/*
 * A dialog fragment shows the details of one leave grant. It watches a network status event and
 * three row lists from its view model, and renders each list as date and amount rows in its own
 * container. Tapping a row opens either an info dialog or an approval detail dialog, unless the
 * view model's leader flag is set. When a child returns request code 8817 with RESULT_OK, the
 * fragment records it and reloads through the view model. It then passes that same result up to
 * its parent fragment when it is dismissed.
 */
package me.obteno.io.architecture.leave.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.callbacks.ResultListener
import app.binding.IconTitleItemBinding
import app.binding.LeaveDetailBinding
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

/**
 * Hilt generates the Hilt_LeaveDetailDialogFragment superclass, which extends
 * KotlinBaseDialogFragment as named in the annotation. The view model class is passed to that
 * superclass constructor.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveDetailDialogFragment @Inject constructor() :
    Hilt_LeaveDetailDialogFragment<LeaveDetailBinding, LeaveDetailViewModel>(
        LeaveDetailViewModel::class.java
    ),
    ResultListener {
    /**
     * This is set to true only in onActivityResult and is never reset. dismiss reads it to decide
     * whether to report RESULT_OK to the parent fragment.
     */
    private var resultOk = false
    /**
     * RUNNING shows the loading indicator, and every other status hides it. FAILED also shows a
     * toast, so a failure first hides the loader and then shows the message.
     */
    private fun handleStatus(it: NetworkState) {
        if (it.status == Status.RUNNING) {
            baseTool.setLoading(true, true)
        } else {
            baseTool.hideLoading()
        }
        if (it.status == Status.FAILED) {
            IOToast
                .makeFromText(requireContext(), getString(R.string.requestFailed))
                .show()
        }
    }

    /**
     * The container is visible only when the list has rows. removeAllViews runs before inflating,
     * so each new emission replaces the earlier rows instead of adding to them.
     */
    private fun renderFirstUsageList(usageList: List<LEAVE_USAGE_SUMMARY>) {
        if (usageList.isNotEmpty()) {
            (viewDataBinding as LeaveDetailBinding)
                .actionContainer.visibility = View.VISIBLE
        } else {
            (viewDataBinding as LeaveDetailBinding)
                .actionContainer.visibility = View.GONE
        }
        (viewDataBinding as LeaveDetailBinding)
            .actionContainer
            .removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        for ((i, usage: LEAVE_USAGE_SUMMARY) in usageList.withIndex()) {
            // attachToRoot is true, so inflate adds the row to actionContainer itself and no
            // addView call is needed.
            val rowBinding: IconTitleItemBinding = IconTitleItemBinding
                .inflate(
                    inflater,
                    (viewDataBinding as LeaveDetailBinding).actionContainer,
                    true
                )
            // The usage date is converted from the ISO_DATE pattern to the DOT_DATE pattern for
            // display.
            rowBinding.titleView.text = DateTimeUtils
                .convertDateString(
                    usage.USAGE_DATE,
                    DateTimeUtils.ISO_DATE,
                    DateTimeUtils.DOT_DATE
                )
            // The usage amount is formatted with digit grouping and then placed into the
            // usageUnitFormat string.
            rowBinding.subtitleView.text =
                getString(
                    R.string.usageUnitFormat,
                    AppUtils.formatFloatGrouped(usage.USAGE_UNIT)
                )
            // For a list of 3, row 0 counts as first, row 2 as last, and row 1 keeps its padding.
            // A list of 1 passes true for both flags.
            applyRowPadding(rowBinding, i == 0, i == usageList
                    .size - 1)
            bindRowAction(rowBinding, usage)
        }
    }

    /**
     * This works the same way as renderFirstUsageList, but fills secondContainer. setupLayout
     * feeds it from grantList.
     */
    private fun renderSecondUsageList(usageList: List<LEAVE_USAGE_SUMMARY>) {
        if (usageList.isNotEmpty()) {
            (viewDataBinding as LeaveDetailBinding).secondContainer.visibility = View.VISIBLE
        } else {
            (viewDataBinding as LeaveDetailBinding).secondContainer.visibility = View.GONE
        }
        (viewDataBinding as LeaveDetailBinding)
            .secondContainer
            .removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        for ((i, usage: LEAVE_USAGE_SUMMARY) in usageList.withIndex()) {
            val rowBinding: IconTitleItemBinding = IconTitleItemBinding
                .inflate(
                    inflater,
                    (viewDataBinding as LeaveDetailBinding).secondContainer,
                    true
                )
            rowBinding.titleView
                .text = DateTimeUtils.
            convertDateString(
                usage.USAGE_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE
            )
            rowBinding.subtitleView.text =
                getString(
                    R.string.usageUnitFormat,
                    AppUtils.formatFloatGrouped(usage.USAGE_UNIT)
                )
            applyRowPadding(rowBinding, i == 0, i == usageList
                    .size - 1)
            bindRowAction(rowBinding, usage)
        }
    }

    /**
     * This works the same way as renderFirstUsageList, but fills thirdContainer. setupLayout feeds
     * it from usedList.
     */
    private fun renderThirdUsageList(usageList: List<LEAVE_USAGE_SUMMARY>) {
        if (usageList.isNotEmpty()) {
            (viewDataBinding as LeaveDetailBinding).thirdContainer
                .visibility = View.VISIBLE
        } else {
            (viewDataBinding as LeaveDetailBinding).thirdContainer
                .visibility = View.GONE
        }
        (viewDataBinding as LeaveDetailBinding)
            .thirdContainer
            .removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        for ((i, usage: LEAVE_USAGE_SUMMARY) in usageList.withIndex()) {
            val rowBinding: IconTitleItemBinding = IconTitleItemBinding
                .inflate(
                    inflater,
                    (viewDataBinding as LeaveDetailBinding).thirdContainer,
                    true
                )
            rowBinding.titleView
                .text = DateTimeUtils.
            convertDateString(
                usage.USAGE_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE
            )
            rowBinding.subtitleView.text =
                getString(
                    R.string.usageUnitFormat,
                    AppUtils.formatFloatGrouped(usage.USAGE_UNIT)
                )
            applyRowPadding(rowBinding, i == 0, i == usageList
                    .size - 1)
            bindRowAction(rowBinding, usage)
        }
    }

    /**
     * When isFromLeaderFlag is true, the icon is hidden and no click listener is attached, so the
     * row does nothing when tapped. Otherwise the icon is shown and a tap branches on whether the
     * usage has a request id.
     */
    private fun bindRowAction(rowBinding: IconTitleItemBinding, usage: LEAVE_USAGE_SUMMARY) {
        if (viewModel.isFromLeaderFlag) {
            rowBinding.iconView.visibility = View.GONE
            return
        }
        rowBinding.iconView.visibility = View.VISIBLE
        rowBinding.container
            .setOnClickListener(
                View
                    .OnClickListener { v: View? ->
                        if (TextUtils.isEmpty(usage
                                .REQUEST_ID)
                        ) {
                            // The dialog is not cancelable and is given the "APPLY" grant type, so
                            // it shows the apply pair of info strings.
                            ComposeConfirmDialog(
                                requireActivity(),
                                cancelable = false,
                                content = {
                                    LeaveRequestInfoContent(grantType = "APPLY")
                                }
                            )
                                .show()
                            // Returning here keeps a row without a request id from also opening
                            // the approval dialog below.
                            return@OnClickListener
                        }
                        // The approval dialog is shown through childFragmentManager, so this
                        // fragment becomes its parent fragment.
                        AppUtils
                            .showFragmentIfAbsent(
                                childFragmentManager,
                                ApprovalLeaveDialogFragment
                                    .newInstance(
                                        approvalData =
                                        ApprovalLegacy()
                                            .apply {
                                                // Only REQUEST_ID is copied into the ApprovalLegacy;
                                                // the approval is opened in STAFF mode.
                                                REQUEST_ID =
                                                    usage.REQUEST_ID
                                            },
                                        approvalMode = G
                                            .ApprovalMode
                                            .STAFF
                                    )
                            )
                    })
    }

    // Drops the top padding of the first row and the bottom padding of the last row.
    private fun applyRowPadding(rowBinding: IconTitleItemBinding, isFirst: Boolean, isLast: Boolean) {
        // A row that is both first and last loses its top and bottom padding, while start and end
        // padding are kept. Rows that are neither first nor last are left unchanged.
        if (isFirst && isLast) {
            rowBinding.container.setPadding(
                rowBinding
                    .container
                    .paddingStart,
                0,
                rowBinding.container
                    .paddingEnd,
                0
            )
        } else if (isFirst) {
            // The current bottom padding is read back and reapplied, so only the top is zeroed.
            rowBinding.container
                .setPadding(
                    rowBinding.container
                        .paddingStart,
                    0,
                    rowBinding.container
                        .paddingEnd,
                    rowBinding.container
                        .paddingBottom
                )
        } else if (isLast) {
            // The current top padding is read back and reapplied, so only the bottom is zeroed.
            rowBinding.container
                .setPadding(
                    rowBinding.container
                        .paddingStart,
                    rowBinding.container
                        .paddingTop,
                    rowBinding.container
                        .paddingEnd,
                    0
                )
        }
    }

    override fun setupAdapter() {}
    /**
     * Four observers are registered with this fragment as the lifecycle owner, and each is wrapped
     * in EventObserver. approvalList fills actionContainer, grantList fills secondContainer and
     * usedList fills thirdContainer.
     */
    override fun setupLayout() {
        viewModel.first.observe(
            this,
            EventObserver {
                this.handleStatus(
                    it
                )
            }
        )
        leaveDetailViewModel.approvalList.observe(
            this, EventObserver {
                this.renderFirstUsageList(
                    it
                )
            }
        )
        leaveDetailViewModel.grantList.observe(
            this, EventObserver {
                this.renderSecondUsageList(
                    it
                )
            }
        )
        leaveDetailViewModel.usedList.observe(
            this, EventObserver {
                this.renderThirdUsageList(
                    it
                )
            }
        )
    }

    override fun getFragmentId(): Int = FragmentIds.LEAVE_DETAIL
    /**
     * This casts the generic viewModel to LeaveDetailViewModel, the same class that is passed to
     * the superclass constructor.
     */
    val leaveDetailViewModel: LeaveDetailViewModel
        get() = viewModel as LeaveDetailViewModel
    override fun setupNavigation() {}

    /**
     * The back button goes through onCloseClicked to the overridden dismiss, so the result is
     * still forwarded when the user leaves this way.
     */
    override fun setupToolbar() {
        (viewDataBinding as LeaveDetailBinding)
            .toolbar
            .setBackClickListener { v: View? ->
                onCloseClicked(
                    this
                )
            }
    }

    private fun onCloseClicked(fragment: LeaveDetailDialogFragment) {
        fragment.dismiss()
    }

    /**
     * The result is forwarded before super.dismiss, with request code 8817, RESULT_OK and null
     * data. If there is no parent fragment, nothing is forwarded.
     */
    override fun dismiss() {
        if (resultOk) {
            if (parentFragment != null) {
                parentFragment!!.onActivityResult(
                    8817, Activity.RESULT_OK, null
                )
            }
        }
        super.dismiss()
    }

    override fun onResult(item: Any) {}
    /**
     * super is called first. Only request code 8817 together with RESULT_OK marks the result and
     * triggers reloadInfoGrantStatus; any other pair is left to super alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            resultOk = true
            viewModel.reloadInfoGrantStatus()
        }
    }

    companion object {
        /**
         * This packs the arguments into a Bundle under fixed string keys. mUserId may be null, and
         * leaveGrant is stored with putSerializable.
         */
        fun newInstance(
            leaveGrant: LEAVE_GRANT,
            mUserId: String?,
            leavesFromLeaderFlag: Boolean,
            color: Int
        ): LeaveDetailDialogFragment {
            val fragment =
                LeaveDetailDialogFragment()
            val bundle = Bundle()
            bundle.putString(
                "EXTRA_KEY_USER_ID",
                mUserId
            )
            bundle.putSerializable(
                "EXTRA_KEY_DATA",
                leaveGrant
            )
            bundle.putBoolean(
                "EXTRA_KEY_FROM_LEADER",
                leavesFromLeaderFlag
            )
            bundle.putInt(
                "EXTRA_KEY_COLOR",
                color
            )
            // Because the arguments are set on the fragment rather than kept in fields, Android
            // can restore them when it recreates the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }
}
