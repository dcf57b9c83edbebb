/*
 * A suspend block that launches the location permission request when not every permission is
 * granted and no rationale should be shown.
 */
package me.obteno.io.feature.workplace.navigation

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPermissionsApi::class)
internal class WorkplaceNavHostWorkplaceNavHostClosure1x1x1x3x1(
    private val locationPermissionState: MultiplePermissionsState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Once a rationale is due, this returns without requesting again.
        if (!locationPermissionState.allPermissionsGranted && !locationPermissionState.shouldShowRationale) {
            locationPermissionState.launchMultiplePermissionRequest()
        }
    }
}
