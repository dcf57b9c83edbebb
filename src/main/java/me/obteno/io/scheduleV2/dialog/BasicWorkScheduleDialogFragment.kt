/*
 * Shows a dialog for viewing and editing a staff member's basic work schedules, with the content
 * drawn in Compose from BasicWorkScheduleViewModel. The screen sends ViewEvent values on the view
 * model's eventFlow, and handleUiEvent routes each one to a fragment action. Those actions open
 * confirm, info or setting dialogs, or dismiss this fragment. Edits come back from
 * BasicWorkSettingDialogFragment and go into the view model, which then sets isEdited and
 * recomputes whether any schedules remain. On the result event, the final list goes to
 * resultCallback before the dialog closes.
 */
package me.obteno.io.scheduleV2.dialog

import android.os.Bundle
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeBinding2
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.core.config.user.UserConfig
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingDialogFragment
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.compose.BasicWorkScheduleContent
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BasicWorkScheduleDialogFragment : Hilt_BasicWorkScheduleDialogFragment<ComposeBinding2, BasicWorkScheduleViewModel>(
    BasicWorkScheduleViewModel::class.java
) {

    /**
     * This field and fromFeatureName are set only by newInstance and live on this instance alone,
     * not in the arguments Bundle.
     */
    var resultCallback: ((List<BasicWorkSchedule>) -> Unit)? = null
    var fromFeatureName: String = ""

    companion object {
        /**
         * The staff data and the optional starting list go into arguments under the two EXTRA_KEY
         * keys. Callers should build the fragment here so the callback and feature name get set.
         */
        fun newInstance(
            list: ArrayList<BasicWorkSchedule>? = null,
            staffData: StaffLegacy,
            fromFeatureName: String,
            function: ((List<BasicWorkSchedule>) -> Unit)?
        ): BasicWorkScheduleDialogFragment {
            val fragment = BasicWorkScheduleDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA", staffData)
            bundle.putSerializable("EXTRA_KEY_DATA_LIST", list)
            fragment.arguments = bundle
            fragment.resultCallback = function
            fragment.fromFeatureName = fromFeatureName
            return fragment
        }
    }

    /**
     * While viewModel.isLoading is true, the user must confirm before the dialog closes; otherwise
     * it closes at once.
     */
    fun confirmDismiss() {
        if (viewModel.isLoading) {
            ConfirmDialog(
                requireContext(),
                getString(R.string.confirmLeaveMessage)
            ) { dismissFragment() }.show()
        } else {
            dismiss()
        }
    }

    fun dismissFragment() {
        dismiss()
    }

    /**
     * A null list skips the callback, but the dialog is still dismissed.
     */
    fun deliverResultAndDismiss(list: List<BasicWorkSchedule>?) {
        list?.let { resultCallback?.invoke(it) }
        dismiss()
    }

    /**
     * A null info opens the setting dialog for a new entry. The original info is kept in the
     * result lambda so replaceSchedule knows which entry the result takes the place of.
     */
    fun openSettingDialog(info: BasicWorkInfo? = null) {
        val fragment = BasicWorkSettingDialogFragment.newInstance(
            info,
            viewModel.toBasicWorkInfo(info),
            null
        ) { result ->
            applyWorkInfoUpdate(info, result)
        }
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    /**
     * updateHasSchedules runs after the change so that it sees the updated list.
     */
    fun applyWorkInfoUpdate(info: BasicWorkInfo?, result: BasicWorkInfo) {
        viewModel.replaceSchedule(info, result)
        viewModel.isEdited = true
        viewModel.updateHasSchedules()
    }

    /**
     * Nothing is removed unless the user accepts the confirm dialog.
     */
    fun confirmApplyList(list: List<BasicWorkSchedule>) {
        ConfirmDialog(requireContext(), getString(R.string.confirmRemoveMessage)) {
            applyScheduleList(list)
        }.show()
    }

    fun applyScheduleList(list: List<BasicWorkSchedule>) {
        viewModel.removeSchedules(list)
        viewModel.isEdited = true
        viewModel.updateHasSchedules()
    }

    fun showWorkInfoDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.WORK_INFO).show()
    }

    fun handleUiEvent(event: BasicWorkScheduleViewModel.ViewEvent) {
        when (event) {
            BasicWorkScheduleViewModel.ViewEvent.Cancel -> confirmDismiss()
            BasicWorkScheduleViewModel.ViewEvent.Confirm -> showWorkInfoDialog()
            // Save is handled nowhere in this fragment.
            BasicWorkScheduleViewModel.ViewEvent.Save -> {}
            is BasicWorkScheduleViewModel.ViewEvent.Dismiss -> openSettingDialog()
            is BasicWorkScheduleViewModel.ViewEvent.EditSchedule -> openSettingDialog(event.scheduledData)
            is BasicWorkScheduleViewModel.ViewEvent.RemoveSchedule -> confirmApplyList(event.scheduleData)
            is BasicWorkScheduleViewModel.ViewEvent.DismissDialogFragmentWithScheduleData -> deliverResultAndDismiss(event.scheduleData)
        }
    }

    override fun getFragmentId(): Int = FragmentIds.BASIC_WORK_SCHEDULE

    /**
     * Returning true consumes the back press, so only confirmDismiss decides whether the dialog
     * closes.
     */
    override fun onBackPressed(): Boolean {
        confirmDismiss()
        return true
    }

    override fun setupAdapter() {
    }

    override fun setupToolbar() {
    }

    override fun setupNavigation() {
    }

    override fun setupLayout() {
        val composeView = viewDataBinding.composeView
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            MaterialTheme {
                BasicWorkScheduleContent(
                    viewModel = viewModel,
                    isLeader = UserConfig.isLeaderMode
                )
            }
        }

        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it stops
        // along with the view.
        viewModel.eventFlow.observe(viewLifecycleOwner) { event ->
            handleUiEvent(event)
        }
    }
}
