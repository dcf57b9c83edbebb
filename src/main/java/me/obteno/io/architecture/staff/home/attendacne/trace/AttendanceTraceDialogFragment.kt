/*
 * Shows an attendance trace as a dialog fragment whose Compose content is mounted into the
 * binding's compose view, with state and view events coming from AttendanceTraceViewModel. While
 * the fragment is started, each view event goes to a NavigationEventCollector built with this
 * fragment, and the internal helpers here open history, no-input-date and edit dialogs as child
 * fragments. The history and edit callbacks, like an OK result for request 8817, lead back to
 * viewModel.getAttendanceTrace() to reload. A callback set by the user-based factory runs on
 * dismiss and on back press.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.data.FragmentIds
import me.obteno.io.feature.schedule.history.ScheduleChangeHistoryScreen
import me.obteno.io.feature.schedule.history.ScheduleChangeHistoryViewModel
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.TrackBaseViewEvent
import org.joda.time.DateTime
import me.obteno.io.cps.R.style as Styles
import text.AttendanceFormatter

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AttendanceTraceDialogFragment : Hilt_AttendanceTraceDialogFragment<ComposeBinding2, AttendanceTraceViewModel>(AttendanceTraceViewModel::class.java) {
    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    /**
     * Built on first access because it needs requireContext(), which only works once attached; the
     * lazy holder then returns the same map view on every recomposition.
     */
    internal val mapView: IOMapViewV2 by lazy { IOMapViewV2(requireContext()) }

    override fun getFragmentId(): Int = FragmentIds.ATTENDANCE_TRACE

    override fun setupToolbar() = Unit

    override fun setupAdapter() = Unit

    override fun setupNavigation() {
        // The collector gets this fragment, so events can reach the internal show and go methods
        // below.
        repeatOnStarted {
            viewModel.viewEvents.collect(NavigationEventCollector(this@AttendanceTraceDialogFragment))
        }
    }

    override fun setupLayout() = Unit

    internal fun showAttendanceHistoryDialog(
        user: User,
        date: DateTime
    ) {
        // The content lambda's parameter is passed straight through as onBackClick, and the
        // history screen gets its own view model from hiltViewModel.
        ComposeConvertDialogFragment.create {
            val viewModel: ScheduleChangeHistoryViewModel = hiltViewModel<ScheduleChangeHistoryViewModel>()

            TrackBaseViewEvent(
                requireContext(),
                viewModel.uiEvents,
                AttendanceTraceDialogFragmentShowAttendanceHistoryDialogDialogClosure1x1x1(baseTool),
                AttendanceTraceDialogFragmentShowAttendanceHistoryDialogDialogClosure1x2x1(baseTool)
            )

            // The qualified this picks the outer fragment, so a click reloads this fragment's
            // trace in its lifecycleScope rather than acting on the history view model.
            ScheduleChangeHistoryScreen(
                viewModel,
                user,
                date,
                false,
                onClickShowUserAttendance = { selectedUser ->
                    this@AttendanceTraceDialogFragment.lifecycleScope.launch { this@AttendanceTraceDialogFragment.viewModel.getAttendanceTrace() }
                },
                onBackClick = it
            )
        }.also { dialog -> AttendanceFormatter.showFragmentIfAbsent(childFragmentManager, dialog) }
    }

    internal fun showNoInputDateDialog(
        user: User,
        date: DateTime
    ) {
        // Running in lifecycleScope, the closure is cancelled if the fragment's lifecycle is
        // destroyed first.
        lifecycleScope.launch(
            block = AttendanceTraceDialogFragmentShowNoInputDateDialogClosure(date, this@AttendanceTraceDialogFragment, user)
        )
    }

    internal fun goToAttendanceEdit(
        editMode: EditMode,
        date: DateTime,
        scheduleData: ScheduleData,
        user: User,
        onSuccess: (() -> Unit)? = null
    ) {
        // The child is tagged with the edit mode's class simple name, so each mode gets its own
        // tag.
        AttendanceTraceEditDialogFragment.newInstance(
            user,
            editMode,
            date,
            scheduleData
        ) {
            // invoke() on a non-null lambda gives Unit, which is non-null, so the elvis reloads
            // only when onSuccess is null; a given onSuccess replaces the reload.
            lifecycleScope.launch { onSuccess?.invoke() ?: viewModel.getAttendanceTrace() }
        }.also { dialog -> AttendanceFormatter.showFragmentWithTag(childFragmentManager, dialog, editMode::class.java.simpleName) }
    }

    /**
     * Not stored in the arguments, so a fragment rebuilt by the system is back to this no-op.
     */
    internal var onDismiss: () -> Unit = {}

    override fun dismiss() {
        // Runs before the base dismissal so the callback still sees the fragment attached.
        onDismiss.invoke()
        super.dismiss()
    }

    override fun onBackPressed(): Boolean {
        onDismiss.invoke()
        // Returns false after the callback, so this method does not report the press as consumed.
        return false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the trace once the started screen reports success
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch { viewModel.getAttendanceTrace() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, Styles.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call has to run first because it creates viewDataBinding, which the lines below
        // read.
        super.onCreateView(inflater, container, savedInstanceState)

        viewDataBinding.composeView.apply {
            // Ties disposal of the composition to the view tree lifecycle, so it is torn down with
            // the dialog's view.
            setViewCompositionStrategy(strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // Back in the Compose content calls the overridden dismiss, so onDismiss runs
                    // there too.
                    AttendanceTraceRoute(
                        viewModel = viewModel,
                        mapView = mapView,
                        onBackClick = ::dismiss
                    )
                }
            }
        }

        return viewDataBinding.root
    }

    companion object {
        fun newInstanceWithUser(
            date: String,
            user: User,
            onDismiss: () -> Unit = {}
        ): AttendanceTraceDialogFragment {
            return AttendanceTraceDialogFragment()
                .apply {
                    // bundleOf throws IllegalArgumentException unless User is a type a Bundle can
                    // hold.
                    arguments = bundleOf(
                        "EXTRA_KEY_DATE" to date,
                        "EXTRA_KEY_USER_DATA" to user
                    )
                }
                .also {
                    it.onDismiss = onDismiss
                }
        }

        /**
         * Carries only the id instead of the User and leaves onDismiss as its no-op default.
         */
        fun newInstance(
            date: String,
            userId: String
        ): AttendanceTraceDialogFragment {
            return AttendanceTraceDialogFragment()
                .apply {
                    arguments = bundleOf(
                        "EXTRA_KEY_DATE" to date,
                        "EXTRA_KEY_ID" to userId
                    )
                }
        }
    }
}
