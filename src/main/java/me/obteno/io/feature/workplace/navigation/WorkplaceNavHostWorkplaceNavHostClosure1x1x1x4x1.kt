/*
 * A no-argument callback that sends the held controller to the workplace home destination.
 */
package me.obteno.io.feature.workplace.navigation

import androidx.navigation.NavController

internal class WorkplaceNavHostWorkplaceNavHostClosure1x1x1x4x1(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToWorkplaceHome()
    }
}
