/*
 * Converts between stored map type codes, list positions and entries for the two map UIs.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums

enum class MapUiType(val type: String, val displayName: String) {
    NAVER("3", "Naver"),
    GOOGLE("1", "Google")
    ;

    companion object {
        fun fromOrdinal(ordinal: Int) = entries.toTypedArray()[ordinal]

        // Unknown or missing types fall back to NAVER
        fun fromType(id: String?) = when (id) {
            NAVER.type -> NAVER
            GOOGLE.type -> GOOGLE
            else -> NAVER
        }

        /**
         * Gives -1 when no entry matches, e.g. "1" gives 1 and "2" gives -1.
         */
        fun indexOfType(type: String) = entries.toTypedArray().indexOfFirst { it.type == type }
    }
}
