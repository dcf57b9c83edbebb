/*
 * Pairs the original and requested workplace info for a location check and compares their
 * addresses. isAllAddressNotChanged and isFirstStep apply the same test, so both are true exactly
 * when neither address differs.
 */
package me.obteno.io.architecture.approvalV2.workplace.check.location.model

import androidx.compose.runtime.Stable
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import java.io.Serializable

/** 위치 확인 UI 상태 **/
@Stable
data class CheckLocationUiState(
    val originWorkplaceInfo: WorkplaceUiState,
    val requestWorkplaceInfo: WorkplaceUiState,
) : Serializable {

    fun isAddressChanged(): Boolean = originWorkplaceInfo.workplaceAddress != requestWorkplaceInfo.workplaceAddress
    /**
     * Null detail addresses count as empty, so null against an empty string is no change, while
     * null against any text is a change.
     */
    fun isDetailAddressChanged(): Boolean = (originWorkplaceInfo.workplaceDetailAddress ?: "") != (requestWorkplaceInfo.workplaceDetailAddress ?: "")

    // 주소와 상세 주소가 모두 바뀌지 않았으면 true
    fun isAllAddressNotChanged(): Boolean = !isDetailAddressChanged() && !isAddressChanged()

    // 처음 step 상태인지 여부
    fun isFirstStep(): Boolean = !isDetailAddressChanged() && !isAddressChanged()

    companion object {
        // Both sides get blank strings, null optional fields and 0.0 coordinates, so both change
        // checks return false and isFirstStep returns true.
        fun empty(): CheckLocationUiState = CheckLocationUiState(
                originWorkplaceInfo = WorkplaceUiState("", null, "", null, 0.0, 0.0),
                requestWorkplaceInfo = WorkplaceUiState("", null, "", null, 0.0, 0.0)
            )
    }
}
