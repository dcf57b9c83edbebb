/*
 * Copies a workplace entity into a WorkplaceUiState, field by field.
 */
package app.workplace.mapper

import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import workplace.modify.WorkplaceModifyWorkplaceInfoEntity

fun WorkplaceModifyWorkplaceInfoEntity.toWorkplaceUiState(): WorkplaceUiState {
    // workplaceAddr and workplaceAddrDetail map to the address and detail address fields; all
    // other names match.
    return WorkplaceUiState(
        workplaceName = workplaceName,
        workplaceAddress = workplaceAddr,
        workplaceDetailAddress = workplaceAddrDetail,
        workplaceCode = workplaceCode,
        workplaceLat = workplaceLat,
        workplaceLng = workplaceLng
    )
}
