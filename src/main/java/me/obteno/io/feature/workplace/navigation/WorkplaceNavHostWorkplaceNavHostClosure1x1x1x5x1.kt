package me.obteno.io.feature.workplace.navigation

import androidx.navigation.NavController

internal class WorkplaceNavHostWorkplaceNavHostClosure1x1x1x5x1(
    private val navController: NavController,
) : (String, Boolean) -> Unit {
    override fun invoke(todoId: String, flag: Boolean) {
        navController.navigateToWorkplaceOptions(todoId, flag)
    }
}
