/*
 * Modification request status decoded from its string code.
 */
package me.obteno.core.common.enums

enum class AttendanceModificationRequestStatus(val typeName: String) {
    WAIT("WAIT"),
    APPROVAL("APPROVAL");

    companion object {
        /**
         * Case-sensitive match; any code besides WAIT or APPROVAL returns null.
         */
        fun findByTypeName(typeName: String): AttendanceModificationRequestStatus? {
            return entries.find { it.typeName == typeName }
        }
    }
}
