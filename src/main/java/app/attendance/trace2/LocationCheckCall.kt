/*
 * Holds the values of one location check call: its id, the call time, the reply limit in minutes,
 * the reply deadline text and whether face authentication applies. It is a plain class rather than
 * a data class, so it has no copy or component functions, and equality and hashing are written out
 * by hand over all five fields.
 */
package app.attendance.trace2

/**
 * 콜 데이터
 *
 * @property callId 콜 ID
 * @property replyLimitMinutes 제한 시간 (분)
 * @property isUseFaceAuth 얼굴인식 사용 시 참
 *
 */
class LocationCheckCall(
    val callId: String,
    val callDt: String,
    val replyLimitMinutes: Int,
    val replyTakenLimitDt: String,
    val isUseFaceAuth: Boolean
) {

    override fun toString(): String {
        return "LocationCheckCall(callId=$callId, callDt=$callDt, replyLimitMinutes=$replyLimitMinutes, replyTakenLimitDt=$replyTakenLimitDt, isUseFaceAuth=$isUseFaceAuth)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationCheckCall) return false
        if (callId != other.callId) return false
        // Times are compared as strings, so the same moment written in two different formats does
        // not match.
        if (callDt != other.callDt) return false
        if (replyLimitMinutes != other.replyLimitMinutes) return false
        if (replyTakenLimitDt != other.replyTakenLimitDt) return false
        if (isUseFaceAuth != other.isUseFaceAuth) return false
        return true
    }

    override fun hashCode(): Int {
        var result = callId.hashCode()
        result = 31 * result + callDt.hashCode()
        result = 31 * result + replyLimitMinutes.hashCode()
        result = 31 * result + replyTakenLimitDt.hashCode()
        result = 31 * result + isUseFaceAuth.hashCode()
        return result
    }
}
