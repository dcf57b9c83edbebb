package me.obteno.io.feature.approval

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.ui.base.BaseActivity
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.approval.delegate.ApprovalDelegateDetailScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateDetailViewModel
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.util.enterTransition
import me.obteno.io.ui.util.popEnterTransition
import me.obteno.io.ui.util.popExitTransition

@AndroidEntryPoint
class ApprovalActivity : BaseActivity() {

    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    var resultCallback: ((result: Any?) -> Unit)? = null

    /**
     * Reads the route name from the intent extras and builds content for it only; a detail route
     * with no id ends the activity without showing anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unknown or missing route names fall back to the delegate list
        val route = intent.getStringExtra("EXTRA_KEY_ROUTE")?.let {
            // enumValueOf throws IllegalArgumentException for any name that is not a Route
            // constant, so the catch turns a bad extra into the same fallback as a missing one.
            try {
                enumValueOf<ApprovalConst.Route>(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: ApprovalConst.Route.DELEGATE

        // The when must list every Route constant, because it is used as a statement over an enum
        // and each branch decides what content is set.
        when (route) {
            ApprovalConst.Route.DELEGATE -> {
                val initStatus = intent.getStringExtra("EXTRA_KEY_INIT_STATUS")
                setContent {
                    val navController = rememberNavController()
                    ApprovalNavHost(navController, startDestination = ApprovalDelegateListScreenRoute.screenName, initStatus = initStatus)
                }
            }

            ApprovalConst.Route.DELEGATE_DETAIL -> {
                val id = intent.getStringExtra("EXTRA_KEY_ID")
                // The detail screen cannot be built without an id, so a missing extra finishes the
                // activity at once.
                if (id != null) {
                    setContent {
                        ApprovalDelegateDetail(id)
                    }
                } else {
                    finish()
                }
            }
        }
    }

    @Composable
    private fun ApprovalDelegateDetail(id: String) {
        // The view model factory receives the id through creationCallback, so each detail screen
        // gets a view model bound to that id.
        val viewModel = hiltViewModel<ApprovalDelegateDetailViewModel, ApprovalDelegateDetailViewModel.Factory>(
            creationCallback = { factory ->
                factory.create(id)
            }
        )
        // Loading is hidden when the view model reports done, and the close event ends the view.
        TrackBaseViewEvent(this@ApprovalActivity, viewModel.uiEvents, onClose = { finishView() }, onDone = { hideLoading() })
        ApprovalDelegateDetailScreen(
            viewModel,
            { _ -> finish() },
            { user ->
                legacyFeatureNavigation.showProfileDialogFragment(
                    supportFragmentManager,
                    userInfo = user,
                    onFinish = {}
                )
            }
        )
    }

    @Composable
    fun ApprovalNavHost(navController: NavHostController, startDestination: String, initStatus: String? = null) {
        // Every route used as startDestination must be registered below, or NavHost has no
        // matching destination.
        NavHost(navController = navController, startDestination = startDestination) {
            composable(
                ApprovalDelegateListScreenRoute.screenName,
                content = ApprovalActivityApprovalNavHostClosure1x1x1(initStatus, this@ApprovalActivity, navController)
            )

            composable(
                ApprovalDelegateRequestScreenRoute.screenName,
                enterTransition = { enterTransition() },
                content = ApprovalRequestRoute(this@ApprovalActivity, navController)
            )

            composable(
                ApprovalDelegateTargetUserSelectScreenRoute.screenName,
                enterTransition = { enterTransition() },
                content = TargetUserSelectRoute(this@ApprovalActivity, navController)
            )

            // The id travels as an optional query argument, so this route also matches when no
            // EXTRA_KEY_ID is given.
            composable(
                "${ApprovalDelegateDetailScreenRoute.screenName}?EXTRA_KEY_ID={EXTRA_KEY_ID}",
                arguments = listOf(navArgument("EXTRA_KEY_ID") { type = NavType.StringType }),
                enterTransition = { popEnterTransition() },
                exitTransition = { popExitTransition() },
                content = ApprovalNavHostContent(this@ApprovalActivity, navController)
            )
        }
    }
}
