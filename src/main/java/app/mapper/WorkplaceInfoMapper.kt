/*
 * Copies a workplace DTO's id, name, code, address lines and user count into a WorkplaceEntity.
 */
package app.mapper

import app.model2.WorkplaceEntity
import me.obteno.data.network.model.workplace.WorkplaceInfoDto

class WorkplaceInfoMapper {
    fun toDomain(domainModel: WorkplaceInfoDto.Info): WorkplaceEntity {
        // retailerInfo is mapped via WorkplaceRetailerMapper when present; otherwise retailer is
        // null.
        return WorkplaceEntity(
            workplaceId = domainModel.workplaceId,
            workplaceName = domainModel.workplaceName,
            workplaceCode = domainModel.workplaceCode,
            workplaceAddr = domainModel.workplaceAddr,
            workplaceAddrDetail = domainModel.workplaceAddrDetail,
            retailer = domainModel.retailerInfo?.let { WorkplaceRetailerMapper().toDomain(it) },
            userCnt = domainModel.userCnt
        )
    }
}
