package me.obteno.core.common.legacy_config

/**
 * Schedule enums.
 */
object Schedule {

    /**
     * 반차 - 휴가 종류
     * 1. 반반(반차 + 반차) 따로 추가 후 독립적인 스케줄로 동작
     * 2. 반차 -> 하나의 스케줄이지만 오전(1) + 오후(1) 로 2개로 동작하여
     *          오전 시간에 다른 휴가 or 오후 시간에 다른 휴가 가능
     */
    enum class HalfLeaveType {

        /**
         * Full-day leave, no split.
         */
        NONE,
        HALF_LEAVE,
        QUARTER_LEAVE,
        MULTIPLE_LEAVE;

        companion object {

            /**
             * Exact, case-sensitive match on entries; non-matching names give null, and unlike the
             * Comment helpers this one takes no null input.
             */
            fun fromName(name: String): HalfLeaveType? {
                return entries.firstOrNull { it.name == name }
            }
        }
    }

    /**
     * 스케줄 타입
     */
    enum class SchType {

        NO_SCHEDULE,
        WORK,
        DAYOFF,
        LEAVE,
        TRAINING,
        ETC;

        companion object {

            /**
             * Returns null instead of throwing for an unknown schedule type.
             */
            fun fromName(name: String): SchType? {
                return entries.firstOrNull { it.name == name }
            }
        }
    }

    /**
     * Field a schedule search filters by.
     */
    enum class Search {

        /**
         *  그룹
         */
        GROUP,
        /**
         *  사업장
         */
        WORKPLACE,
        /**
         *  이름
         */
        USER
    }
}
