/*
 * Renders the leave reminder report screen as a navigation destination and turns its callbacks
 * into activity and navigation actions. Both view models come from the activity's lifecycle owner,
 * and any plans stored in the back stack entry's saved state are handed to the screen. Returning a
 * result pops the entry. Choosing a plan list encodes the selection and the excluded dates into
 * the route's query string. The bitmap callback opens a bottom sheet that hosts
 * SignatureSheetRoute and is kept on the activity.
 */
package me.obteno.io.architecture.leave.reminder

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import android.graphics.Bitmap
import android.net.Uri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.GsonBuilder
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportScreen
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportViewModel
import me.obteno.io.ui.navigation.DateTimeSerializer
import me.obteno.io.shared.leave.LeaveReminderPlan
import org.joda.time.DateTime
import routes.PlanListRoute

class ReportNavDestination(
    private val activity: LeaveReminderActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        renderReportScreen(animatedContentScope, backStackEntry)
    }

    @Composable
    fun renderReportScreen(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both view models are scoped to the activity's lifecycle owner instead of the back stack
        // entry, so other destinations that use the same owner share these instances.
        val viewModel = hiltViewModel<LeaveReminderMainViewModel>(activity.lifecycleOwner)
        val leaveReportViewModel = hiltViewModel<LeaveReminderReportViewModel>(activity.lifecycleOwner)
        // This is null when nothing is stored under the key, and it is passed to the screen
        // unchanged.
        val savedPlans =
            backStackEntry.savedStateHandle.get<ArrayList<LeaveReminderPlan>>("EXTRA_KEY_DATA")

        val onResultReturned: (Boolean) -> Unit = { shouldRefresh ->
            onResultReturned(
                activity = activity,
                backStackEntry = backStackEntry,
                navController = navController,
                result = shouldRefresh
            )
        }

        val goToReport: (List<LeaveReminderPlan>, Float, String?) -> Unit =
            { tapReminders, reminderDays, grantType ->

                navigateToReport(
                    navController = navController,
                    viewModel = viewModel,
                    selectedDays = tapReminders,
                    reminderDay = reminderDays,
                    grantType = grantType
                )
            }

        val showDialog: (block: (Bitmap) -> Unit) -> Unit = { block ->
            showConvertDialog(activity = activity, block = block)
        }
        LeaveReminderReportScreen(
            viewModel = viewModel,
            reportViewModel = leaveReportViewModel,
            onResultReturned = onResultReturned,
            goToReport = goToReport,
            type = showDialog,
            grantRequest = savedPlans
        )
    }

    companion object {

        /**
         * The helpers take every dependency as a parameter, so they keep no state of their own.
         */
        private fun onResultReturned(
            activity: LeaveReminderActivity,
            backStackEntry: NavBackStackEntry,
            navController: NavHostController,
            result: Boolean,
        ) {
            if (result) {
                // When the result is false, the activity result is left as it was.
                activity.setResult(Activity.RESULT_OK)
            }
            // The plans are cleared before popping, so any later read of this key on the entry
            // returns null.
            backStackEntry.savedStateHandle.remove<List<LeaveReminderPlan>>("EXTRA_KEY_DATA")
            navController.popBackStack()
        }

        private fun navigateToReport(
            navController: NavHostController,
            viewModel: LeaveReminderMainViewModel,
            selectedDays: List<LeaveReminderPlan>,
            reminderDay: Float,
            grantType: String?
        ) {
            // DateTime values are written through DateTimeSerializer, and the same Gson instance
            // encodes both lists.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    DateTime::class.java,
                    DateTimeSerializer()
                ).create()

            // The selection is copied into a fresh ArrayList before encoding, and an empty
            // selection encodes as [].
            val savedPlans = arrayListOf<LeaveReminderPlan>().apply {
                addAll(selectedDays)
            }
            val saves = gson.toJson(savedPlans)

            // If the detail flow has no value yet, an empty list is sent, which encodes as [].
            val excludeDays = viewModel.getDetailFlow().value?.unselectableDates ?: listOf()
            val excludeList = arrayListOf<String>().apply {
                addAll(excludeDays)
            }
            val exclude = gson.toJson(excludeList)

            // JSON is URI-encoded into the query string; a null grant type becomes an empty value,
            // not a missing parameter.
            val path =
                "${PlanListRoute.route()}?EXTRA_KEY_DATA=${Uri.encode(saves)}&EXTRA_KEY_DATE=${Uri.encode(exclude)}&EXTRA_KEY_REMINDER_DAYS=$reminderDay&EXTRA_KEY_MONTH_GRANT_ID=${Uri.encode(grantType ?: "")}"
            navController.navigate(path)
        }

        private fun showConvertDialog(
            activity: LeaveReminderActivity,
            block: (Bitmap) -> Unit
        ) {
            val dialog = activity.dialog
            if (dialog == null) {
                // The bottom sheet is created once and reused on later calls
                activity.dialog = ComposeConvertBottomDialog.create(
                    activity,
                    content = { SignatureSheetRoute(activity = activity, onSaved = block).invoke(it) }
                )
            }

            // The sheet lives in a field on the activity, so it persists across recompositions and
            // later calls.
            activity.dialog?.also { bottomSheet ->
                val isVisible = bottomSheet.isVisible
                // Nothing happens while the sheet is already visible, so a repeated request does
                // not show it a second time.
                if (!isVisible) {
                    bottomSheet.show(
                        activity.supportFragmentManager,
                        "ComposeConvertBottomDialog"
                    )
                }
            }
        }
    }
}
