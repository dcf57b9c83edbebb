/*
 * Converts the legacy workplace record into a display label and into the newer Workplace and
 * WorkplaceDetail models. Both converters copy the same base fields and turn a null user count
 * into 0. The detail form also derives the radius and the authentication method from
 * attWorkplaceAuth.
 */
package me.obteno.io.architecture.ext

import android.text.TextUtils

import text.AttendanceFormatter

import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.shared.workplace.WorkplaceLegacy


/**
 * A null or empty code gives the bare name; otherwise, for name "Main" and code "A1", the label is
 * "Main" followed by "A1" as formatted by AttendanceFormatter.wrapParentheses.
 */
fun WorkplaceLegacy.workplaceLabel(): String {
    return if (TextUtils.isEmpty(WORKPLACE_CODE)) {
        WORKPLACE_NAME
    } else {
        WORKPLACE_NAME + AttendanceFormatter.wrapParentheses(
            WORKPLACE_CODE
        )
    }
}

fun WorkplaceLegacy.toWorkplace(): Workplace {
    return Workplace().apply {
        workplaceId = WORKPLACE_ID
        workplaceName = WORKPLACE_NAME
        workplaceCode = WORKPLACE_CODE
        workplaceAddr = WORKPLACE_ADDR
        workplaceAddrDetail = WORKPLACE_ADDR_DETAIL
        userCnt = if (USER_CNT != null) USER_CNT!!.toInt() else 0
        workplaceLat = WORKPLACE_LAT
        workplaceLng = WORKPLACE_LNG
        isBookMark = IS_BOOKMARK
        isUserWorkplace = IS_USER_WORKPLACE
        distance = DISTANCE
    }
}

fun WorkplaceLegacy.toWorkplaceDetail(): WorkplaceDetail {
    return WorkplaceDetail().apply {
        // The this@toWorkplaceDetail qualifier is needed because WorkplaceDetail has its own
        // attWorkplaceAuth, which the apply block would read otherwise. A "QR" workplace gets
        // radius -1.0 instead of the stored radius.
        workplaceRadius = if ("QR" == this@toWorkplaceDetail.attWorkplaceAuth) -1.0 else radius
        workplaceId = WORKPLACE_ID
        workplaceName = WORKPLACE_NAME
        workplaceCode = WORKPLACE_CODE
        workplaceAddr = WORKPLACE_ADDR
        workplaceAddrDetail = WORKPLACE_ADDR_DETAIL
        userCnt = if (USER_CNT != null) USER_CNT!!.toInt() else 0
        workplaceLat = WORKPLACE_LAT
        workplaceLng = WORKPLACE_LNG
        isBookMark = IS_BOOKMARK
        isUserWorkplace = IS_USER_WORKPLACE
        distance = DISTANCE
        // When findByName returns null, GPS is used, so the detail always carries an
        // authentication method.
        attWorkplaceAuth = AttWorkplaceAuth.findByName(
            this@toWorkplaceDetail.attWorkplaceAuth
        ) ?: AttWorkplaceAuth.GPS
    }
}
