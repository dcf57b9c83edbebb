/*
 * Domain form of the workplace details in a modify request, with coordinates as Double, the radius
 * kept as a String and updataDt parsed to a DateTime.
 */
package workplace.modify

import org.joda.time.DateTime

data class WorkplaceModifyWorkplaceInfoEntity(
    val workplaceId: String,
    val workplaceCode: String?,
    val workplaceName: String,
    val workplaceAddr: String,
    val workplaceAddrDetail: String?,
    val workplaceLat: Double,
    val workplaceLng: Double,
    val workplaceRadius: String,
    val retailerName: String?,
    val regionName: String?,
    val isUseGps: Boolean,
    val userCnt: Int,
    val wifiCnt: Int,
    val updataDt: DateTime?
)
