/*
 * Runs the approval delegation feature in one activity, choosing its content from the route named
 * in the launch intent. The delegate route builds a navigation host whose list screen leads to
 * request, target-user selection and detail screens. The detail route shows one detail screen for
 * the intent's id and closes the activity when that screen pops back. Detail screens report
 * changes to the list through a refresh flag in the list entry's saved state. Filter dialog
 * results reach the list view model through compose state.
 */
package me.obteno.io.feature.approval

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dagger.hilt.android.AndroidEntryPoint
import data.ApprovalFilterOptions
import filtermodel.FilterModel
import javax.inject.Inject
import me.obteno.io.ui.base.BaseActivity
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.core.common.legacy_config.FilterBridge
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.approval.delegate.ApprovalDelegateDetailScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateDetailViewModel
import me.obteno.io.feature.approval.delegate.ApprovalDelegateListScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateListViewModel
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.popEnterTransition
import me.obteno.io.ui.util.popExitTransition

/**
 * Hilt generates Hilt_ApprovalActivity on top of BaseActivity, and injected fields such as
 * legacyFeatureNavigation are set by the time super.onCreate returns.
 */
@AndroidEntryPoint(BaseActivity::class)
class ApprovalActivity : Hilt_ApprovalActivity() {

    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    var resultCallback: ((result: Any?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unknown or missing route names fall back to the delegate list
        val route = intent.getStringExtra("EXTRA_KEY_ROUTE")?.let {
            try {
                // The match is exact and case-sensitive, so "DELEGATE_DETAIL" matches but
                // "delegate_detail" throws IllegalArgumentException, which becomes null below.
                enumValueOf<ApprovalConst.Route>(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: ApprovalConst.Route.DELEGATE

        // Each branch either calls setContent once or finishes the activity when it lacks what it
        // needs.
        when (route) {
            ApprovalConst.Route.DELEGATE -> {
                // May be null; the list view model factory then receives an empty string instead.
                val initStatus = intent.getStringExtra("EXTRA_KEY_INIT_STATUS")
                setContent {
                    // The same controller is kept across recompositions of this content.
                    val navController = rememberNavController()
                    ApprovalNavHost(navController, startDestination = ApprovalDelegateListScreenRoute.SCREEN_NAME, initStatus = initStatus)
                }
            }

            ApprovalConst.Route.DELEGATE_DETAIL -> {
                val id = intent.getStringExtra("EXTRA_KEY_ID")
                if (id != null) {
                    setContent {
                        // The detail screen is the only screen on this route, so popping back
                        // closes the activity whether or not refresh was requested; the flag is
                        // dropped.
                        ApprovalDelegateDetail(id) { _ -> finish() }
                    }
                } else {
                    // Without an id there is nothing to load, so the activity closes without
                    // setting any content.
                    finish()
                }
            }
        }
    }

    @Composable
    private fun ApprovalDelegateDetail(id: String, popBack: (refresh: Boolean) -> Unit) {
        // Keying by id gives each id its own view model in the store, and the assisted factory
        // receives that id when the view model is first created.
        val viewModel = hiltViewModel<ApprovalDelegateDetailViewModel, ApprovalDelegateDetailViewModel.ApprovalDelegateDetailViewModelFactory>(
            key = id,
            creationCallback = { factory -> factory.create(id) }
        )
        TrackViewModelEvents(viewModel)
        ApprovalDelegateDetailScreen(
            viewModel = viewModel,
            popBack = popBack,
            showUserProfile = { user ->
                legacyFeatureNavigation.showProfileDialogFragment(supportFragmentManager, user) { }
            }
        )
    }

    /**
     * Progress and toast events of a screen's view model are shown by this activity.
     */
    @Composable
    internal fun TrackViewModelEvents(viewModel: BaseViewModel) {
        TrackBaseViewEvent(
            context = this,
            viewEvent = viewModel.uiEvents,
            showProgress = { showProgress(true, null, false) },
            dismissProgress = { hideLoading() }
        )
    }

    /**
     * The delegate list. The refresh flag is set by the request and detail screens when they pop
     * back after a change; the filter is what the filter dialog last applied.
     */
    @Composable
    private fun ApprovalDelegateList(entry: NavBackStackEntry, initStatus: String?, navController: NavHostController) {
        // Null until a child screen writes true. Reading with get leaves the value in the handle.
        val refresh = entry.savedStateHandle.get<Boolean>("EXTRA_KEY_REFRESH")
        // With no key, the view model is scoped to this back stack entry, so initStatus only takes
        // effect when it is first created.
        val viewModel = hiltViewModel<ApprovalDelegateListViewModel, ApprovalDelegateListViewModel.Factory>(
            creationCallback = { factory -> factory.create(initStatus ?: "") }
        )
        // Starts as null, so the first run of the effect below passes null to applyFilterOptions.
        var filter by remember { mutableStateOf<FilterModel?>(null) }
        // Resets one filter of the open filter dialog; set once the dialog has been shown.
        var resetFilter by remember { mutableStateOf<((Any?) -> Unit)?>(null) }
        // Each new filter selection goes to the list as a whole
        LaunchedEffect(filter) {
            // The effect restarts only when filter changes by equality. Removing a chip whose key
            // matches no entry yields an equal copy, so it does not run again.
            viewModel.applyFilterOptions(filter?.toApprovalFilterOptions())
        }
        TrackViewModelEvents(viewModel)
        ApprovalDelegateListScreen(
            viewModel = viewModel,
            filter = filter,
            refresh = refresh,
            onClickBack = { finish() },
            onClickFilter = {
                resetFilter = legacyFeatureNavigation.showFilterDialogFragment(
                    this@ApprovalActivity,
                    FilterBridge.Type.APPROVAL_DELEGATE
                ) { filter = it as FilterModel? }
            },
            onClickFilterRemove = { chip ->
                resetFilter?.invoke(chip.key)
                filter = filter?.let { current -> current.copy(entries = current.entries.filterNot { it.filterId == chip.key }) }
            },
            onClickRequest = { navController.navigate(ApprovalDelegateRequestScreenRoute.SCREEN_NAME) },
            onClickDetail = { request ->
                navController.navigate("${ApprovalDelegateDetailScreenRoute.SCREEN_NAME}?EXTRA_KEY_ID=${request.delegationId}")
            }
        )
    }

    @Composable
    fun ApprovalNavHost(navController: NavHostController, startDestination: String, initStatus: String? = null) {
        // The start destination must be one of the routes registered here.
        NavHost(navController = navController, startDestination = startDestination) {
            composable(ApprovalDelegateListScreenRoute.SCREEN_NAME) { entry ->
                ApprovalDelegateList(entry, initStatus, navController)
            }

            // Only an enter transition is set, so exit and pop transitions use the NavHost
            // defaults.
            composable(
                ApprovalDelegateRequestScreenRoute.SCREEN_NAME,
                enterTransition = { enterTransition() }
            ) { entry ->
                ApprovalRequestRoute(this@ApprovalActivity, navController, entry)
            }

            composable(
                ApprovalDelegateTargetUserSelectScreenRoute.SCREEN_NAME,
                enterTransition = { enterTransition() }
            ) {
                TargetUserSelectRoute(this@ApprovalActivity, navController)
            }

            // The id travels as an optional query argument, so this route also matches when no
            // EXTRA_KEY_ID is given; nothing is shown then.
            composable(
                "${ApprovalDelegateDetailScreenRoute.SCREEN_NAME}?EXTRA_KEY_ID={EXTRA_KEY_ID}",
                arguments = listOf(navArgument("EXTRA_KEY_ID") { type = NavType.StringType; nullable = true }),
                enterTransition = { popEnterTransition() },
                exitTransition = { popExitTransition() }
            ) { entry ->
                val id = entry.arguments?.getString("EXTRA_KEY_ID")
                // A null id composes nothing, leaving an empty destination until the user goes
                // back.
                if (id != null) {
                    ApprovalDelegateDetail(id) { refresh ->
                        // The pop runs first, then the flag is written to the entry now on top
                        navController.popBackStack()
                        if (refresh) {
                            navController.currentBackStackEntry?.savedStateHandle?.set("EXTRA_KEY_REFRESH", true)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The filter dialog's applied filters as the list's filter options: each active filter keeps its
 * id as the view type, its query parameters and the ids of the values chosen.
 */
private fun FilterModel.toApprovalFilterOptions(): ApprovalFilterOptions =
    ApprovalFilterOptions(
        entries.map { entry ->
            ApprovalFilterOptions.Option(
                viewType = entry.filterId,
                params = entry.query.entries.associate { it.key.toString() to it.value },
                items = entry.values.mapNotNull { value -> value.id?.let { ApprovalFilterOptions.Item(it) } }
            )
        }
    )
