/*
 * Converts a workplace info response into WorkplaceV2, replacing each missing field with a neutral
 * value: empty text, 0 or 0.0 for numbers, and false for flags.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceV2
import me.obteno.data.network.model.workplace.WorkplaceResponse

fun WorkplaceResponse.Info.toWorkplaceDetail() = WorkplaceV2(
    id = workplaceId ?: "",
    name = workplaceName ?: "",
    code = workplaceCode ?: "",
    address = workplaceAddr ?: "",
    addressDetail = workplaceAddrDetail ?: "",
    workplaceLat = workplaceLat ?: 0.0,
    workplaceLng = workplaceLng ?: 0.0,
    userCount = userCnt ?: 0,
    distance = distance ?: 0.0,
    isUserWorkplace = isUserWorkplace ?: false,
    isManagingWorkplace = isManagingWorkplace ?: false,
    isBookmark = isBookmark ?: false,
)
