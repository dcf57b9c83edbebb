/*
 * Routes the approval flow to its address, location and picture check screens. Each navigateTo
 * function first stores the given UI state in a static field of ApprovalWorkplaceActivity, then
 * navigates to that step's route label. The state is set before navigating so the check screen
 * finds it already there.
 */
package app.approval.nav

import androidx.navigation.NavController

import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceActivity
import me.obteno.io.architecture.approvalV2.workplace.check.address.model.CheckAddressUiState
import me.obteno.io.architecture.approvalV2.workplace.check.location.model.CheckLocationUiState
import me.obteno.io.architecture.approvalV2.workplace.check.picture.model.CheckPictureUiState

fun NavController.navigateToAddressCheck(uiState: CheckAddressUiState) {
    ApprovalWorkplaceActivity.checkAddressState = uiState
    navigate(CheckAddressStep.INSTANCE.label) {
        popBackStackAfterAddressCheck(false)
    }
}

/**
 * This is called from inside the options lambda of navigate, where it pops the current back stack
 * entry. That lambda runs while the options are built, so the pop happens before the check
 * destination is added.
 */
private fun NavController.popBackStackAfterAddressCheck(releaseCheckThumbnail: Boolean) {
    popBackStack()
}

fun NavController.navigateToLocationCheck(uiState: CheckLocationUiState) {
    ApprovalWorkplaceActivity.checkLocationState = uiState
    navigate(CheckLocationStep.INSTANCE.label) {
        popBackStackAfterLocationCheck(false)
    }
}

private fun NavController.popBackStackAfterLocationCheck(
    releaseCheckThumbnail: Boolean
) {
    this.popBackStack()
}

fun NavController.navigateToPictureCheck(uiState: CheckPictureUiState) {
    ApprovalWorkplaceActivity.checkPictureState = uiState
    navigate(CheckPictureStep.INSTANCE.label) {
        popBackStackAfterPictureCheck(false)
    }
}

private fun NavController.popBackStackAfterPictureCheck(
    releaseCheckThumbnail: Boolean
) {
    this.popBackStack()
}
