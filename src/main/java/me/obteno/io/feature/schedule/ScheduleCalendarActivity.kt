/*
 * An Activity that shows a Compose schedule calendar. It reads the user, work policy and start
 * date from the intent extras into lazily built values, which feed the calendar view model's
 * factory. It hosts a NavHost with three routes: the main calendar, plus statistic and
 * change-history screens that fade and slide over it. The main route's callbacks open legacy
 * dialogs and activities. When those report a change, the calendar cache and the view-model-store
 * content are cleared so the calendar reloads.
 */
package me.obteno.io.feature.schedule

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.util.ServerClock
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.feature.schedule.calendar.CalendarCell
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenRoute
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.feature.schedule.calendar.edit.ScheduleCalendarBottomEditContentViewModel
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.resources.R
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseActivity
import me.obteno.io.ui.navigation.DateTimeSerializer
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import util.Analysis
import util.Analysis.SchCalendar.Action

@AndroidEntryPoint(BaseActivity::class)
class ScheduleCalendarActivity : Hilt_ScheduleCalendarActivity() {

    @Inject
    lateinit var legacyNavigation: LegacyFeatureNavigation

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    /**
     * Passed to createFactory together with config and initialDate. It must therefore be injected
     * before viewModel is first read.
     */
    @Inject
    lateinit var calendarViewModelFactory: ScheduleCalendarScreenViewModel.AssistedFactory

    /**
     * Set just before the approval history screen is launched, and run by resultLauncher only on
     * RESULT_OK. Any other result leaves it in place until the next launch replaces it.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Built once, on first read, from the intent held at that moment. A later setIntent is not
     * seen.
     */
    private val configLazy = lazy { createScheduleConfig() }
    val config: ScheduleCalendarConfig
        get() = configLazy.value

    /**
     * Computed once, like config. Every later read returns the same first-of-month value.
     */
    private val initialDateLazy = lazy { initialDate() }
    val initialDate: DateTime
        get() = initialDateLazy.value

