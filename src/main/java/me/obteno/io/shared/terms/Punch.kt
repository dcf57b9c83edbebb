/*
 * Groups punch enums and one data class inside a plain holder class, and AwayType alone maps a
 * string key back to its constant.
 */
package me.obteno.io.shared.terms

class Punch {
    enum class AbnormalType {
        LATE, GO_EARLY, NO_SCHEDULE, OTHER_WORKPLACE
    }

    enum class AwayType(val key: String) {
        MEAL("1"), REST("2"), OUTDOOR("3"), MOVE("4"), ETC("9");

        companion object {
            // Unknown keys fall back to MEAL
            fun fromKey(value: String): AwayType {
                // Matches on key, not declaration order, so "4" gives MOVE and "9" gives ETC,
                // while "5" falls through to MEAL.
                when (value) {
                    MEAL.key -> return MEAL
                    REST.key -> return REST
                    OUTDOOR.key -> return OUTDOOR
                    ETC.key -> return ETC
                    MOVE.key -> return MOVE
                }
                return MEAL
            }
        }
    }

    enum class MatchType(val key: String) {
        /**
         * Has no key lookup, so only the name-based valueOf applies.
         */
        WIFI("1"), GPS("2")
    }

    enum class UserAuthType {
        NONE, FACE, OTP
    }

    data class AbnormalReason(val type: AbnormalType, val reason: String)
}
