/*
 * Callback that pops one entry off the held controller's back stack.
 */
package me.obteno.io.feature.schedule.common

import androidx.navigation.NavHostController

internal class ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4x1x1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
