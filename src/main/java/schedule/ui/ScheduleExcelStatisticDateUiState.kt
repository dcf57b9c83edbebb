package schedule.ui

/**
 * Lists are untyped; empty() fills them with String and Map element types.
 */
data class ScheduleExcelStatisticDateUiState(
    val dateList: List<*>,
    val statistics: List<*>,
    val holidayList: List<*>? = null
) {

    companion object {
        fun empty() = ScheduleExcelStatisticDateUiState(
            dateList = emptyList<String>(),
            statistics = emptyList<Map<*, *>>(),
            holidayList = null
        )
    }

}
