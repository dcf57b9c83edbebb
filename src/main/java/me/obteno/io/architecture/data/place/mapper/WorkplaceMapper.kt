/*
 * Copies a stored workplace entity field by field into a new shared Workplace model, and hands the
 * nested retailer to RetailerMapper.
 */
package me.obteno.io.architecture.data.place.mapper

import app.model2.WorkplaceEntity
import me.obteno.io.architecture.data.common.mapper.RetailerMapper
import me.obteno.io.shared.workplace.Workplace

public class WorkplaceMapper {
    public fun toWorkplace(entity: WorkplaceEntity): Workplace {
        val workplace = Workplace()
        workplace.workplaceId = entity.workplaceId
        workplace.workplaceName = entity.workplaceName
        workplace.workplaceCode = entity.workplaceCode
        workplace.workplaceAddr = entity.workplaceAddr
        workplace.workplaceAddrDetail = entity.workplaceAddrDetail
        workplace.userCnt = entity.userCnt
        // A null retailer leaves retailerInfo null, and a fresh RetailerMapper is built on each
        // call.
        workplace.retailerInfo = entity.retailer?.let { RetailerMapper().toRetailer(it) }
        return workplace
    }
}
