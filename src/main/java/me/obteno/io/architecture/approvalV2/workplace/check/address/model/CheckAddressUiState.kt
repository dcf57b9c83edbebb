/*
 * Pairs a workplace's original info with the requested change and derives whether its main and
 * detail addresses differ.
 */
package me.obteno.io.architecture.approvalV2.workplace.check.address.model

import androidx.compose.runtime.Stable
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import java.io.Serializable

@Stable
data class CheckAddressUiState(
    val originWorkplaceInfo: WorkplaceUiState,
    val requestWorkplaceInfo: WorkplaceUiState,
) : Serializable {

    val isAddressChanged: Boolean
        get() = originWorkplaceInfo.workplaceAddress != requestWorkplaceInfo.workplaceAddress

    /**
     * orEmpty makes null and "" compare equal, so null against "" reports no change.
     */
    val isDetailAddressChanged: Boolean
        get() = originWorkplaceInfo.workplaceDetailAddress.orEmpty() != requestWorkplaceInfo.workplaceDetailAddress.orEmpty()

    companion object {
        // Both sides are identical blanks, so both change flags start false.
        fun empty(): CheckAddressUiState =
            CheckAddressUiState(
                originWorkplaceInfo = WorkplaceUiState("", null, "", null, 0.0, 0.0),
                requestWorkplaceInfo = WorkplaceUiState("", null, "", null, 0.0, 0.0),
            )
    }
}
