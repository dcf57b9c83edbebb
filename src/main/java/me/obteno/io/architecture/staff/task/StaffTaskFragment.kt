/*
 * Hosts the staff task screen in Compose and turns one-shot events from its own view model into
 * dialogs, permission requests and navigation to other screens. setupLayout installs the screen
 * with two view models: this fragment's StaffTaskViewModel and a StaffViewModel scoped to the
 * parent fragment. It then observes taskLiveDataView and hands each non-null event to
 * handleViewState in the companion, which dispatches by event type to the instance methods.
 * Returning from document detail, a confirmed undo, resuming and becoming visible all act on the
 * shared parent view model, setting isTaskLoadingFlag and calling refresh or refreshCheckinTime.
 * Location-dependent items pass through handleLocationRequest, which may request location
 * permission instead of opening the item.
 */
package me.obteno.io.architecture.staff.task

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import androidx.activity.result.contract.ActivityResultContracts

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.text.AppUtils

import app.binding.ComposeBinding2

import android.os.Bundle

import app.datetime.DateTimeUtils

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds

import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.architecture.staff.MenuUsage
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.staff.task.compose.StaffTaskScreen
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonDialogFragment
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.NoticeData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskPSID
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.util.AnalysisLegacy
import unnamed.ShopLogger

import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * Field injection of documentNavigation runs through the Hilt_StaffTaskFragment base class, so
 * injected members are only usable once the fragment is attached.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class StaffTaskFragment : Hilt_StaffTaskFragment<ViewDataBinding, StaffTaskViewModel>(StaffTaskViewModel::class.java) {

    // Shared with the parent staff fragment
    private val staffViewModel: StaffViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Declared lateinit, so reading it before injection throws instead of returning null.
     */
    @Inject
    lateinit var documentNavigation: DocumentNavigation

    /**
     * Registered as a property initializer so registration happens before the fragment reaches
     * STARTED, as the Activity Result API requires. The result code and data are ignored: any
     * return from document detail reloads the shared task list.
     */
    private val documentDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        staffViewModel.isTaskLoadingFlag = true
        staffViewModel.refresh()
    }

    companion object {
        /**
         * Always sets an empty arguments bundle; nothing is read from it in this fragment.
         */
        fun newInstance(): StaffTaskFragment {
            val fragment = StaffTaskFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Sets the report group on the LGRFilter singleton before navigating, so the detail screen
         * opens within that group. It uses request code 1 and the temp flag true to resume the
         * temp-saved report passed in.
         */
        fun openLegoReportWithGroup(data: LGRTaskDetailData, fragment: StaffTaskFragment, report: LegoReport) {
            LGRFilter.getInstance().setReportGroupId(data.lgrgId)
            MenuUsage.recordUsage(MenuModel.LGR)
            AppNavigator.openLegoReportDetailForResultWithTemp(fragment.requireActivity(), 1, report, true)
        }

        /**
         * Same group and usage steps as openLegoReportWithGroup, but it builds a fresh LegoReport
         * from the task data instead of loading the temp save.
         */
        private fun openNewLegoReport(data: LGRTaskDetailData, fragment: StaffTaskFragment) {
            LGRFilter.getInstance().setReportGroupId(data.lgrgId)
            MenuUsage.recordUsage(MenuModel.LGR)
            AppNavigator.openLegoReportDetailForResult(fragment.requireActivity(), 1, LegoReport(data))
        }

        /**
         * Only a true result from the undo dialog resets the show-complete state and reloads;
         * false leaves the list untouched.
         */
        private fun handleUndoConfirmed(fragment: StaffTaskFragment, `is`: Boolean) {
            if (`is`) {
                fragment.staffViewModel.applyShowComplete(false)
                fragment.staffViewModel.isTaskLoadingFlag = true
                fragment.staffViewModel.refresh()
            }
        }

        /**
         * An ActivityNotFoundException, thrown when no settings screen can handle the intent, is
         * logged instead of crashing.
         */
        private fun openLocationSettings(fragment: StaffTaskFragment) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            try { // 위치 설정 화면으로 이동
                fragment.baseActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ShopLogger.logDebugMessage(e.toString())
            }
        }
        /**
         * Maps each StaffTaskEvent to one fragment action. Object events such as OpenJourneyPlan
         * are matched by identity, and data-carrying events are matched with is.
         */
        private fun handleViewState(fragment: StaffTaskFragment, event: StaffTaskViewModel.StaffTaskEvent)
        {
            when (event) {
                is StaffTaskViewModel.StaffTaskEvent.OpenUndoTaskReasonDialogFragment -> {
                    // Keeps the TaskData elements of the event's task list.
                    val taskList = event.tasks.filterIsInstance<TaskData>()
                    // If any element is not TaskData, the whole list is dropped rather than
                    // partially kept. For example, 3 tasks of which 2 are TaskData give an empty
                    // list to the dialog.
                    val safeList =
                        if (event.tasks.size != taskList.size) arrayListOf<TaskData>() else ArrayList(
                            taskList
                        )

                    fragment.showUndoReasonDialog(safeList, event.currentDate)
                }

                is StaffTaskViewModel.StaffTaskEvent.OpenTodoStaffResultActivity -> {
                    fragment.openTodoTask(event.data)
                }

                is StaffTaskViewModel.StaffTaskEvent.OpenNoticeDetailActivity -> {
                    fragment.openNotice(event.data)
                }

                is StaffTaskViewModel.StaffTaskEvent.OpenLGRDetailViewMode -> {
                    // View mode uses request code 0, which openLegoReport honours only when the
                    // report has a REPORT_ID.
                    fragment.openLegoReport(event.data, 0)
                }

                is StaffTaskViewModel.StaffTaskEvent.OpenLGRDetailUploadMode -> {
                    // Upload mode wraps the task detail in a new LegoReport and uses request code
                    // 1, which opens for any non-null report.
                    fragment.openLegoReport(LegoReport(event.lgrTaskDetailData), 1)
                }

                is StaffTaskViewModel.StaffTaskEvent.OpenLGRTempSaveDataOpenConfirmDialog -> {
                    fragment.showReportChoiceDialog(event.data, event.tempSaveData)
                }

                is StaffTaskViewModel.StaffTaskEvent.CheckLegoReportPlaceToSubmit -> {
                    // Routing depends on the task's placeToSubmit; see submitTask.
                    fragment.submitTask(event.lgrData)
                }

                StaffTaskViewModel.StaffTaskEvent.OpenJourneyPlan -> {
                    fragment.openJourneyPlan()
                }
                StaffTaskViewModel.StaffTaskEvent.ShowWorkplaceError -> {
                    fragment.showIconInfoDialog()
                }
                StaffTaskViewModel.StaffTaskEvent.WifiScanFailed -> {
                    fragment.showLocationSettingsDialog()
                }
                is StaffTaskViewModel.StaffTaskEvent.CheckGPSPermission -> {
                    // Goes through the permission check unless the data is a TaskPSID.
                    fragment.handleLocationRequest(event.data)
                }
                is StaffTaskViewModel.StaffTaskEvent.OpenDocumentTaskDetail -> {
                    fragment.openDocumentTaskDetail(event.taskId)
                }
                StaffTaskViewModel.StaffTaskEvent.MockLocationDetected -> {
                    fragment.showInfoDialog()
                }
            }
        }
    }

    /**
     * Passing documentDetailLauncher makes the return from document detail trigger the shared
     * refresh.
     */
    fun openDocumentTaskDetail(taskId: String) {
            documentNavigation.navigateDocumentTaskDetail(
                requireContext(),
                taskId,
                documentDetailLauncher
            )
    }

    private fun showInfoDialog(){
        InfoDialog(
            requireContext(),
            InfoDialog.DIALOG_TYPE.DEFAULT
        ).setMessageAndSub(getString(R.string.alertTitle), getString(R.string.mockLocationMessage), R.id.infoIcon)
            .show()
    }

    override fun getFragmentId(): Int {
        return FragmentIds.STAFF_TASK
    }

    override fun setupToolbar() {
    }

    override fun setupLayout() {
        // The cast assumes the inflated layout is ComposeBinding2; any other binding throws
        // ClassCastException here.
        val binding = viewDataBinding as ComposeBinding2
        val composeView: ComposeView = binding.composeView

        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.rootLayout.setPadding(0, AppUtils.getStatusBarHeight(requireContext()), 0, 0)
        binding.rootLayout.setBackgroundColor(requireContext().getColor(R.color.staffBackground))

        // Ties disposal of the composition to the view lifecycle, so a recreated fragment view
        // gets a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            MaterialTheme {
                StaffTaskScreen(viewModel, staffViewModel)
            }
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Null
        // events are skipped.
        viewModel.taskLiveDataView.observe(viewLifecycleOwner) { event ->
            event?.let { handleViewState(this, it) }
        }
    }



    override fun setupNavigation() {
    }

    override fun setupAdapter() {
    }

    /**
     * TaskPSID items open without any location check. For other data, the permission request
     * happens only when both fine and coarse location are denied; holding either one is enough to
     * proceed.
     */
    fun handleLocationRequest(data: Any?) {
        if (data is TaskPSID) {
            openTaskItem(data)
            return
        }
        if (ContextCompat.checkSelfPermission(
                baseActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                baseActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 2011. The method returns right after the request, so the item is not
            // opened in this call.
            ActivityCompat.requestPermissions(
                baseActivity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                2011
            )
            return
        }
        openTaskItem(data)
    }

    /**
     * Null data is ignored.
     */
    fun openTaskItem(data: Any?) {
        data?.let {
            if (it is LGRTaskDetailData) {
                // A today task shows its detail directly. For other days, only a state ending in
                // "1" fetches report detail data: "01" is fetched, "10" does nothing.
                if (it.isToday)
                    viewModel.showLgrTaskDetail(it)
                else if (it.state?.endsWith("1") == true) {
                    viewModel.getLegoReportDetailData(it)
                }
            } else if (it is TaskPSID){
                // The date passed on comes from calculateStartTime, not straight from the task's
                // currentDate.
                openTelnoLor(
                    viewModel.getFmTypeByTaskId(it.taskType),
                    it.categoryId,
                    viewModel.calculateStartTime(it, it.currentDate)
                )
            } else if (it is JPMapData){
                // A journey plan item only asks the view model for the current location.
                viewModel.getCurrentLocation()
            }
        }
    }

    /**
     * The dialog is added to the child fragment manager via AppUtils.showDialogIfAbsent, and its
     * boolean result goes to handleUndoConfirmed.
     */
    fun showUndoReasonDialog(taskList: ArrayList<TaskData>, selectedDate: DateTime?) {
        AppUtils.showDialogIfAbsent(
            childFragmentManager, TaskUndoReasonDialogFragment.newInstance(
                taskList, selectedDate
            ) { `is` ->
                handleUndoConfirmed(this, `is`)
            })
    }

    fun openTodoTask(todo: TodoTask) {
        AppNavigator.openTodoStaffResult(requireContext(), todo)
    }

    fun showLocationSettingsDialog() {
        // Confirming opens the system location settings; the confirm button uses the
        // go-to-settings text.
        ConfirmDialog(
            requireContext(),
            requireContext().getString(R.string.alertTitle),
            requireContext().getString(R.string.locationSettingsMessage),
            { openLocationSettings(this) }
        ).setConfirmTextRes(R.string.goToSettings)
            .show()
    }

    /**
     * A null categoryId returns before the analytics event is logged, so nothing is opened or
     * recorded.
     */
    fun openTelnoLor(type: FM_TYPE, categoryId: String?, selectedDate: DateTime?) {
        if (categoryId == null)
            return
        AnalysisLegacy.logFirebaseEvent("MenuTelnoLor")
        val data = Intent()
        data.putExtra("EXTRA_KEY_TYPE", type)
        data.putExtra("EXTRA_KEY_DATA_CATEGORY", categoryId)
        // The selected date is passed as an ISO-formatted string along with the current user
        // state.
        AppNavigator.openFmStaffOnDate(
            requireContext(),
            data,
            StaffFragment.getUserState(),
            DateTimeUtils.formatIsoDate(selectedDate)
        )
    }
    /**
     * Becoming visible always refreshes. Becoming hidden refreshes only while isUnStatus is true,
     * and always resets show-complete. For example, hidden=true with isUnStatus false gives no
     * refresh, only applyShowComplete(false).
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden || staffViewModel.isUnStatus.value) {
            staffViewModel.refresh()
        }
        if (hidden) {
            staffViewModel.applyShowComplete(false)
        }
    }

    /**
     * On resume only the check-in time is reloaded, with the loading flag raised first; the full
     * refresh comes from onHiddenChanged or activity results.
     */
    override fun onResume() {
        super.onResume()
        staffViewModel.isTaskLoadingFlag = true
        staffViewModel.refreshCheckinTime()
    }

    fun openJourneyPlan() {
        val data = Intent()
        // The journey plan opens on the date currently displayed by the shared parent view model.
        data.putExtra("EXTRA_KEY_DATE2", DateTimeUtils.formatIsoDate(staffViewModel.displayDate))
        AnalysisLegacy.logFirebaseEvent("MenuJourneyPlan")
        AppNavigator.openJourneyPlan(requireContext(), StaffFragment.getUserState(), data)
    }

     fun showIconInfoDialog() {
        InfoDialog(
            requireContext(),
            InfoDialog.DIALOG_TYPE.ICON
        ).setMessageAndSub(getString(R.string.workplaceErrorTitle), getString(R.string.workplaceErrorMessage), R.id.infoIcon)
            .show()
    }

    fun showReportChoiceDialog(data: LGRTaskDetailData, report: LegoReport) {
        // Confirm resumes the temp-saved report and cancel starts a new report from the task data.
        // Both record LGR usage and set the report group.
        ConfirmDialog(
            requireContext(),
            getString(R.string.tempSaveConfirmMessage),
            null
        ) { openLegoReportWithGroup(data, this, report) }
            .setCancelCallback { openNewLegoReport(data, this) }
            .setConfirmTextRes(R.string.loadTempSave)
            .setCancelTextRes(R.string.writeNewReport)
            .show()
    }

    fun openNotice(notice: NoticeData?) {
        // Usage is recorded before navigation, for any notice including null.
        MenuUsage.recordUsage(MenuModel.C2E)
        AppNavigator.openNoticeDetailForResultFromData(
            requireActivity(),
            notice,
            false
        )
    }

    private fun submitTask(data: LGRTaskDetailData) {
        // Reports to be submitted at the workplace are first checked by the view model. Any other
        // value opens the report detail with no extra data.
        if (data.placeToSubmit == "WORKPLACE") {
            viewModel.checkWorkplace(data)
        } else {
            viewModel.openLegoReportDetailActivity(data, null)
        }
    }

    fun openLegoReport(report: LegoReport?, request: Int) {
        // && binds tighter than ||, so the report opens only when it is non-null and either
        // request is 1, or request is 0 with a REPORT_ID. A request of 0 with a null REPORT_ID, or
        // any other code, opens nothing.
        if (report != null && (request == 0 && report.REPORT_ID != null || request == 1)) {
            LGRFilter.getInstance().reportGroupId = report.LGRG_ID
            MenuUsage.recordUsage(MenuModel.LGR)
            AppNavigator.openLegoReportDetailForResult(
                requireActivity(),
                request,
                report
            )
        }
    }


}
