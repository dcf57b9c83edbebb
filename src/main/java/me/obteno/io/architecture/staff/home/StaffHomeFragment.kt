package me.obteno.io.architecture.staff.home

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import app.binding.ComposeViewBinding
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.abnormal.reason.AbnormalReasonDialogFragment
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.staff.home.compose.StaffHomeScreen
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import org.joda.time.LocalDate
import prefs.PreferenceStore
import me.obteno.io.cps.R

/**
 * The staff home tab: StaffHomeScreen over the parent StaffFragment's StaffViewModel, and the
 * screens its cards and header open.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class StaffHomeFragment : Hilt_StaffHomeFragment<ComposeViewBinding, StaffHomeViewModel>(StaffHomeViewModel::class.java) {

    @Inject
    lateinit var documentNavigation: DocumentNavigation

    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    /**
     * Asks the main screen to show the tabs of the mode again. Kept only as a field, so a fragment
     * recreated by the system has it as null.
     */
    private var changeMode: (() -> Unit)? = null

    /** Shared with the parent StaffFragment and its other tabs. */
    private val staffViewModel: StaffViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupLayout() {
        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val unreadChatCount by staffViewModel.badgeCount.collectAsState()
                val locationVerificationViewModel: LocationVerificationViewModel = hiltViewModel()
                StaffHomeScreen(
                    viewModel = viewModel,
                    parentViewModel = staffViewModel,
                    locationVerificationViewModel = locationVerificationViewModel,
                    hasNewNotification = PreferenceStore.getInstance().getInt("DB_KEY_NEW_PUSH", 0) == 1,
                    navigateToWorkplaceDetailActivity = { workplaceId ->
                        workplaceNavigation.navigateWorkplaceDetailActivity(requireContext(), workplaceId)
                    },
                    unreadChatCount = unreadChatCount,
                    onAddMemoClick = { showAttendanceTrace() },
                )
            }
        }
    }

    override fun setupNavigation() {
        repeatOnStarted {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    StaffHomeViewModel.UiEvent.NotificationClick -> AppNavigator.openPush(requireContext())
                    StaffHomeViewModel.UiEvent.ChatClick -> AppNavigator.openChattingList(requireContext())
                }
            }
        }
        repeatOnStarted {
            viewModel.actionFlow.collect { action -> handleAction(action) }
        }
    }

    private fun handleAction(action: StaffHomeViewModel.StaffHomeAction) {
        when (action) {
            StaffHomeViewModel.StaffHomeAction.OpenAttendance -> AppNavigator.openAttendance(requireContext())
            StaffHomeViewModel.StaffHomeAction.TodaySchedule ->
                scheduleNavigation.navigateScheduleCalendarActivity(requireContext(), null)
            is StaffHomeViewModel.StaffHomeAction.SubmitAttendanceAction -> {
                // The abnormal-attendance card asks for the reason the client wants: for the check
                // the server punched out, else for the work days gone by without a check; once it
                // is given the home loads the state again.
                val state = staffViewModel.userState.value
                val dialog = if (action.isAutoPunchOutEnabled) {
                    AbnormalReasonDialogFragment.create(AbnormalType.AutoPunchOut, state?.checkId, punchDate = state?.quittingTime) { staffViewModel.requestLoadUserState() }
                } else {
                    AbnormalReasonDialogFragment.create(AbnormalType.NotAttendance, scheduleList = staffViewModel.attendances?.let { ArrayList(it) }) { staffViewModel.requestLoadUserState() }
                }
                AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
            }
            is StaffHomeViewModel.StaffHomeAction.LocationCheckToggle ->
                AppNavigator.openAttendanceCheck(requireContext())
            is StaffHomeViewModel.StaffHomeAction.SelectTaskTypeAction -> {
                staffViewModel.setCurrentTaskFocus(action.taskType)
                staffViewModel.updatePageIndex(1)
            }
        }
    }

    private fun showAttendanceTrace() {
        val userId = Account.getLoginUser()?.UserId ?: return
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            AttendanceTraceDialogFragment.newInstance(LocalDate.now().toString(), userId)
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshHome()
    }

    companion object {
        fun newInstance(changeMode: () -> Unit) = StaffHomeFragment().apply {
            arguments = bundleOf()
            this.changeMode = changeMode
        }
    }
}
