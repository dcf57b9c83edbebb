/*
 * Shows a scrollable list whose rows are bound to PushViewModel, and turns the view model's many
 * LiveData events into navigation: opening screens, dialogs, URLs or an activity. The list is
 * built in setupAdapter around the binding's view model. setupLayout then redraws single rows when
 * the view model reports a selected index. setupToolbar wires back (finish the activity) and the
 * right-hand action (updateAllNotifications). setupNavigation observes every event stream against
 * the view lifecycle. Location-check events are routed through goLocation, which asks the view
 * model whether the call is still usable before showing either a dialog or a verification screen.
 */
package me.obteno.io.architecture.push

import app.attendance.trace2.LocationCheckCall
import app.text.AppUtils
import app.binding.PushBinding
import app.resources2.StringIds
import app.util.ServerClock
import util2.parseDateTime
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import prefs.PreferenceStore
import list.PushListAdapter

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.createViewModelLazy
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusDialogFragment
import me.obteno.io.architecture.leave.reminder.leader.request.LeaveReminderNeedRequestDialogFragment
import me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.staff.menu.myprofile.MyProfileDialogFragment
import me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationViewModel
import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.data.G.BOARD
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.net.data.NoticeData
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.cps.R

/**
 * Injected by Hilt; the superclass is given PushViewModel::class.java and PushBinding, which is
 * what types the viewModel and viewDataBinding used throughout.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class PushFragment :
    Hilt_PushFragment<PushBinding, PushViewModel>(PushViewModel::class.java) {
    /**
     * Filled in by Hilt injection, so these must not be read before the fragment has been
     * attached.
     */
    @Inject lateinit var legacyFeatureNavigation: LegacyFeatureNavigation
    @Inject lateinit var approvalNavigation: ApprovalNavigation
    @Inject lateinit var documentNavigation: DocumentNavigation
    /**
     * Assigned only in setupAdapter, and only when the binding's viewModel is non-null; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PushListAdapter

    /**
     * Constant id for this screen, read by the base fragment.
     */
    override fun getFragmentId(): Int = FragmentIds.PUSH

    /**
     * Redraws just the row at the emitted index, e.g. an emission of 3 rebinds row 3 only, leaving
     * the rest of the list alone. A null emission throws at !!, and the adapter must already be
     * assigned when the first value arrives.
     */
    override fun setupLayout() {
        viewModel.selectedIndexLive.observe(this) {
            adapter.notifyItemChanged(it!!)
        }
    }

    /**
     * The adapter shares the very view model held by the binding; if the binding has none, no
     * adapter is created or attached.
     */
    override fun setupAdapter() {
        viewDataBinding.viewModel?.let {
            adapter = PushListAdapter(it)
            viewDataBinding.recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.iconView)
        }
    }

    /**
     * Back finishes the whole hosting activity rather than popping this fragment; the right action
     * asks the view model to update every notification in one call.
     */
    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { baseActivity.finish() }
        viewDataBinding.toolBar.setRightClickListener { viewModel.updateAllNotifications() }
    }

    /**
     * The two view models are requested as lazies and are not resolved here. They are handed to
     * LocationVerificationScreen, so they are only created if that screen reads them.
     */
    fun goLocation(call: LocationCheckCall) {
        val checkLocationViewModel = createViewModelLazy(
            WorkplaceNotFoundCheckLocationViewModel::class,
            PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure(this),
            PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure2(null, this),
            PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure3(this)
        )
        val locationVerificationViewModel = createViewModelLazy(
            LocationVerificationViewModel::class,
            PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure4(this),
            PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure5(null, this),
            PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure6(this)
        )
        // The server decides availability for this callId; when it answers false the callback
        // returns and nothing is shown.
        viewModel.requestLocationCheck(call.callId) { available ->
            if (!available) return@requestLocationCheck
            // Past the end time: only a dialog is shown, no verification screen
            if (ServerClock.now().isAfter(call.replyTakenLimitDt.parseDateTime())) {
                ComposeConfirmDialog(
                    requireActivity(), false, content = { LocationVerificationDialogContent(call)(it) }
                ).show()
                // Without this return the verification screen would open on top of the
                // expired-call dialog.
                return@requestLocationCheck
            }
            // Shown through the child fragment manager, so the screen belongs to this fragment. It
            // receives the call, this fragment and both lazy view models.
            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                ComposeConvertDialogFragment.create(
                    content = {
                        LocationVerificationScreen(
                            call, this, locationVerificationViewModel, checkLocationViewModel
                        )(it)
                    }
                )
            )
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again when the view is recreated. Handlers that use !! require the event value to
     * be non-null.
     */
    override fun setupNavigation() {
        with(viewModel) {
            statusCodeLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openTodoLeaderResultDetail(baseActivity, it!!)
            })

            attendanceStatusLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // Sets this preference flag to true before opening the approval place;
                // actionTypeLive opens the same screen without writing it.
                PreferenceStore.getInstance().putBoolean("DB_KEY_PERSONALIZATION_APPROVAL_STEP", true)
                AppNavigator.openApprovalPlace(requireContext(), it!!)
            })

            urlLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.openUrl(requireContext(), it)
            })

            c2eDetailLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // The NoticeData passed on carries only the target id and type; the management
                // value goes as a separate argument.
                AppNavigator.openNoticeDetailForResultFromData(baseActivity, NoticeData().also { notice ->
                    notice.C2E_ID = it.targetId
                    notice.C2E_TYPE = it.type
                }, it.management)
            })

            approvalDelegateLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                approvalNavigation.navigateApprovalDelegateDetail(requireContext(), it!!)
            })

            documentTaskLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                documentNavigation.navigateDocumentTaskDetail(requireContext(), it!!)
            })

            todoLeaderResultLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openTodoLeaderResultDetailWithAction(
                    requireContext(), it.todoWork, it.todoTaskResult, it.isComment)
            })

            userDetailLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openUserDetailAtTab(requireContext(), it.staffData, it.index)
            })

            todoStaffResultLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openTodoStaffResultWithAction(requireContext(), it.todoTask, it.comment)
            })

            disallowedFlagLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openSurveyNotice(requireContext(), it!!)
            })

            eDocDetailLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                documentNavigation.navigateDocumentDetail(requireContext(), it.documentId, it.userName)
            })

            refreshEventLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, ScheduleChangeHistoryDialogFragment.newInstance()
                )
            })

            leaveReminderEventLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, LeaveReminderStatusDialogFragment.newInstance()
                )
            })

            approvalDetailLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, ApprovalLeaveReminderDialogFragment.newInstance(it!!)
                )
            })

            leaveReminderRequestLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // Start and end are both the current server time with only the year replaced. For
                // example, "2023" gives two identical dates in 2023 on today's month and day. A
                // non-numeric value throws NumberFormatException, and the trailing callback does
                // nothing.
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, LeaveReminderNeedRequestDialogFragment.newInstance(
                        DateSelectDialog.TYPE.YEAR,
                        ServerClock.now().withYear(it!!.toInt()),
                        ServerClock.now().withYear(it.toInt())) { }
                )
            })

            locationCheckLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // Rebuilds the event as a LocationCheckCall: replyLimitMinutes is narrowed to Int,
                // and isUseFaceAuth is turned into a Boolean by AppUtils.isStringOne.
                goLocation(
                    LocationCheckCall(
                        it.callId, it.callDt, it.replyLimitMinutes.toInt(), it.replyTakenLimitDt,
                        AppUtils.isStringOne(it.isUseFaceAuth)
                    )
                )
            })

            dashboardGuideLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, DashboardGuideDialogFragment.create(it.type, it.guideItem))
            })

            profileFocusLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, MyProfileDialogFragment.newInstance(it) {})
            })

            todoTaskCommentLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // CommentActivity is started with comment type TD and the task id as extras.
                val intent = Intent(baseActivity, CommentActivity::class.java)
                intent.putExtra("EXTRA_KEY_TYPE", ContentsType.TD)
                intent.putExtra("EXTRA_KEY_ID", it.taskId)
                startActivity(intent)
            })

            traceRecordLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // Full staff data takes precedence and is converted with toUser. Otherwise the
                // bare userId is used, and when both are null no dialog opens.
                val user = it.staffData
                if(user != null) {
                    AppUtils.showFragmentIfAbsent(
                        childFragmentManager, AttendanceTraceDialogFragment
                            .newInstanceWithUser(it.date, user.toUser())
                    )
                } else {
                    it.userId?.let { id ->
                        AppUtils.showFragmentIfAbsent(
                            childFragmentManager, AttendanceTraceDialogFragment
                                .newInstance(it.date, id)
                        )
                    }
                }
            })

            meetingTargetLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openMeetingWebView(requireContext(), it)
            })

            foodNoticeTargetLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openFoodNoticeForId(requireContext(), it)
            })

            staffFragmentLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openJourneyPlan(requireContext(), it, null)
            })

            targetIdLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // The target id travels in the fragment arguments under EXTRA_KEY_DATA. This
                // dialog goes through showDialogIfAbsent rather than showFragmentIfAbsent.
                val bundle = Bundle().also { args ->
                    args.putString("EXTRA_KEY_DATA", it)
                }
                AppUtils.showDialogIfAbsent(
                    childFragmentManager, FaceWarningFragment.newInstance(bundle)
                )
            })

            historyEventLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openMyWorkHistory(requireContext())
            })

            boardParamLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // Only POST_DETAIL is handled; any other fragment type is ignored without
                // feedback.
                when(it.type) {
                    BOARD.FRAGMENT_TYPE.POST_DETAIL -> {
                        val action = it.action
                        // With an action present, the category form is used with null in the third
                        // argument; without one, the post is opened by id alone.
                        if(action != null) {
                            AppNavigator.openBoardWithCategory(
                                requireActivity(), it.data, null, BOARD.FRAGMENT_TYPE.POST_DETAIL, action
                            )
                        } else{
                            AppNavigator.openBoardForId(requireActivity(), it.data, BOARD.FRAGMENT_TYPE.POST_DETAIL)
                        }
                    }
                    else -> {}
                }
            })

            targetDataLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openTamDetailForResult(baseActivity, it)
            })

            legoReportParamLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // The report and action are the only variable arguments; 0, false and -1 are
                // passed unchanged on every event.
                AppNavigator.openLegoReportDetailForResultWithTemp(
                    baseActivity, 0, it.report, false, -1, it.action)
            })

            actionTypeLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openApprovalPlace(requireContext(), it!!)
            })

            staffDetailLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                // Only a true value shows the info dialog; false is ignored. The dialog closes
                // itself on click.
                if (it) {
                    val dialog = InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
                    dialog.setMessageSubAndIcon(
                        getString(R.string.infoDialogTitle), getString(R.string.infoDialogMessage), null)
                    dialog.setClickListener { dialog.dismiss() }
                    dialog.show()
                }
            })

            completedFlagLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openOvertime(requireContext(), it!!)
            })

            leaveApprovalLive.observe(viewLifecycleOwner, ObserverFunctionAdapter {
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, ApprovalLeaveDialogFragment.newInstance(it!!, ApprovalMode.COMPLETE)
                )
            })

            leaveReminderLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openLeaveReminderForResult(baseActivity, it)
            })

            taskApprovalLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, ApprovalLeaveDialogFragment.newInstance(it!!, ApprovalMode.STAFF))
            })

            attendanceCheckFlagLive.observe(viewLifecycleOwner, ObserverFunctionAdapter{
                AppNavigator.openAttendanceCheck(requireContext())
            })
        }
    }

    companion object {
        /**
         * Always attaches an empty Bundle, so arguments is non-null from creation.
         */
        fun newInstance(): PushFragment {
            val fragment = PushFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
