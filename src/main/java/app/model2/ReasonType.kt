package app.model2

/**
 * The kinds of abnormal punch a reason is written for (the abnormal-reason dialog's
 * AbnormalType.toReasonType and the reason use cases: SubmitReason takes AutoPunchOut and NoShow,
 * the recent self-input reasons are kept per type).
 */
enum class ReasonType {
    AutoPunchOut,
    Early,
    Late,
    NoScheduledAttendance,
    NoShow,
    OtherWorkplaceAttendance;

    /** The stored key of the recent self-input reasons of [type], one list per type. */
    fun toKey(type: ReasonType): String = "DB_KEY_RECENT_SELF_INPUT_REASON_" + type.name
}
