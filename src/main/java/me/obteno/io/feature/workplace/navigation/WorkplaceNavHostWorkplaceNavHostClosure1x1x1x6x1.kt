/*
 * Callback passing a tam id unchanged to navigateToWorkplaceSettings on the held navigation
 * controller when invoked.
 */
package me.obteno.io.feature.workplace.navigation

import androidx.navigation.NavController

internal class WorkplaceNavHostWorkplaceNavHostClosure1x1x1x6x1(
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(tamId: String) {
        navController.navigateToWorkplaceSettings(tamId)
    }
}
