/*
 * Two workplace authentication modes, with a lookup by constant name.
 */
package me.obteno.domain.entity

enum class WorkplaceAuthMode {
    GPS, QR;

    companion object {
        /**
         * Exact, case-sensitive match, so "gps", null or any unknown name returns null.
         */
        fun findByName(name: String?): WorkplaceAuthMode? {
            for (v in values()) if (v.name == name) return v
            return null
        }
    }
}
