/*
 * Map providers keyed by a string code.
 */
package me.obteno.core.common.enums

enum class MapType(val type: String) {
    GOOGLE("1"),
    NAVER("3");

    companion object {
        /**
         * Null or any code other than "1" gives NAVER, so this never returns null.
         */
        fun findByType(type: String?): MapType {
            return when (type) {
                "1" -> GOOGLE
                "3" -> NAVER
                else -> NAVER
            }
        }
    }
}