    /**
     * ViewModelLazy takes the class, a store producer, a factory producer and an extras producer,
     * in that order. The factory lambda reads config and initialDate, so the first access to
     * viewModel is also the first read of the intent extras.
     */
    private val viewModel: ScheduleCalendarScreenViewModel by ViewModelLazy(
        ScheduleCalendarScreenViewModel::class,
        ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure2(this),
        {
            ScheduleCalendarScreenViewModel.createFactory(
                calendarViewModelFactory,
                config,
                initialDate
            )
        },
        ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    /**
     * Unlike viewModel, this factory comes from a closure rather than one built here, so neither
     * config nor initialDate reaches it through this declaration.
     */
    private val bottomEditViewModel: ScheduleCalendarBottomEditContentViewModel by ViewModelLazy(
        ScheduleCalendarBottomEditContentViewModel::class,
        ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure5(this),
        ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure4(this),
        ScheduleCalendarActivitySpecialInlinedViewModelsDefaultClosure6(null, this)
    )

    /**
     * Each extra is null when the intent has no extras or lacks the key. Before API 33 the safe
     * cast also turns a value of another type into null. ScheduleCalendarConfig therefore receives
     * any mix of nulls.
     */
    private fun createScheduleConfig(): ScheduleCalendarConfig {
        val user = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("EXTRA_KEY_USER_DATA", User::class.java)
            } else {
                extras.getSerializable("EXTRA_KEY_USER_DATA") as? User
            }
        }
        val policy = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("EXTRA_KEY_WORK_POLICY", WorkPolicy::class.java)
            } else {
                extras.getSerializable("EXTRA_KEY_WORK_POLICY") as? WorkPolicy
            }
        }
        return ScheduleCalendarConfig(user, policy)
    }

    /**
     * Falls back to ServerClock.now() both when there are no extras and when the date extra is
     * missing. Example: a date on the 17th at 14:25 becomes the 1st of that month at 00:00:00.000,
     * in the same zone.
     */
    private fun initialDate(): DateTime {
        val extras = intent.extras
        val date = if (extras != null) {
            val serialized = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("EXTRA_KEY_DATE", DateTime::class.java)
            } else {
                extras.getSerializable("EXTRA_KEY_DATE") as? DateTime
            }
            serialized ?: ServerClock.now()
        } else {
            ServerClock.now()
        }
        // Start of the month at midnight
        return date.withDate(date.year, date.monthOfYear, 1).withTime(0, 0, 0, 0)
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the Activity is STARTED, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pendingAction?.invoke()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The use case runs only when config reports not logged in. It runs in lifecycleScope, so
        // it is cancelled if the Activity is destroyed first.
        if (!config.isLoggedIn) {
            lifecycleScope.launch {
                countFavoriteMenu(CountFavoriteMenu.RequestValues("Schedule"))
            }
        }
        setContent {
            val navController = rememberNavController()
            ScheduleCalendarNavHost(
                navController = navController
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ScheduleCalendarNavHost(
        navController: NavHostController,
        modifier: Modifier = Modifier,
    ) {
        // The sheet starts Hidden, and skipHiddenState = false lets it return there.
        // confirmValueChange always returns true, so no change is vetoed. A move to Hidden only
        // tells the view model first.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = SheetValue.Hidden,
                confirmValueChange = { sheetValue ->
                    if (sheetValue == SheetValue.Hidden) {
                        viewModel.onHideBottomSheet()
                    }
                    true
                },
                skipHiddenState = false,
            )
        )
        // Screen height is read once per composition and converted to pixels so the slide offsets
        // below use 95% of it. On an 800dp screen a child route slides in from 760dp below.
        val screenHeightPx = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.roundToPx() }
        // The main calendar is the start destination. The other two routes are pushed over it.
        NavHost(
            navController = navController,
            startDestination = ScheduleCalendarMainScreenRoute.route,
            modifier = modifier,
        ) {
            composable(
                route = ScheduleCalendarMainScreenRoute.route,
                // A composable lambda at the call site: the route class, passed itself, has no
                // Function4 bridge for its composable invoke (AbstractMethodError).
                content = { entry -> DayDetailRoute(this@ScheduleCalendarActivity, navController, scaffoldState).invoke(this, entry) }
            )
            // The date is a query argument, so the route matches with or without it. Both the fade
            // and the slide last 200 ms, so they finish together: the screen rises on enter and
            // drops on exit.
            composable(
                route = ScheduleCalendarStatisticScreenRoute.route + "?EXTRA_KEY_DATE={EXTRA_KEY_DATE}",
                arguments = listOf(
                    navArgument("EXTRA_KEY_DATE") {
                        val gson = GsonBuilder()
                            .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
                            .create()
                        // The NavType converts the argument through this Gson, which uses
                        // DateTimeSerializer for DateTime. The change-history route below builds
                        // its own copy the same way.
                        type = ScheduleCalendarActivityScheduleCalendarNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure17x16x6x1(
                            false,
                            gson
                        )
                    }
                ),
                enterTransition = {
                    fadeIn(tween(durationMillis = 200, easing = LinearEasing)) +
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Up,
                            tween(durationMillis = 200, easing = LinearOutSlowInEasing)
                        ) { (screenHeightPx * 0.95).toInt() }
                },
                exitTransition = {
                    fadeOut(tween(durationMillis = 200, easing = LinearEasing)) +
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Down,
                            tween(durationMillis = 200, easing = FastOutLinearInEasing)
                        ) { (screenHeightPx * 0.95).toInt() }
                },
                content = { entry -> StatisticRoute(this@ScheduleCalendarActivity, navController).invoke(this, entry) }
            )
            // Same argument, type and transitions as the statistic route. Only the content route
            // differs.
            composable(
                route = ScheduleChangeHistoryScreenRoute.route + "?EXTRA_KEY_DATE={EXTRA_KEY_DATE}",
                arguments = listOf(
                    navArgument("EXTRA_KEY_DATE") {
                        val gson = GsonBuilder()
                            .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
                            .create()
                        type = ScheduleCalendarActivityScheduleCalendarNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure17x16x11x1(
                            false,
                            gson
                        )
                    }
                ),
                enterTransition = {
                    fadeIn(tween(durationMillis = 200, easing = LinearEasing)) +
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Up,
                            tween(durationMillis = 200, easing = LinearOutSlowInEasing)
                        ) { (screenHeightPx * 0.95).toInt() }
                },
                exitTransition = {
                    fadeOut(tween(durationMillis = 200, easing = LinearEasing)) +
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Down,
                            tween(durationMillis = 200, easing = FastOutLinearInEasing)
                        ) { (screenHeightPx * 0.95).toInt() }
                },
                content = { entry -> ChangeHistoryRoute(this@ScheduleCalendarActivity, navController).invoke(this, entry) }
            )
        }
    }

    /**
     * Callbacks are passed by position. Several have the same type, such as the (DateTime) -> Unit
     * ones, so swapping two still compiles but wires the wrong action.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun ScheduleCalendarMain(
        onDateClick: (DateTime) -> Unit,
        onChangeHistory: (DateTime) -> Unit,
        sheetState: BottomSheetScaffoldState
    ) {
        // Captured at composition and handed to the helpers below. When it is null, they skip
        // clearing store content.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ScheduleCalendarScreenRoute(
            legacyNavigation,
            viewModel,
            bottomEditViewModel,
            config,
            sheetState,
            {
                finish()
            },
            { date: DateTime ->
                showCalendarMonth(date) { picked: DateTime? ->
                    if (picked != null) {
                        // A null pick leaves the month unchanged and logs nothing. Only a real
                        // pick is tracked and applied.
                        Analysis.SchCalendarTracker.log(Action.Period, UserConfig.isLeaderMode)
                        viewModel.updateCurrentMonth(picked)
                    }
                }
            },
            onDateClick,
            { date: DateTime ->
                showFlexibleWork(date)
            },
            { date: DateTime ->
                showHistory(date)
            },
            { _: DateTime ->
                navigateUserApprovalHistory(viewModelStoreOwner)
            },
            { _: DateTime ->
                navigateLeave()
            },
            { date: DateTime ->
                navigateScheduleExcel(date)
            },
            {
                showBasicSchedule(viewModelStoreOwner)
            },
            { isReverse: Boolean ->
                setStatusBar(isReverse)
            },
            { data: SCHEDULE_REQUEST ->
                showScheduleApproval(viewModelStoreOwner, data)
            },
            { data: LEAVE_REQUEST ->
                showLeaveApproval(viewModelStoreOwner, data)
            },
            { data: OTW_REQUEST ->
                showOtwApproval(viewModelStoreOwner, data)
            },
            { date: DateTime ->
                showAttendanceTrace(date, config.userId)
            },
            { cells: List<CalendarCell> ->
                showRequestSchedules(viewModelStoreOwner, cells)
            },
            onChangeHistory,
            {
                navigateLeave()
            },
            {
                navigateOverTime()
            },
            {
                // With no user in config, the tap does nothing.
                val user = config.user
                if (user != null) {
                    showUser(user)
                }
            },
            {
                showGroupCalendarInfo(viewModelStoreOwner, R.string.yC)
            },
            {
                setLoading(true, false)
            },
            {
                hideLoading()
            },
        )
    }

    internal fun showCalendarMonth(initialDate: DateTime, action: (DateTime?) -> Unit) {
        // The supplied action receives the picked month. The caller above ignores null.
        legacyNavigation.showCalendarMonthDialog(this, initialDate, action)
    }

    internal fun showAttendanceTrace(
        initialDate: DateTime,
        dateIdentity: String,
    ) {
        legacyNavigation.showAttendanceTraceDialogFragment(this, initialDate, dateIdentity)
    }

    private fun showFlexibleWork(date: DateTime) {
        // Given the fragment manager rather than the Activity, unlike the dialogs opened with
        // this.
        legacyNavigation.showFlexibleWorkTime(supportFragmentManager, date)
    }

    private fun navigateLeave() {
        legacyNavigation.navigateLeaveActivity(this, false)
    }

    private fun navigateOverTime() {
        legacyNavigation.navigateOverTimeActivity(this, false)
    }

    private fun navigateScheduleExcel(date: DateTime) {
        scheduleNavigation.navigateScheduleExcelActivity(this, true)
    }

    /**
     * With a null owner or store, both calls do nothing.
     */
    private fun clearContentFor(viewModelStoreOwner: ViewModelStoreOwner?) {
        viewModelStoreOwner?.viewModelStore?.clearCalendarContent()
        viewModelStoreOwner?.viewModelStore?.clearBottomContent()
    }

    private fun showDatePickerFor(viewModelStoreOwner: ViewModelStoreOwner?, date: DateTime) {
        // Returns quietly when there is no store, so the edit state is left unchanged; otherwise
        // the calendar focuses the next editable date after the picked one.
        viewModelStoreOwner?.viewModelStore ?: return
        // Runs only when a store exists, so a null owner makes the picked date a no-op.
        viewModel.onEditDate(date)
    }

    private fun showLeaveApproval(viewModelStoreOwner: ViewModelStoreOwner?, data: LEAVE_REQUEST) {
        // Reloads only when the dialog reports a change. The view model cache is cleared before
        // the store content. The OTW and schedule approval functions below follow the same
        // pattern.
        legacyNavigation.showLeaveApprovalRequest(this, data) { isChanged ->
            if (isChanged) {
                viewModel.clearCalendarCache()
                clearContentFor(viewModelStoreOwner)
            }
        }
    }

    private fun showOtwApproval(viewModelStoreOwner: ViewModelStoreOwner?, data: OTW_REQUEST) {
        legacyNavigation.showOtwApprovalRequest(this, data) { isChanged ->
            if (isChanged) {
                viewModel.clearCalendarCache()
                clearContentFor(viewModelStoreOwner)
            }
        }
    }

    private fun showScheduleApproval(viewModelStoreOwner: ViewModelStoreOwner?, data: SCHEDULE_REQUEST) {
        legacyNavigation.showScheduleApprovalRequest(this, data) { isChanged ->
            if (isChanged) {
                viewModel.clearCalendarCache()
                clearContentFor(viewModelStoreOwner)
            }
        }
    }

    private fun showRequestSchedules(
        viewModelStoreOwner: ViewModelStoreOwner?,
        calendarCells: List<CalendarCell>,
    ) {
        // Each edited cell is sent as a pair of its schedule and its edited schedule, in the order
        // of the cells; a cell without both has nothing to request.
        val payload = calendarCells.mapNotNull { cell ->
            val schedule = cell.schedule ?: return@mapNotNull null
            val edited = cell.editSchedule ?: return@mapNotNull null
            schedule to edited
        }
        // A launched request takes precedence and ignores any date. With neither a launch nor a
        // date, nothing happens.
        legacyNavigation.showRequestScheduleDialogFragment(this, payload) { isLaunchRequest, date ->
            when {
                isLaunchRequest -> showGroupCalendarInfo(viewModelStoreOwner, R.string.zC)
                date != null -> showDatePickerFor(viewModelStoreOwner, date)
            }
        }
    }

    private fun showBasicSchedule(viewModelStoreOwner: ViewModelStoreOwner?) {
        // Without a user in config, the basic schedule is never shown. Its callback shows a toast,
        // stops calendar scrolling and clears both the cache and the store content.
        config.user?.let {
            legacyNavigation.showBasicSchedule(this, it) {
                IOToast.makeFromResource(this, R.string.nt).show()
                viewModel.isScrollEnabled = false
                viewModel.clearCalendarCache()
                clearContentFor(viewModelStoreOwner)
            }
        }
    }

    internal fun showUser(user: User) {
        // The profile dialog's callback is empty, so closing it changes nothing here.
        legacyNavigation.showProfileDialogFragment(supportFragmentManager, user) {}
    }

    private fun showHistory(date: DateTime) {
        legacyNavigation.showScheduleHistory(supportFragmentManager, date)
    }

    /**
     * The action captures this owner, so clearing after the result targets the store present at
     * launch. It resets pendingAction itself so it runs at most once.
     */
    private fun navigateUserApprovalHistory(viewModelStoreOwner: ViewModelStoreOwner?) {
        // Runs once when the approval history screen returns RESULT_OK
        pendingAction = {
            viewModel.clearCalendarCache()
            clearContentFor(viewModelStoreOwner)
            pendingAction = null
        }
        legacyNavigation.navigateUserApprovalHistoryActivity(this, resultLauncher)
    }

    /**
     * Unlike clearContentFor, this clears only the calendar content and leaves the bottom content.
     * It also switches the calendar back to VIEW mode before showing the message.
     */
    private fun showGroupCalendarInfo(
        viewModelStoreOwner: ViewModelStoreOwner?,
        messageResId: Int
    ) {
        viewModel.clearCalendarCache()
        viewModel.onChangeCalendarMode(CalendarMode.VIEW)
        viewModelStoreOwner?.viewModelStore?.clearCalendarContent()
        IOToast.makeFromResource(this, messageResId).show()
    }

    /**
     * Both bars get the same color in each branch. A RuntimeException from getColor or the window
     * setters is logged at debug level and leaves the bars unchanged.
     */
    private fun setStatusBar(isReverse: Boolean) {
        try {
            when {
                isReverse -> {
                    window.statusBarColor = getColor(R.color.w)
                    window.navigationBarColor = getColor(R.color.w)
                }
                else -> {
                    window.statusBarColor = getColor(R.color.J0)
                    window.navigationBarColor = getColor(R.color.J0)
                }
            }
        } catch (e: RuntimeException) {
            SentryLogcatAdapter.d("ScheduleActivity", "$e")
        }
    }
}
