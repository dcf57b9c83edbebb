/*
 * Shows a full-screen dialog whose content is the attendance trace edit Compose screen. Callers
 * build it through newInstance, which puts the user, mode, date and schedule into the arguments
 * and stores the success callback on the fragment. onCreateView hands the view model and four
 * callbacks to the route. Those callbacks close the dialog, open the schedule calendar under
 * login-role checks, open the overtime screen for a date, or report success. onViewCreated then
 * pads the root for system bars and the keyboard.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit

import app.binding.ComposeBinding2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import resources.R

import me.obteno.io.architecture.ext.isLeader
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.attendanceTraceEditRoute
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.util.FuncSet

import org.joda.time.DateTime

/**
 * Generic arguments tie the base class to the compose binding and to the view model class it is
 * given.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
public class AttendanceTraceEditDialogFragment : Hilt_AttendanceTraceEditDialogFragment<ComposeBinding2, AttendanceTraceEditViewModel>(AttendanceTraceEditViewModel::class.java) {

    companion object {
        fun newInstance(
            user: User,
            mode: EditMode,
            date: DateTime,
            scheduleData: ScheduleData,
            onEditSuccess: () -> Unit,
        ): AttendanceTraceEditDialogFragment {
            val fragment = AttendanceTraceEditDialogFragment()
            // The callback goes on the field rather than into the bundle, because a lambda is not
            // stored as an argument.
            fragment.onEditSuccess = onEditSuccess
            fragment.arguments = bundleOf(
                "EXTRA_KEY_USER_ID" to user,
                "EXTRA_KEY_MODE" to mode,
                "EXTRA_KEY_DATE" to date,
                "EXTRA_KEY_SCHEDULE" to scheduleData
            )
            return fragment
        }
    }

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    /**
     * Defaults to a no-op, so the route always receives a callable onSuccess.
     */
    private var onEditSuccess: () -> Unit = {}

    private fun showDate(dateTime: DateTime) {
        AppNavigator.openOvertimeOnDate(requireContext(), dateTime)
    }

    private fun navigateToSchedule(user: User, dateTime: DateTime) {
        val isSelf = user.userId == Account.getLoginUser().UserId
        val isLeaderLogin = Account.isLeaderMode()
        val isLeaderUser = Account.getLoginUser().isLeader()
        // Outside leader mode, a non-leader may only open their own schedule
        if (isLeaderLogin.not() && isSelf.not() && isLeaderUser.not()) return
        // Reached when leader mode is on, the viewer is a leader, or the target is the viewer. The
        // viewer's own calendar outside leader mode opens with only the work policy, so the user
        // and date are dropped.
        if (isSelf && isLeaderLogin.not()) {
            scheduleNavigation.navigateScheduleCalendarActivity(
                requireContext(),
                FuncSet.getWorkPolicy()
            )
            return
        }
        // For example, with leader mode on and the target being the viewer, this branch runs and
        // passes both the user and the date.
        scheduleNavigation.navigateScheduleCalendarActivity(
            requireContext(),
            user = user,
            date = dateTime
        )
    }

    /**
     * The remaining setup hooks are no-ops because all UI comes from the Compose content.
     */
    override fun getFragmentId() = FragmentIds.ATTENDANCE_TRACE_EDIT

    override fun setupToolbar() = Unit

    override fun setupAdapter() = Unit

    override fun setupLayout() = Unit

    override fun setupNavigation() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style must be fixed before its dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called for its side effects; the view it returns is ignored and the binding root is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        viewDataBinding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    attendanceTraceEditRoute(
                        viewModel = viewModel,
                        onCancel = { dismiss() },
                        onNavigateCalendar = { user, dateTime ->
                            navigateToSchedule(user, dateTime)
                        },
                        onNavigateDate = {
                            showDate(it)
                        },
                        onSuccess = onEditSuccess,
                    )
                }
            }
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the window draw behind the system bars, so the padding set below is what keeps
            // content visible.
            dialog?.window?.setDecorFitsSystemWindows(false)
            // Keep the content clear of the status bar and of the keyboard or navigation bar
            viewDataBinding.root.setOnApplyWindowInsetsListener { _, insets ->
                val topInset = insets.getInsets(WindowInsets.Type.statusBars()).top

                val imeInset = insets.getInsets(WindowInsets.Type.ime()).bottom

                val navInset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // For example, with the keyboard closed the IME inset is 0 and a 48px nav inset is
                // used; once it opens, an IME inset of 800 replaces it.
                val bottomInset = if (imeInset == 0) navInset else imeInset

                viewDataBinding.root.setPadding(
                    0,
                    topInset,
                    0,
                    bottomInset
                )
                // Returned unconsumed so child views still receive the insets.
                insets
            }
        } else {
            // Older releases resize the window for the keyboard instead and keep it hidden when
            // the dialog opens.
            @Suppress("DEPRECATION")
            dialog?.window?.setSoftInputMode(
                android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        or android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }
    }
}
