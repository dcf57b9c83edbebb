package schedule.ui

import app.schedule.stats.ScheduleStatisticType
import app.schedule.stats.ScheduleStatisticUser

/** The rostering grid's people statistics: the type columns and a row a person. */
data class ScheduleExcelStatisticUserUiState(
    val typeList: List<ScheduleStatisticType>,
    val statistics: List<ScheduleStatisticUser>
) {

    companion object {
        fun empty() = ScheduleExcelStatisticUserUiState(
            typeList = emptyList(),
            statistics = emptyList()
        )

    }

}
