/*
 * Runs a schedule-editing dialog: a calendar and a list adapter both draw from one shared
 * ScheduleCustomViewModel, and each user action goes to that view model. The fragment observes the
 * view model's LiveData triggers and opens the matching picker, search or code dialog for each.
 * Code picks come back through onActivityResult, and time and workplace picks come back through
 * callbacks, each feeding a view model handler. When the view model emits the finished schedule,
 * the fragment hands it to baseTool as an OK result for REQUEST_ID_SCHEDULE and then closes.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import app.datetime.ServerTimeSync
import app.leave2.ArgumentDialogFragment
import app.text.AppUtils
import timepicker.IOMultiTime
import timepicker.IORestTime
import listener.BackPressListener
import schedule.list.ScheduleAdapter
import widget.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.CodeData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * The view model instance comes from the base class, which is given
 * ScheduleCustomViewModel::class.java, and the scheduleViewModel getter casts it back to that
 * type.
 */
@AndroidEntryPoint
class ScheduleCustomDialogFragment @Inject constructor() : ScheduleCustomDialogBase(ScheduleCustomViewModel::class.java) {
    lateinit var adapter: ScheduleAdapter
    /**
     * Optional hook that dismiss() calls before the dialog closes.
     */
    var dismissHandler: BackPressListener? = null

    private val scheduleViewModel: ScheduleCustomViewModel
        get() = viewModel as ScheduleCustomViewModel

    override val fragmentId: Int
        get() = FragmentIds.SCHEDULE_CUSTOM

    /**
     * The adapter is created and attached only when the binding's dialog variable is set, and
     * refreshLiveData reads adapter.
     */
    override fun setupAdapter() {
        if (viewDataBinding.dialog != null) {
            adapter = ScheduleAdapter(scheduleViewModel)
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {
        viewDataBinding.apply {
            val actionTextView = viewDataBinding.divider.findViewById<IOTextView>(R.id.action)
            prevButton.setOnClickListener {
                // toggleFlag() returns the new state, which picks the end-side drawable: true
                // shows ic_toggle_on and false shows ic_toggle_off.
                if (scheduleViewModel.toggleFlag()) {
                    prevButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        design.R.drawable.ic_toggle_on,
                        0
                    )
                } else {
                    prevButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        design.R.drawable.ic_toggle_off,
                        0
                    )
                }
            }

            scheduleViewModel.calendarLiveData.observe(this@ScheduleCustomDialogFragment) {
                calendarView.setData(it)
            }

            // Both the calendar data and the selected dates are pushed through the same setData
            // call, so whichever emits last is what the calendar holds.
            scheduleViewModel.selectedDatesLiveData.observe(this@ScheduleCustomDialogFragment) {
                calendarView.setData(it)
            }

            scheduleViewModel.saveEnabledLiveData.observe(this@ScheduleCustomDialogFragment) {
                actionTextView.isEnabled = it
            }

            scheduleViewModel.refreshLiveData.observe(this@ScheduleCustomDialogFragment) {
                // A valid row index refreshes just that row; anything else triggers a full
                // refresh. For example, with 5 rows, 2 updates row 2, while -1 or 7 redraws
                // everything.
                if (it > -1 && adapter.currentList.size > it) {
                    adapter.notifyItemChanged(it)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }

            viewDataBinding.calendarView.setListener(scheduleViewModel)
            // Save starts disabled and is enabled only once saveEnabledLiveData emits true.
            actionTextView.isEnabled = false
            actionTextView.setOnClickListener {
                scheduleViewModel.onSaveClicked()
            }
        }
    }

    override fun setupNavigation() {
        scheduleViewModel.studyTriggerLiveData.observe(this) {
            val bundle = Bundle()
            // The trigger's tag, if present, must be a String, and it is passed as the currently
            // selected value.
            it.tag?.let { k -> bundle.putString(EXTRA_KEY_DATA, k as String) }

            val dialog = ArgumentDialogFragment.newInstance(bundle)
            // This request code sends the picked CodeData to onHolidayTypeSelected in
            // onActivityResult.
            dialog.setTargetFragment(this@ScheduleCustomDialogFragment, REQUEST_ID_HOLIDAY_TYPE)
            AppUtils.showDialogIfAbsent(requireFragmentManager(), dialog)
        }

        scheduleViewModel.restTriggerLiveData.observe(this@ScheduleCustomDialogFragment) {
            val bundle = Bundle().apply {
                putString(EXTRA_KEY_TYPE, "LEADER")
                putString(EXTRA_KEY_USER_DATA, scheduleViewModel.getStaff()?.UserId)
                // The code list is attached only when it has entries, so an empty or null list
                // leaves the key absent.
                if (!scheduleViewModel.codeListValue.isNullOrEmpty()) {
                    putSerializable(EXTRA_KEY_DATA_LIST, scheduleViewModel.codeListValue)
                }

                if (it.tag != null) {
                    putString(EXTRA_KEY_DATA, it.tag as String)
                }
            }

            val dialog = ArgumentDialogFragment.newInstance(bundle)
            // This request code sends the picked CodeData to onLeaveCodeSelected in
            // onActivityResult.
            dialog.setTargetFragment(this@ScheduleCustomDialogFragment, REQUEST_ID_LEADER_CODE)
            AppUtils.showDialogIfAbsent(requireFragmentManager(), dialog)
        }

        scheduleViewModel.templateTriggerLiveData.observe(this@ScheduleCustomDialogFragment) {
            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                ComposeConvertBottomDialog.create(
                    requireActivity(
                    )
                ) { dismiss ->
                    IOMultiTime(
                        title = it.title.toString().replace("*", ""),
                        startTime = it.start ?: ServerTimeSync.now.withTime(10, 0, 0, 0),
                        endTime = it.end ?: ServerTimeSync.now.withTime(11, 0, 0, 0),
                        selectType = if (it.isEnabled) IOMultiTimeSelectType.START else IOMultiTimeSelectType.END,
                        onDismiss = { dismiss() },
                        submitEvent = { start, end ->
                            dismiss()
                            when (it.type) {
                                // The picked range is routed by item type: 4 sets the work range
                                // and 5 sets the study range. Any other type just closes the
                                // picker without changing anything.
                                4 -> {
                                    scheduleViewModel.onWorkRangeChanged(start, end)
                                }
                                5 -> {
                                    scheduleViewModel.onStudyRangeChanged(start, end)
                                }
                            }
                        }
                    )
                })
        }

        scheduleViewModel.restItemLiveData.observe(this@ScheduleCustomDialogFragment) {
            // The tag is used as the initial time only when it is a DateTime; otherwise the picker
            // starts at midnight of the current server day.
            val restTime = it.tag.let { t -> if (t is DateTime) t else null }
            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                ComposeConvertBottomDialog.create(requireActivity()) { dismiss ->
                    IORestTime(
                        title = it.title.toString().replace("*", ""),
                        initTime = restTime ?: ServerTimeSync.now.withTime(0, 0, 0, 0),
                        onDismiss = { dismiss() },
                        submitEvent = { restTime ->
                            dismiss()
                            scheduleViewModel.onBreakTimeChanged(
                                restTime
                            )
                        }
                    )
                })
        }

