package schedule.ui

import app.schedule.stats.ScheduleStatisticDate
import org.joda.time.DateTime

/**
 * The rostering grid's day statistics: the grid's days, the statistic rows and the days
 * (SCH_DATE) that are holidays.
 */
data class ScheduleExcelStatisticDateUiState(
    val dateList: List<DateTime>?,
    val statistics: List<ScheduleStatisticDate>,
    val holidayList: List<String>? = null
) {

    companion object {
        fun empty() = ScheduleExcelStatisticDateUiState(
            dateList = emptyList(),
            statistics = emptyList(),
            holidayList = null
        )

    }

}
