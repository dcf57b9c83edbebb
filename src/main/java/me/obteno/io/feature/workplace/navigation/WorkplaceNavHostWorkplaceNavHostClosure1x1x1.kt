/*
 * Hosts the workplace detail destination. It obtains a WorkplaceDetailViewModel from the
 * back-stack entry under viewModelKey and connects the view model's UI events to the two
 * constructor callbacks. It then asks for fine and coarse location, and hands views, route
 * callbacks and dismiss and search actions to WorkplaceDetailScreen. Permission results come back
 * through handlePermissionResult, which uses the same key as the workplace id. invoke only
 * forwards to content.
 */
package me.obteno.io.feature.workplace.navigation

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import mapview.MapUtils
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.core.config.user.UserConfig
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.WorkplaceDetailSharedViewModel
import me.obteno.io.feature.workplace.detail.WorkplaceDetailScreen
import me.obteno.io.feature.workplace.detail.WorkplaceDetailViewModel
import me.obteno.io.ui.base.TrackBaseViewEvent
import androidx.appcompat.app.AppCompatActivity
import me.obteno.io.ui.base.findActivity

class WorkplaceNavHostWorkplaceNavHostClosure1x1x1(
    private val viewModelKey: String,
    private val onFirstEvent: () -> Unit,
    private val onSecondEvent: () -> Unit,
    private val navigation: LegacyFeatureNavigation,
    private val navController: NavHostController,
    private val sharedModel: WorkplaceDetailSharedViewModel,
    private val onWorkplaceSelected: (String) -> Unit,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        content(scope, backStackEntry)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun content(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        val routeKey = viewModelKey
        // The additional-info destination asks for this view model type with the same key on the
        // Detail(viewModelKey) entry, so the two keys must stay in step for that lookup to reach
        // this instance.
        val vm = hiltViewModel<WorkplaceDetailViewModel>(backStackEntry, routeKey)
        val event = vm.uiEvents
        val firstEvent = { onFirstEvent() }
        val secondEvent = { onSecondEvent() }
        TrackBaseViewEvent(context, event, firstEvent, secondEvent)
        val permissions = listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        // routeKey becomes the workplaceId given to the view model once permissions are granted.
        val onResult = { map: Map<String, Boolean> -> handlePermissionResult(vm, routeKey, map) }
        val permissionsState = rememberMultiplePermissionsState(permissions, onResult)
        val permissionEffect =
            remember(permissionsState) {
                WorkplaceNavHostWorkplaceNavHostClosure1x1x1x3x1(permissionsState)
            }
        // With Unit as the key, the effect starts once when this content enters composition, and a
        // later permissionEffect value does not restart it.
        LaunchedEffect(Unit, permissionEffect)
        // The unkeyed remember builds the map and chart views once and keeps them across
        // recompositions. The cast throws if the returned view is not a MapUtils.
        val mapView = remember { navigation.getIOMapViewV2<IOMapViewV2>(context) as MapUtils }
        val revenueChartView = remember { navigation.getRoundedBarChartView(context) }
        val todoRoute =
            remember(navController) {
                WorkplaceNavHostWorkplaceNavHostClosure1x1x1x4x1(navController)
            }
        val tamRoute =
            remember(navController) {
                WorkplaceNavHostWorkplaceNavHostClosure1x1x1x5x1(navController)
            }
        val infoRoute =
            remember(navController) {
                WorkplaceNavHostWorkplaceNavHostClosure1x1x1x6x1(navController)
            }
        // This finishes the activity only when the context is itself an Activity; for any wrapped
        // context it does nothing. The trailing Unit gives the lambda a Unit result.
        val dismiss = {
            (context as? Activity)?.finish()
            Unit
        }
        // This uses findActivity with a hard cast, so it throws if the result is not an
        // AppCompatActivity.
        val onSearchWorkplaceClick = {
            // The search dialog takes the activity and gives back the picked workplaces (one here,
            // not multi-select); adding to a route is offered to the admin roles.
            val activity = context.findActivity() as AppCompatActivity
            navigation.showWorkplaceSearchDialogFragment(
                activity,
                false,
                UserConfig.isAdminRole(),
            ) { workplaces ->
                val workplaceId = workplaces.firstOrNull()?.workplaceId ?: return@showWorkplaceSearchDialogFragment
                // Only the first picked workplace is used; an empty result returns above without
                // calling back.
                onWorkplaceSelected(workplaceId)
            }
        }
        // The four arguments are passed unchanged to navigateToUserSelection.
        val navigateToAssignedUser = { workplaceId: String, selectedUserType: SelectedUserType, first: Int, second: Int ->
            navController.navigateToUserSelection(
                workplaceId,
                selectedUserType,
                first,
                second,
            )
        }
        // The arguments are positional, so their order must follow WorkplaceDetailScreen's
        // parameter list.
        WorkplaceDetailScreen(
            sharedModel,
            vm,
            navigation,
            mapView,
            dismiss,
            onSearchWorkplaceClick,
            revenueChartView,
            navigateToAssignedUser,
            todoRoute,
            tamRoute,
            infoRoute,
        )
    }
}

private fun handlePermissionResult(
    viewModel: WorkplaceDetailViewModel,
    workplaceId: String,
    permissions: Map<String, Boolean>,
) {
    // An empty result map counts as not granted, so the view model is told to proceed only when
    // permission entries came back and every requested permission is true.
    val granted = permissions.isNotEmpty() && permissions.values.all { it }
    // For example, {fine: true, coarse: false} gives false and nothing happens, while {fine: true,
    // coarse: true} calls the view model once. A denial is never reported.
    if (granted) {
        viewModel.onLocationPermissionsGranted(workplaceId)
    }
}
