/*
 * Hosts a Compose screen that shows workplaces in list or map mode, tracks location permission,
 * and routes to the search, detail and add flows. The view model's isListMode and
 * hasLocationPermission flows drive WorkplaceExplorerRoute. Permission outcomes and detail-screen
 * results are written back into the same view model. The result launcher is registered during
 * composition and handed to the detail navigation, so deletions reported by that screen come back
 * to onWorkplaceDetailResult.
 */
package me.obteno.io.feature.workplace

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mapview.MapUtils
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.feature.workplace.explorer.WorkplaceExplorerRoute
import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class WorkplaceExplorerActivity : Hilt_WorkplaceExplorerActivity() {

    /**
     * Scoped to this activity, so the route and the callbacks below all read and write the same
     * instance.
     */
    private val viewModel: WorkplaceExplorerViewModel by viewModels()

    @Inject
    lateinit var legacyFeatureNavigation: LegacyFeatureNavigation

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            // onPermissionsResult fires only after a request launched from this state completes,
            // not for permissions that were already granted.
            val permissionState = rememberMultiplePermissionsState(
                permissions = listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                onPermissionsResult = ::onPermissionsResult
            )

            // Registered in composition so it survives recomposition; its result goes to
            // onWorkplaceDetailResult.
            val launcher = rememberLauncherForActivityResult(StartActivityForResult()) {
                onWorkplaceDetailResult(it)
            }

            // A null mode is passed to the route as ExplorerMode.List.
            val mode by viewModel.isListMode.collectAsStateWithLifecycle()
            val hasLocationPermission by viewModel.hasLocationPermission.collectAsStateWithLifecycle()

            // The map view from legacy navigation is cast to MapUtils, so it must return that type
            // or this line throws.
            WorkplaceExplorerRoute(
                workPlaceExplorerViewModel = viewModel,
                explorerMode = mode ?: ExplorerMode.List,
                mapView = legacyFeatureNavigation.getIOMapViewV2<IOMapViewV2>(this) as MapUtils,
                isBottomSheetEnabled = hasLocationPermission,
                navigateWorkplaceSearchDialogFragment = ::openWorkplaceSearch,
                onBackClick = { finish() },
                navigateWorkplaceDetail = {
                    openWorkplaceDetail(
                        launcher = launcher,
                        workplaceId = it
                    )
                },
                navigateAddWorkplace = ::showPlaceLeaderAddDialog,
                updateExplorerMode = viewModel::updateExplorerMode,
            )

            // Keyed on Unit, so it runs once when the content enters composition, not on each
            // recomposition.
            LaunchedEffect(key1 = Unit) {
                when {

                    // Already granted: the view model is told directly, since no request is
                    // launched and onPermissionsResult won't be called.
                    permissionState.allPermissionsGranted -> {
                        viewModel.updateLocationPermissions(true)
                    }

                    // The user has denied before: the permission is recorded as false and the
                    // screen is forced into list mode instead of asking again.
                    permissionState.shouldShowRationale -> {
                        viewModel.updateLocationPermissions(false)
                        viewModel.updateExplorerMode(ExplorerMode.List)
                    }

                    else -> permissionState.launchMultiplePermissionRequest()
                }
            }
        }
    }

    /**
     * One workplace is picked; it opens in the detail screen.
     */
    private fun openWorkplaceSearch() {
        // Single selection only. Only the first picked workplace is used, and an empty selection
        // does nothing.
        legacyFeatureNavigation.showWorkplaceSearchDialogFragment(
            activity = this,
            isMultiSelect = false,
            isAddToRoute = false,
            onSelected = { workplaces -> workplaces.firstOrNull()?.let(::onWorkplaceSelected) }
        )
    }

    /**
     * A workplace without an id is ignored. No result launcher is passed here, so a detail screen
     * opened from search does not report back to onWorkplaceDetailResult.
     */
    private fun onWorkplaceSelected(workplace: Workplace) {
        workplace.workplaceId?.also { placeId ->
            workplaceNavigation.navigateWorkplaceDetailActivity(this, placeId)
        }
    }

    private fun openWorkplaceDetail(
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        workplaceId: String
    ) {
        workplaceNavigation.navigateWorkplaceDetailActivity(
            this,
            workplaceId,
            launcher
        )
    }

    private fun onWorkplaceDetailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // getBoolean returns false when the key is absent, so only an explicit true flag
            // triggers a refresh.
            if (intent != null && intent.extras != null && intent.extras!!
                    .getBoolean("EXTRA_KEY_WORKPLACE_DELETED")
            ) {
                viewModel.refresh()
            }
        }
    }

    /**
     * onResult is forwarded unchanged to the dialog, which reports through it whether a workplace
     * was added.
     */
    private fun showPlaceLeaderAddDialog(onResult: (Boolean) -> Unit) {
        legacyFeatureNavigation.navigatePlaceLeaderAddDialogFragmentForAdd(
            supportFragmentManager,
            onResult
        )
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Records only the all-granted case. If any permission is denied, the view model's value
        // is left as it was, not set to false.
        if (result.values.all { it })
            viewModel.updateLocationPermissions(true)
    }
}