        scheduleViewModel.workplaceTriggerLiveData.observe(this@ScheduleCustomDialogFragment) {
            // The callback result is cast to WorkplaceLegacy, so this search must return that
            // type.
            val item = SearchItem(SearchType.PLACE(true, false))
            val dialog = SearchDialogFragment.create(item)
            dialog.setCallback { data ->
                scheduleViewModel.onWorkplaceSelected(data as WorkplaceLegacy)
            }

            AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
        }

        scheduleViewModel.resultLiveData.observe(this@ScheduleCustomDialogFragment) {
            InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(
                    getString(design.R.string.schedule_result_title),
                    getString(design.R.string.schedule_result_message),
                    design.R.drawable.ic_info_dialog,
                )
                .show()
        }

        // The finished schedule goes out as an Intent extra under EXTRA_KEY_SCHEDULE with
        // RESULT_OK. dismiss() runs afterwards, so dismissHandler fires after the result is
        // delivered.
        scheduleViewModel.submitLiveData.observe(this@ScheduleCustomDialogFragment) {
            val intent = Intent().apply {
                putExtra(EXTRA_KEY_SCHEDULE, it)
            }

            baseTool.onActivityResult(REQUEST_ID_SCHEDULE, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnBackClickListener {
            dismiss()
        }
    }

    /**
     * The handler is notified before super.dismiss(), which covers the back button, the toolbar
     * and the submit path alike.
     */
    override fun dismiss() {
        dismissHandler?.onDismiss()
        super.dismiss()
    }

    /**
     * Only the two code-picker request codes are handled, and only when the result carries
     * EXTRA_KEY_DATA. resultId is not checked, and a null result is ignored.
     */
    override fun onActivityResult(requestId: Int, resultId: Int, result: Intent?) {
        if (requestId == REQUEST_ID_HOLIDAY_TYPE && result?.hasExtra(EXTRA_KEY_DATA) == true) {
            val data = result.getSerializableExtra(EXTRA_KEY_DATA) as CodeData
            scheduleViewModel.onHolidayTypeSelected(data)
        } else if (requestId == REQUEST_ID_LEADER_CODE && result?.hasExtra(EXTRA_KEY_DATA) == true) {
            val data = result.getSerializableExtra(EXTRA_KEY_DATA) as CodeData
            scheduleViewModel.onLeaveCodeSelected(data)
        }
    }

    override fun onCreate(state: Bundle?) {
        // The status bar colour is assigned before super.onCreate runs.
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(state)
    }

    companion object {
        /**
         * Bundle and Intent keys shared by the outgoing dialogs and the returned results.
         */
        private const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"
        private const val EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE"
        private const val EXTRA_KEY_USER_DATA = "EXTRA_KEY_USER_DATA"
        private const val EXTRA_KEY_DATA_LIST = "EXTRA_KEY_DATA_LIST"
        private const val EXTRA_KEY_SCHEDULE = "EXTRA_KEY_SCHEDULE"

        // Request codes for results delivered back to this fragment or its host
        private const val REQUEST_ID_HOLIDAY_TYPE = 8827
        private const val REQUEST_ID_LEADER_CODE = 8826
        private const val REQUEST_ID_SCHEDULE = 8824
    }
}
