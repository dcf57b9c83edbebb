/*
 * Shows a list of calendar entries in a dialog and turns events from its ViewModel into either a
 * result for the caller or a popup. The companion factory puts the entries in the arguments and
 * keeps the result callback in a field. The base class calls the setup hooks: setupAdapter
 * connects the list to the ViewModel, and setupNavigation subscribes to five LiveData streams. The
 * callback receives (true, null) on confirm, (false, time) on a date pick and (false, null) on
 * cancel, and the dialog dismisses itself after each of these.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.request.adapter.ScheduleRequestAdapter
import attendance.popup.AttendanceCloseAlertPopupContent
import attendance.popup.AttendanceCloseInfo
import app.binding.ScheduleRequestBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.scheduleV2.data.CalendarData
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import modal.ScheduleValidationFailedContent
import org.joda.time.DateTime
import app.resources2.StringIds
import app.util.format
import util2.parseDateTime
import validation.toUiModel
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ScheduleRequestDialogFragment @Inject constructor() :
    Hilt_ScheduleRequestDialogFragment<ScheduleRequestBinding, ScheduleRequestViewModel>(ScheduleRequestViewModel::class.java) {

    companion object {
        /**
         * The list must be an ArrayList so it can go into the Bundle with putSerializable under
         * "EXTRA_KEY_DATA_LIST". The callback is set on the instance directly and does not go into
         * the Bundle.
         */
        fun newInstance(requestItems: ArrayList<CalendarData>, onResult: (Boolean, DateTime?) -> Unit): ScheduleRequestDialogFragment {
            val dialog = ScheduleRequestDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_DATA_LIST", requestItems)
            dialog.arguments = bundle
            dialog.onResult = onResult

            return dialog
        }
    }

    private lateinit var adapter: ScheduleRequestAdapter

    /**
     * This stays null unless newInstance set it, and then the ?.invoke calls below do nothing.
     */
    private var onResult: ((Boolean, DateTime?) -> Unit)? = null

    /**
     * Gives the base viewModel a typed name for the adapter and the observers.
     */
    val scheduleViewModel: ScheduleRequestViewModel
        get() = viewModel

    /**
     * Used for both the toolbar close button and cancel, and reports no date.
     */
    fun onCancelClick(view: View?) {
        onResult?.invoke(false, null)
        dismiss()
    }

    /**
     * Reports success with no date, so the caller can tell it apart from a date pick.
     */
    fun onConfirmClick(allowExhaustLeave: String) {
        onResult?.invoke(true, null)
        dismiss()
    }

    /**
     * The result flag is false here as well, so callers tell a date pick from a cancel only by the
     * non-null time.
     */
    fun onDateSelected(time: DateTime) {
        onResult?.invoke(false, time)
        dismiss()
    }

    /**
     * The popup is not cancelable, and this fragment is not dismissed. If toUiModel returns null,
     * the dialog opens with empty content.
     */
    private fun showValidCheckPopup(result: ScheduleValidCheckResult) {
        ComposeConfirmDialog(
            activity = requireActivity(),
            cancelable = false,
            content = {
                val uiModel = result.toUiModel()
                if (uiModel != null) {
                    val horizontal = 28.dp
                    val vertical = 32.dp
                    ScheduleValidationFailedContent(
                        modifier = Modifier.padding(horizontal, vertical),
                        uiModel = uiModel,
                        hasMaternityProblem = result.hasMaternityProblem(),
                    )
                }
            },
        ).show()
    }

    /**
     * Opens the guide in a web view using a relative path and a localized title.
     */
    private fun openDayOffGuide(unit: Unit) {
        AppNavigator.openWebView(
            requireContext(),
            "/dv2/webview/guides/chanel-dayoff",
            getString(R.string.dayOffGuideTitle)
        )
    }

    private fun showCloseExecutionsPopup(list: List<CLOSE_EXECUTIONS>) {
        // Each of the three dates is parsed and reformatted on its own. A date that does not parse
        // becomes an empty string, so its entry is still shown.
        val dataList = list.map {
            AttendanceCloseInfo(
                startDate = it.START_DATE.parseDateTime()?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) } ?: "",
                endDate = it.END_DATE.parseDateTime()?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) } ?: "",
                closeDate = it.CLOSE_DATE.parseDateTime()?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) } ?: ""
            )
        }
        // Not cancelable, like the validation popup, and it leaves this fragment open.
        ComposeConfirmDialog(
            activity = requireActivity(),
            cancelable = false,
            content = {
                val horizontal = 28.dp
                val vertical = 32.dp
                AttendanceCloseAlertPopupContent(
                    modifier = Modifier.padding(horizontal, vertical),
                    type = AttendanceCloseAlertPopupType.SCHEDULE_REQUEST,
                    closeInfoList = dataList
                )
            },
        ).show()
    }

    override fun getFragmentId(): Int {
        return FragmentIds.SCHEDULE_REQUEST_DIALOG
    }

    override fun setupToolbar() {}

    override fun setupLayout() {

    }

    /**
     * The adapter is created only when the binding already has a viewModel set. Otherwise the
     * recycler view gets no adapter.
     */
    override fun setupAdapter() {
        val binding: ScheduleRequestBinding = viewDataBinding
        if (binding.viewModel != null) {
            adapter = ScheduleRequestAdapter(scheduleViewModel)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun setupNavigation() {
        val binding: ScheduleRequestBinding = viewDataBinding
        // The toolbar close button counts as a cancel.
        binding.toolbar.setOnCloseClickListener {
            onCancelClick(it)
        }

        // Observed with viewLifecycleOwner, so this observer is removed when the view is
        // destroyed, not kept until the fragment is destroyed.
        scheduleViewModel.scheduleErrors.observe(viewLifecycleOwner) {
            // Every emission on this stream ends the dialog with a confirmed result.
            onConfirmClick(it)
        }
        // Each selected date is passed straight to the caller, and then the dialog closes.
        scheduleViewModel.dateSelection.observe(viewLifecycleOwner) {
            onDateSelected(it)
        }

        // Validation failures open a popup on top of this dialog rather than closing it.
        scheduleViewModel.validResult.observe(viewLifecycleOwner) {
            showValidCheckPopup(it)
        }

        // Also bound to the view lifecycle, like scheduleErrors
        // above.
        scheduleViewModel.requestState.observe(viewLifecycleOwner) {
            // Every emission on requestState opens the day-off guide, whatever value it carries.
            openDayOffGuide(it)
        }

        // Each emitted list is shown in one popup that lists every close period it contains.
        scheduleViewModel.closeExecutions.observe(viewLifecycleOwner) {
            showCloseExecutionsPopup(it)
        }
    }
}
