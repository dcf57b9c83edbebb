/*
 * Maps a network-model workplace onto a new shared-model WorkplaceLegacy, copying most properties
 * as-is. Only wifiList and REP_IMG_INFO change element type, through ApDataKt and
 * AttachImageDataKt.
 */
@file:JvmName("WorkplaceLegacyKt")

package app.mapping

import me.obteno.data.network.model.legacy.WorkplaceLegacy

fun WorkplaceLegacy.toWorkplaceLegacy(): me.obteno.io.shared.workplace.WorkplaceLegacy {
    return me.obteno.io.shared.workplace.WorkplaceLegacy().also {
        it.WORKPLACE_ID = WORKPLACE_ID
        it.WORKPLACE_ADDR = WORKPLACE_ADDR
        it.WORKPLACE_ADDR_DETAIL = WORKPLACE_ADDR_DETAIL
        it.wifiCount = wifiCount
        // mapTo fills a new ArrayList, converting each item with ApDataKt.convert; a null list
        // stays null rather than becoming empty.
        it.wifiList = wifiList?.mapTo(ArrayList()) { item -> ApDataKt.convert(item) }
        it.authWifiList = authWifiList
        it.apListJsonStr = apListJsonStr
        it.IS_USER_WORKPLACE = IS_USER_WORKPLACE
        it.USER_CNT = USER_CNT
        it.IS_BOOKMARK = IS_BOOKMARK
        it.RANK = RANK
        it.LAST_RANK = LAST_RANK
        it.VISIT_CNT = VISIT_CNT
        it.RETAILER_ID = RETAILER_ID
        it.RETAILER_NAME = RETAILER_NAME
        it.RETAILER_LOGO = RETAILER_LOGO
        it.REGION_ID = REGION_ID
        it.REGION_NAME = REGION_NAME
        it.STATE_ID = STATE_ID
        it.STATE_NAME = STATE_NAME
        it.CITY_ID = CITY_ID
        it.CITY_NAME = CITY_NAME
        it.MAP_TYPE = MAP_TYPE
        it.IS_USE_GPS = IS_USE_GPS
        it.updateDate = updateDate
        // Inside let, it names the source image and shadows the also receiver; a null image stays
        // null.
        it.REP_IMG_INFO = REP_IMG_INFO?.let { AttachImageDataKt.convert(it) }
    }
}
