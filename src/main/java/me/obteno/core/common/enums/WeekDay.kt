package me.obteno.core.common.enums

enum class WeekDay(val type: String) {
    MON("0"),
    TUE("1"),
    WED("2"),
    THU("3"),
    FRI("4"),
    SAT("5"),
    SUN("6");

    companion object {
        fun findByType(type: String): WeekDay? = entries.find { it.type == type }

        /**
         * 주어진 요일로 시작하는 요일 리스트를 반환합니다.
         *
         * @param startDay 시작 요일
         * @return 주어진 요일부터 순환된 요일 리스트
         */
        fun getDaysStartingFrom(startDay: WeekDay): List<WeekDay> {
            // This relies on declaration order MON..SUN. For example, WED gives WED, THU, FRI,
            // SAT, SUN, MON, TUE, always all seven days.
            val startIndex = entries.indexOf(startDay)
            return entries.drop(startIndex) + entries.take(startIndex)
        }
    }
}
