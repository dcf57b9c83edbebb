package app.checklocation

import app.workplace.mapper.toWorkplaceUiState
import me.obteno.io.architecture.approvalV2.workplace.check.location.model.CheckLocationUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import workplace.modify.WorkplaceModifyRequestEntity

/**
 * Location check step of the workplace modification approval: the workplace as it is now next to
 * the same workplace at the requested address and coordinates.
 */
object CheckLocationMapper {
    fun toUiState(entity: WorkplaceModifyRequestEntity): CheckLocationUiState =
        CheckLocationUiState(
            originWorkplaceInfo = entity.workplaceInfo.toWorkplaceUiState(),
            requestWorkplaceInfo = WorkplaceUiState(
                entity.workplaceInfo.workplaceName,
                entity.workplaceInfo.workplaceCode,
                entity.requestInfo.address,
                entity.requestInfo.addressDetail,
                entity.requestInfo.latitude,
                entity.requestInfo.longitude
            )
        )
}
