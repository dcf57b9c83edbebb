package me.obteno.io.feature.approval.attendance

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.approval.attendance.screen.modification.AttendanceModificationRequestDetailScreen
import me.obteno.io.feature.approval.attendance.screen.punchout.PunchOutCreationRequestDetailScreen
import me.obteno.io.feature.approval.attendance.screen.punchout.reject.PunchOutCreationRejectScreen
import me.obteno.io.shared.user.User

/**
 * The attendance approval screens, starting at [destination]: a modification request detail, or a
 * punch-out creation request detail with its reject screen. Closing leaves the activity; once a
 * request has been approved or rejected the activity ends with RESULT_OK, so the caller reloads.
 */
@Composable
fun AttendanceApprovalNavHost(
    mapView: View,
    legacyNavigation: LegacyFeatureNavigation,
    destination: AttendanceApprovalDestination,
) {
    val navController = rememberNavController()
    val activity = LocalContext.current as FragmentActivity
    val close: () -> Unit = { activity.finish() }
    val closeWithResult: () -> Unit = {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
    val showUserProfile: (User) -> Unit = { user ->
        legacyNavigation.showProfileDialogFragment(activity.supportFragmentManager, user) { }
    }
    NavHost(navController = navController, startDestination = destination) {
        composable<AttendanceApprovalDestination.AttendanceRequestDetail> {
            AttendanceModificationRequestDetailScreen(
                viewModel = hiltViewModel(),
                onClose = close,
                onProcessed = closeWithResult,
                showUserProfile = showUserProfile,
            )
        }
        composable<AttendanceApprovalDestination.PunchOutCreationRequestDetail> {
            PunchOutCreationRequestDetailScreen(
                viewModel = hiltViewModel(),
                mapView = mapView,
                onClose = close,
                onProcessed = closeWithResult,
                onReject = { requestId, schDate -> navController.navigateToPunchOutCreationReject(requestId, schDate) },
                showUserProfile = showUserProfile,
            )
        }
        composable<AttendanceApprovalDestination.PunchOutCreationReject> {
            PunchOutCreationRejectScreen(
                viewModel = hiltViewModel(),
                onBack = { navController.popBackStack() },
                onProcessed = closeWithResult,
            )
        }
    }
}
