/*
 * Attribute data types keyed by numeric string codes.
 */
package me.obteno.core.common.enums

enum class AttrType(val dataType: String) {
    TEXT("1"),
    IMAGE("2"),
    FILE("3"),
    RADIO("4");

    companion object {
        /**
         * A null or unmatched dataType returns null.
         */
        fun findByDataType(dataType: String?): AttrType? {
            return entries.find { it.dataType == dataType }
        }
    }
}
