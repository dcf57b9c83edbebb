/*
 * Holds one leave type's day counters, its type settings and its grants as Gson reads them. From
 * these it derives whether a request may be made, the grants in display order, and whether
 * requested days are shown. Counters default to 0 and the show flags to "0", so a key missing from
 * the JSON keeps that default.
 */
package me.obteno.io.architecture.data.leave

import app.util.ServerClock
import util2.parseDateTime
import text.AttendanceFormatter.isStringOne
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

open class LEAVE : Serializable {
    @SerializedName("GRANT_DAYS")
    @JvmField
    var GRANT_DAYS = 0f      //부여일수

    @SerializedName("USAGE_DAYS")
    @JvmField
    var USAGE_DAYS = 0f     //사용일수

    @SerializedName("TOBE_DAYS")
    @JvmField
    var TOBE_DAYS = 0f       //예정일수

    @SerializedName("APRV_WAIT_DAYS")
    @JvmField
    var APRV_WAIT_DAYS = 0f       //결재대기일수

    @SerializedName("REMAIN_DAYS")
    @JvmField
    var REMAIN_DAYS = 0f      //잔여일수


    @SerializedName("UNGRANT_USAGE_DAYS")
    @JvmField
    var UNGRANT_USAGE_DAYS = 0f     //사용일수

    @SerializedName("UNGRANT_TOBE_DAYS")
    @JvmField
    var UNGRANT_TOBE_DAYS = 0f       //예정일수

    @SerializedName("UNGRANT_APRV_WAIT_DAYS")
    @JvmField
    var UNGRANT_APRV_WAIT_DAYS = 0f       //결재대기일수

    @SerializedName("UNGRANT_DAYS")
    @JvmField
    var UNGRANT_DAYS = 0f     //부여 안된 일수

    @SerializedName("EXPIRE_DAYS")
    @JvmField
    var EXPIRE_DAYS = 0f      //만료일수

    @SerializedName("LEAVE_TYPE_INFO")
    @JvmField
    var LEAVE_TYPE_INFO: LEAVE_TYPE? = null //휴가 정보

    @SerializedName("GRANT_LIST")
    @JvmField
    var GRANT_LIST: List<LEAVE_GRANT>? = null // 부여 리스트

    @SerializedName("REMINDER_LIST")
    @JvmField
    var REMINDER_LIST: List<LEAVE_REMINDER>? = null // 연차사용촉진제도 리스트 (알림등에서 로드된 정보 있는 경우만)

    @SerializedName("SHOW_REQUEST_BTN")
    @JvmField
    var SHOW_REQUEST_BTN = "0"   //휴가 신청버튼 띄울지 여부

    @SerializedName("SHOW_REQUEST_CARD")
    @JvmField
    var SHOW_REQUEST_CARD = "0"  //휴가 신청카드 띄울지 여부

    // 휴가 신청 가능 여부
    val availableRequest: Boolean
        get() {
            // Without type info, or when isStringOne rejects APRV_USE, control falls through to
            // false.
            if (LEAVE_TYPE_INFO != null) {
                if (isStringOne(LEAVE_TYPE_INFO!!.APRV_USE)) {
                    // For a PRE type, a request is allowed while REMAIN_DAYS is positive.
                    // Otherwise it needs over-use enabled and a positive GRANT_OVER_MAX_DAYS minus
                    // UNGRANT_DAYS: for example, 3 minus 2 gives 1, which is true, while 3 minus 3
                    // gives 0, which is false.
                    if ("PRE" == LEAVE_TYPE_INFO!!.GRANT_TYPE) {
                        if (REMAIN_DAYS > 0) {
                            return true
                        }

                        if (isStringOne(LEAVE_TYPE_INFO!!.GRANT_OVER_USE)) {
                            if (LEAVE_TYPE_INFO!!.GRANT_OVER_MAX_DAYS - UNGRANT_DAYS > 0) {
                                return true
                            }
                        }
                        return false
                    } else if ("APPLY" == LEAVE_TYPE_INFO!!.GRANT_TYPE) {
                        // An APPLY type needs no day balance.
                        return true
                    }

                    return "APPLY" == LEAVE_TYPE_INFO!!.GRANT_TYPE
                }
            }
            return false
        }

    // 만료되지 않은 부여 건을 먼저, 그 다음 종료일·시작일 순으로 정렬
    val sortedGrantList: List<LEAVE_GRANT>
        get() {
            // The clock is read once per call, so every grant is compared against the same
            // instant.
            val today = ServerClock.instance.now()
            return GRANT_LIST?.let {
                // Keys apply in order, and false sorts before true, so grants whose END_DATE today
                // is not after come first. Ties then fall to END_DATE and START_DATE compared as
                // strings, with nulls first. A null GRANT_LIST gives an empty list, and GRANT_LIST
                // itself is never reordered.
                it.sortedWith(compareBy<LEAVE_GRANT>(
                    { t: LEAVE_GRANT -> today.isAfter(t.END_DATE?.let { endDate -> endDate.parseDateTime() }) },
                    { t: LEAVE_GRANT -> t.END_DATE },
                    { t: LEAVE_GRANT -> t.START_DATE })
                )
            } ?: emptyList()
        }

    // 신청 일수 표시 여부 (APPLY 타입은 GRANT_DAYS가 있을 때만)
    val visibleRequestDays: Boolean
        get() {
            // Days are hidden without type info or when approval use is off. For APPLY types they
            // show only when the type carries GRANT_DAYS; every other type shows them.
            if (LEAVE_TYPE_INFO != null && isStringOne(LEAVE_TYPE_INFO!!.APRV_USE!!)) {
                if ("APPLY" == LEAVE_TYPE_INFO!!.GRANT_TYPE) {
                    return LEAVE_TYPE_INFO!!.GRANT_DAYS != null
                }
                return true
            }
            return false
        }

    companion object {
        private const val serialVersionUID = -1794566810L
    }
}
