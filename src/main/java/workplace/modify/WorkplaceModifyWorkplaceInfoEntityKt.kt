/*
 * Maps a network WorkplaceInfo into a WorkplaceModifyWorkplaceInfoEntity, renaming workplaceLocLat
 * and workplaceLocLng to workplaceLat and workplaceLng and copying the other fields as they are.
 */
package workplace.modify

import me.obteno.data.network.model.request.WorkplaceInfo
import util2.parseDateTime

fun WorkplaceInfo.toWorkplaceModifyWorkplaceInfoEntity(): WorkplaceModifyWorkplaceInfoEntity {
    // updateDt is parsed only when present, and unlike requestDt a failed parse leaves updataDt
    // null rather than throwing.
    return WorkplaceModifyWorkplaceInfoEntity(
        workplaceId = this.workplaceId,
        workplaceCode = this.workplaceCode,
        workplaceName = this.workplaceName,
        workplaceAddr = this.workplaceAddr,
        workplaceAddrDetail = this.workplaceAddrDetail,
        workplaceLat = this.workplaceLocLat,
        workplaceLng = this.workplaceLocLng,
        workplaceRadius = this.workplaceRadius,
        retailerName = this.retailerName,
        regionName = this.regionName,
        isUseGps = this.isUseGps,
        userCnt = this.userCnt,
        wifiCnt = this.wifiCnt,
        updataDt = this.updateDt?.let { it.parseDateTime() }
    )
}
