package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.notification.NOTIFICATION
import me.obteno.io.net.data.baseHead
import java.io.Serializable

/**
 * 알림 리스트
 *
 */
class RESPONSE_NOTIFICATION_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    /**
     * The EXIST_* counters are Ints that default to 0 when their key is absent, so a missing flag
     * reads the same as "nothing waiting".
     */
    inner class BODY {
        /**
         * 새로운 출퇴근 정보(요청이 있는지)
         */
        @SerializedName("EXIST_WAIT_WORKPLACE")
        @JvmField
        var EXIST_WAIT_WORKPLACE = 0

        /**
         * 새로운 퇴근 정보(요청이 있는지)
         */
        @SerializedName("EXIST_WAIT_CHECKOUT")
        @JvmField
        var EXIST_WAIT_CHECKOUT = 0

        /**
         * 새로운 근무스케쥴(동의요청이 있는지)
         */
        @SerializedName("EXIST_WAIT_SCHEDULE")
        @JvmField
        var EXIST_WAIT_SCHEDULE = 0

        /**
         * 새로운 OTW 요청(승인필요 목록)이 있는지
         */
        @SerializedName("EXIST_WAIT_OTW")
        @JvmField
        var EXIST_WAIT_OTW = 0

        /**
         * 연차 신청내역 승인대기
         */
        @SerializedName("EXIST_WAIT_LEAVE")
        @JvmField
        var EXIST_WAIT_LEAVE = 0

        /**
         * 내 위임 RC가 근무스케쥴을 확인하지 않은게 있는지
         */
        @SerializedName("EXIST_DIRECT_GROUP_WAIT_SCHEDULE")
        @JvmField
        var EXIST_DIRECT_GROUP_WAIT_SCHEDULE = 0

        /**
         * 내 위임 RC가 출퇴근 기록을 확인하지 않은게 있는지
         */
        @SerializedName("EXIST_DIRECT_GROUP_WAIT_WORKPLACE")
        @JvmField
        var EXIST_DIRECT_GROUP_WAIT_WORKPLACE = 0

        /**
         * 내 위임 RC가 출퇴근 기록을 확인하지 않은게 있는지
         */
        @SerializedName("EXIST_DIRECT_GROUP_WAIT_CHECKOUT")
        @JvmField
        var EXIST_DIRECT_GROUP_WAIT_CHECKOUT = 0

        /**
         * 연차 사용 촉진 알림 Leave Reminder
         */
        @SerializedName("EXIST_WAIT_LEAVE_REMINDER")
        @JvmField
        var EXIST_WAIT_LEAVE_REMINDER = 0

        /**
         * 알림 리스트
         */
        @SerializedName("LIST")
        @JvmField
        var LIST: ArrayList<NOTIFICATION>? = null

        /**
         * EXIST_WAIT_LEAVE_REMINDER does not appear in this output.
         */
        override fun toString(): String {
            return "BODY(LIST=$LIST, EXIST_WAIT_WORKPLACE=$EXIST_WAIT_WORKPLACE, EXIST_WAIT_CHECKOUT=$EXIST_WAIT_CHECKOUT, EXIST_WAIT_SCHEDULE=$EXIST_WAIT_SCHEDULE, EXIST_WAIT_OTW=$EXIST_WAIT_OTW, EXIST_WAIT_LEAVE=$EXIST_WAIT_LEAVE, EXIST_DIRECT_GROUP_WAIT_SCHEDULE=$EXIST_DIRECT_GROUP_WAIT_SCHEDULE, EXIST_DIRECT_GROUP_WAIT_WORKPLACE=$EXIST_DIRECT_GROUP_WAIT_WORKPLACE, EXIST_DIRECT_GROUP_WAIT_CHECKOUT=$EXIST_DIRECT_GROUP_WAIT_CHECKOUT)"
        }
    }

    /**
     * HEADER and BODY are joined without a separator.
     */
    override fun toString(): String {
        return "RESPONSE_NOTIFICATION_LIST{" +
                "HEADER=" + header +
                "BODY=" + body +
                "}"
    }

    companion object {
        private const val serialVersionUID = -8170L
    }
}
