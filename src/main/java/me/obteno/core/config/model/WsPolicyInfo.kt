/*
 * Holds one work-schedule policy record as seven mutable nullable strings, with value semantics
 * written by hand. equals, hashCode and toString each cover every field in the same order, so two
 * instances with matching field values compare equal and hash alike.
 */
package me.obteno.core.config.model

class WsPolicyInfo {

    var wsGroupId: String? = null
    var wsGroupName: String? = null
    var workWeeks: String? = null
    var limitWorkStartTime: String? = null
    var limitWorkEndTime: String? = null
    var mandatoryWorkStartTime: String? = null
    var mandatoryWorkEndTime: String? = null

    /**
     * Compares field by field and returns false at the first mismatch; a null field equals only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WsPolicyInfo) {
            return false
        }

        if (wsGroupId != other.wsGroupId) {
            return false
        }

        if (wsGroupName != other.wsGroupName) {
            return false
        }

        if (workWeeks != other.workWeeks) {
            return false
        }

        if (limitWorkStartTime != other.limitWorkStartTime) {
            return false
        }

        if (limitWorkEndTime != other.limitWorkEndTime) {
            return false
        }

        if (mandatoryWorkStartTime != other.mandatoryWorkStartTime) {
            return false
        }

        return mandatoryWorkEndTime == other.mandatoryWorkEndTime
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so an all-null instance hashes to 0; each
        // later field is folded in as 31 times the running value plus its own hash.
        var result = wsGroupId.hashCode()
        result = 31 * result + wsGroupName.hashCode()
        result = 31 * result + workWeeks.hashCode()
        result = 31 * result + limitWorkStartTime.hashCode()
        result = 31 * result + limitWorkEndTime.hashCode()
        result = 31 * result + mandatoryWorkStartTime.hashCode()
        return 31 * result + mandatoryWorkEndTime.hashCode()
    }

    override fun toString(): String {
        return "WsPolicyInfo(wsGroupId=$wsGroupId, wsGroupName=$wsGroupName, workWeeks=$workWeeks, " +
                "limitWorkStartTime=$limitWorkStartTime, limitWorkEndTime=$limitWorkEndTime, " +
                "mandatoryWorkStartTime=$mandatoryWorkStartTime, mandatoryWorkEndTime=$mandatoryWorkEndTime)"
    }


}
