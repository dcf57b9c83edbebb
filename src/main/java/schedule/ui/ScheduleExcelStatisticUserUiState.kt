package schedule.ui

/**
 * Lists are untyped; empty() uses String and Map element types.
 */
data class ScheduleExcelStatisticUserUiState(
    val typeList: List<*>,
    val statistics: List<*>
) {

    companion object {
        fun empty() = ScheduleExcelStatisticUserUiState(
            typeList = emptyList<String>(),
            statistics = emptyList<Map<*, *>>()
        )
    }

}
