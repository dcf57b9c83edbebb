/*
 * A value is either Idle, with no data, or Success, with workplace rows and the nextBtnEnable
 * flag.
 */
package app.workplace.ui

import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState

sealed interface WorkplaceState {
    /**
     * A single shared object, since Idle holds no data.
     */
    object Idle : WorkplaceState
    data class Success(
        val workplaces: List<WorkplaceUiState>,
        val nextBtnEnable: Boolean
    ) : WorkplaceState
}
