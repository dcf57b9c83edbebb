/*
 * Extension functions on NavController that wrap the in-feature destinations, so callers navigate
 * by passing arguments instead of building the route objects themselves.
 */
package me.obteno.io.feature.workplace.navigation

import androidx.navigation.NavController

fun NavController.navigateToWorkplaceHome(){
    navigate(AdditionalInfoDetail)
}

fun NavController.navigateToUserSelection(
    workplaceId: String,
    selectedUserType: SelectedUserType,
    fixAssignedUserCount: Int,
    managingAssignedUserCount: Int,
){
    // Arguments are passed by position, so their order must match the AssignedUser constructor.
    navigate(AssignedUser(
        workplaceId,
        selectedUserType,
        fixAssignedUserCount,
        managingAssignedUserCount
    ))
}

fun NavController.navigateToWorkplaceSettings(workplaceId: String) {
    val info = TamDetail(workplaceId)
    navigate(info)
}

fun NavController.navigateToWorkplaceOptions(workplaceId: String, newCreation: Boolean) {
    navigate(TodoDetail(workplaceId, newCreation))
}
