/*
 * Shows a leave reminder passed in through the launching intent as a Compose flow, where a main
 * destination leads to report, request, summary and plan list destinations. onCreate reads the
 * reminder and hands it to ReminderContent, LeaveReminderFeature wraps LeaveReminderNavHost in a
 * Material theme with a remembered controller, and buildNavHost registers the five destinations on
 * that controller's graph. The main destination's view model is scoped to the activity through
 * lifecycleOwner. Profile taps end in openProfileDialog, which shows a fragment dialog over the
 * Compose content.
 */
package me.obteno.io.architecture.leave.reminder

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainScreen
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.ui.navigation.DateTimeSerializer
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import routes.MainRoute
import routes.PlanListRoute
import routes.ReportRoute
import routes.RequestRoute
import routes.SummaryRoute
import app.text.AppUtils

@AndroidEntryPoint(IODaggerBaseActivity::class)
class LeaveReminderActivity : Hilt_LeaveReminderActivity() {

    internal var dialog: ComposeConvertBottomDialog? = null
    /**
     * Passing the activity as the store owner to hiltViewModel keeps one view model for the
     * activity's lifetime, rather than one per back stack entry, so its state survives leaving and
     * returning to the main destination.
     */
    internal val lifecycleOwner: ViewModelStoreOwner = this

    override fun inject() {

    }

    override fun initFragment() {

    }

    @Composable
    fun LeaveReminderFeature(reminder: LEAVE_REMINDER) {
        MaterialTheme {
            val navController = rememberNavController()

            LeaveReminderNavHost(navController,
                reminder = reminder)
        }
    }

    @Composable
    fun LeaveReminderNavHost(navController: NavHostController,
                             modifier: Modifier = Modifier,
                             reminder: LEAVE_REMINDER,
                             ) {

        // Starting at MainRoute means the main screen is what the user sees first.
        NavHost(
            navController = navController,
            startDestination = MainRoute.route(),
            modifier = modifier,
        ) { buildNavHost(reminder, navController, this) }
    }

    private fun buildNavHost(reminder: LEAVE_REMINDER,
                             navController: NavHostController,
                             navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(route = MainRoute.route()) {
            // Copied into a local so the null check below smart-casts it to non-null for
            // LeaveReminderMainScreen.
            val reminderId = reminder.REMINDER_ID
            // With no REMINDER_ID this destination composes nothing, and the other destinations,
            // which are only reached from the main screen, stay out of reach.
            if (reminderId != null) {
                val viewModel: LeaveReminderMainViewModel = hiltViewModel(lifecycleOwner)
                // This runs on every composition of the destination, so repeated calls with the
                // same reminder must leave the view model in the same state.
                viewModel.prefillDetail(reminder)
                // The callbacks are positional: back finishes the activity, the next three
                // navigate to report, request and summary, and the last opens the profile dialog;
                // their order must match the screen's parameters.
                LeaveReminderMainScreen(
                    viewModel,
                    reminderId,
                    { finish() },
                    { navController.navigate(ReportRoute.route()) },
                    { navController.navigate(RequestRoute.route()) },
                    { navController.navigate(SummaryRoute.route()) },
                    ::openProfileDialog,
                )
            }
        }

        // The plan list receives its data through query arguments
        navGraphBuilder.composable(route = PlanListRoute.route() +
                "?EXTRA_KEY_DATA={EXTRA_KEY_DATA}&EXTRA_KEY_DATE={EXTRA_KEY_DATE}&EXTRA_KEY_REMINDER_DAYS={EXTRA_KEY_REMINDER_DAYS}&EXTRA_KEY_MONTH_GRANT_ID={EXTRA_KEY_MONTH_GRANT_ID}",
            arguments = listOf(
                navArgument("EXTRA_KEY_DATA") {
                    // The whole reminder data object travels in the route as JSON through a custom
                    // NavType.
                    addReminderDataArgument(this)
                },
                navArgument("EXTRA_KEY_DATE") {
                    // The date is sent the same way, as JSON with the same Gson setup.
                    addDateTimeParameter(this)
                },
                navArgument("EXTRA_KEY_REMINDER_DAYS") {
                    addIntArgument(this)
                },
                navArgument("EXTRA_KEY_MONTH_GRANT_ID"){
                    // Nullable, so this argument can be left out of the route.
                    addMonthGrantArgument(this)
                }
            ),
            content = { LeaveReminderPlanListRoute(this@LeaveReminderActivity, navController).invoke(this, it) })

        // Each destination's content is a callable object that holds the activity and the
        // controller.
        navGraphBuilder.composable(route = ReportRoute.route(),
            content = { ReportNavDestination(this@LeaveReminderActivity, navController).invoke(this, it) })

        navGraphBuilder.composable(route = RequestRoute.route(),
            content = { RequestNavDestination(this@LeaveReminderActivity, navController).invoke(this, it) })

        navGraphBuilder.composable(route = SummaryRoute.route(),
            content = { LeaveReminderActivityLeaveReminderNavHostClosure1x1x9(this@LeaveReminderActivity, navController).invoke(this, it) })

    }

    private fun addReminderDataArgument(args: NavArgumentBuilder) {
        // A new Gson is built on each call; the DateTimeSerializer adapter lets Joda DateTime
        // fields be written and read back.
        val gson = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
            .create()
        args.type = LeaveReminderActivityLeaveReminderNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure6x5x1x1(false, gson)
    }

    private fun addDateTimeParameter(args: NavArgumentBuilder) {
        val gson = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
            .create()
        args.type = LeaveReminderActivityLeaveReminderNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure6x5x2x1(false, gson)
    }
    private fun addIntArgument(args:NavArgumentBuilder){
        args.type = NavType.FloatType
    }
    /**
     * The month grant id travels as a plain string, with no conversion; an empty one is none.
     */
    private fun addMonthGrantArgument(args: NavArgumentBuilder){
        args.type = NavType.StringType
        args.nullable = true
    }

    internal fun openProfileDialog(user: User) {
        // The dialog fragment takes a UserLegacy, so the User is wrapped before it is passed in.
        val profileDialogFragment = ProfileDialogFragment.newInstance(UserLegacy(user))
        AppUtils.showFragmentIfAbsent(supportFragmentManager, profileDialogFragment)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializableExtra is used; older versions use the untyped call
        // with a cast.
        val reminder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_KEY_DATA", LEAVE_REMINDER::class.java)
        } else {
            // The safe cast yields null when the extra is missing or of another type, so reminder
            // is nullable on both branches.
            intent.getSerializableExtra("EXTRA_KEY_DATA") as? LEAVE_REMINDER
        }
        // The reminder, possibly null, is passed into ReminderContent together with the activity.
        setContent { ReminderContent(reminder, this).invoke() }

    }

}
