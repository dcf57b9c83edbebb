/*
 * Hosts the workplace-management screen in Compose, drawn edge to edge, and keeps the view model
 * informed about location permission. On first composition it checks fine and coarse location. If
 * both are granted it reports true. If a rationale should be shown, it reports false and asks the
 * view model to show the rationale. Otherwise it launches the system request, whose callback
 * reports the result. Opening a workplace's detail goes through the injected WorkplaceNavigation,
 * and back finishes the activity.
 */
package me.obteno.io.feature.workplace.managing

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.Account

@AndroidEntryPoint(AppCompatActivity::class)
class ManagingWorkplacesActivity : Hilt_ManagingWorkplacesActivity() {

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    private val viewModel: ManagingWorkplacesViewModel by viewModels()

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets content draw behind the system bars, so the composables must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val permissionState: MultiplePermissionsState =
                rememberMultiplePermissionsState(
                    permissions = listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                ) { perms ->
                    if (perms.values.all { it }) {
                        // Only a full grant of both permissions is reported, and a partial or full
                        // denial sends no update.
                        viewModel.updateLocationPermission(true)
                    }
                }

            ManagingWorkplacesRoute(
                viewModel = viewModel,
                navigateWorkplaceDetail = { workplaceNavigation.navigateWorkplaceDetailActivity(this, it) },
                onClickBack = { finish() },
                isLeader = Account.isLeaderMode()
            )

            // Keying on Unit makes this check run once each time the content enters composition
            // rather than on every recomposition.
            LaunchedEffect(Unit) {
                if (permissionState.allPermissionsGranted) {
                    viewModel.updateLocationPermission(true)
                } else {
                    if (permissionState.shouldShowRationale) {
                        viewModel.updateLocationPermission(false)
                        viewModel.showPermissionRationale()
                    } else {
                        permissionState.launchMultiplePermissionRequest()
                    }
                }
            }
        }
    }
}
