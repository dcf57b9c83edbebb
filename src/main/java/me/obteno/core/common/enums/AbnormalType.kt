/*
 * Attendance abnormality kinds, each tied to the string code used to look it up.
 */
package me.obteno.core.common.enums

enum class AbnormalType(val typeName: String) {
    Late("LATE"),
    Early("EARLY"),
    NoSchedulePunchIn("NO_SCHEDULE_PUNCH_IN"),
    OtherWorkplacePunchIn("OTHER_WORKPLACE_PUNCH_IN"),
    LeaderModification("LEADER_MODIFICATION"),
    RequestApproval("REQUEST_APPROVAL"),
    AutoPunchOut("AUTO_PUNCH_OUT"),
    /**
     * ZallaLinPunchIn and ZallaLinPunchOut carry TEMP_WORKPLACE codes, so matching must use
     * typeName, not entry names.
     */
    ZallaLinPunchIn("TEMP_WORKPLACE_PUNCH_IN"),
    ZallaLinPunchOut("TEMP_WORKPLACE_PUNCH_OUT"),
    NoShow("NO_SHOW")
    ;

    companion object {
        /**
         * Exact, case-sensitive match on typeName; unknown codes return null.
         */
        fun findByTypeName(typeName: String): AbnormalType? {
            return entries.firstOrNull {
                it.typeName == typeName
            }
        }
    }
}
