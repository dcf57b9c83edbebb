/*
 * Converts a page of workplace results into the legacy PlaceList shape: the page function fills
 * the body's counters and maps each entry through toWorkplaceLegacy, which turns missing strings
 * into "" and flags into 0 or "0".
 */
@file:JvmName("PageResponseWorkplaceResponseKt")

package me.obteno.io.net.data

import util2.orZero
import me.obteno.io.shared.workplace.WorkplaceLegacy

fun PageResponseWorkplaceResponse.toPlaceList(): PlaceList {
    val placeList = PlaceList()
    val body = placeList.body
    // Always hands the body a fresh ArrayList, empty when there is no content
    body.PlaceList = ArrayList(content?.map { it.toWorkplaceLegacy() } ?: emptyList())
    // Only true gives "1"; a false or missing flag gives "0".
    body.IS_LAST = if (last == true) "1" else "0"
    // TOTAL_CNT takes the page size, while TOTAL_WORKPLACE_CNT takes totalElements; either becomes
    // "" when missing.
    body.TOTAL_CNT = size?.toString() ?: ""
    body.TOTAL_WORKPLACE_CNT = totalElements?.toString() ?: ""
    placeList.body = body
    return placeList
}

fun PageResponseWorkplaceResponse.Info.toWorkplaceLegacy(): WorkplaceLegacy {
    return WorkplaceLegacy().apply {
        WORKPLACE_ID = workplaceId ?: ""
        WORKPLACE_NAME = workplaceName ?: ""
        WORKPLACE_ADDR = workplaceAddr ?: ""
        WORKPLACE_ADDR_DETAIL = workplaceAddrDetail ?: ""
        WORKPLACE_LAT = workplaceLat.orZero()
        WORKPLACE_LNG = workplaceLng.orZero()
        radius = workplaceRadius.orZero()
        // Distance is truncated toward zero, so 12.9 becomes 12; a missing one gives 0.
        DISTANCE = distance?.toInt() ?: 0
        // Unlike the other text fields, USER_CNT stays null when userCnt is missing.
        USER_CNT = userCnt?.toString()
        IS_USER_WORKPLACE = if (isUserWorkplace == true) 1 else 0
        IS_BOOKMARK = if (isBookmark == true) "1" else "0"
        isManagingWorkplace = this@toWorkplaceLegacy.isManagingWorkplace
    }
}
