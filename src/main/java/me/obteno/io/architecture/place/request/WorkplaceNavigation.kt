/*
 * These helpers store the given WorkplaceUiState in WorkplaceRequestActivity's companion field
 * before navigating. navigateToFirstStep opens the WorkplaceStep2 route, and navigateToSecondStep
 * opens WorkplaceStep3.
 */
package me.obteno.io.architecture.place.request

import androidx.navigation.NavHostController
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState

fun NavHostController.navigateToFirstStep(workplaceUiState: WorkplaceUiState) {
    WorkplaceRequestActivity.workplaceUiState = workplaceUiState
    navigate(WorkplaceStep2.instance.label)
}

fun NavHostController.navigateToSecondStep(workplaceUiState: WorkplaceUiState) {
    WorkplaceRequestActivity.workplaceUiState = workplaceUiState
    navigate(WorkplaceStep3.instance.label)
}
