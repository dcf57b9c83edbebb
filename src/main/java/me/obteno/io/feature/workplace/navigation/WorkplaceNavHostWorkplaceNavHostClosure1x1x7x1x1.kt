/*
 * A callable whose every invoke pops the given nav controller's back stack once.
 */
package me.obteno.io.feature.workplace.navigation

import androidx.navigation.NavHostController

internal class WorkplaceNavHostWorkplaceNavHostClosure1x1x7x1x1(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
