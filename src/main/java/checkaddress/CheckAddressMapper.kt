package checkaddress

import app.workplace.mapper.toWorkplaceUiState
import me.obteno.io.architecture.approvalV2.workplace.check.address.model.CheckAddressUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import workplace.modify.WorkplaceModifyRequestEntity

/**
 * Address check step of the workplace modification approval: the workplace as it is now next to
 * the same workplace with the requested address and coordinates.
 */
object CheckAddressMapper {
    fun toUiState(entity: WorkplaceModifyRequestEntity): CheckAddressUiState =
        CheckAddressUiState(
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
