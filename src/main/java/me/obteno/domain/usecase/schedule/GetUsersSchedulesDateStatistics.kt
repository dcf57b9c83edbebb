/*
 * Groups schedules into statistic rows: one header per schedule type, plus one detail row per
 * template id or, for schedules without a template, per type. Each schedule is filed by SCH_DATE
 * in both its type's header and its detail row. The rows are built in one pass over all lists,
 * then sorted by the nested comparator.
 */
package me.obteno.domain.usecase.schedule

import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import app.schedule.stats.ScheduleStatisticDate
import javax.inject.Inject

class GetUsersSchedulesDateStatistics @Inject constructor() :
    UseCaseV2<GetUsersSchedulesDateStatistics.RequestValues, List<ScheduleStatisticDate>>() {

    data class RequestValues(
        val schedules: List<List<ScheduleData>>
    ) : UseCaseV2.RequestValues

    class GetUsersSchedulesDateStatisticsComparator : Comparator<ScheduleStatisticDate> {
        override fun compare(
            o1: ScheduleStatisticDate,
            o2: ScheduleStatisticDate
        ): Int {
            // Rank is a base per type ("1" to "5", then "9", anything else 70) plus 0 for a
            // header, 1 for a template row, 2 for a plain row. Example: type "2" gives header 20,
            // template row 21, plain row 22, all before the type "3" header at 30.
            val v1 = when (o1.schType) {
                "1" -> 10
                "2" -> 20
                "3" -> 30
                "4" -> 40
                "5" -> 50
                "9" -> 60
                else -> 70
            } + if (o1.isHeader) 0 else if (o1.template != null) 1 else 2
            val v2 = when (o2.schType) {
                "1" -> 10
                "2" -> 20
                "3" -> 30
                "4" -> 40
                "5" -> 50
                "9" -> 60
                else -> 70
            } + if (o2.isHeader) 0 else if (o2.template != null) 1 else 2
            return compareValues(v1, v2)
        }
    }

    override suspend fun invoke(request: RequestValues): List<ScheduleStatisticDate> {
        return run {
            val statisticsList = mutableListOf<ScheduleStatisticDate>()
            request.schedules.forEach { slist ->
                slist.forEach { s ->
                    var statisticHeader = statisticsList.find {
                        it.isHeader && it.schType == s.SCH_TYPE
                    } ?: run {
                        ScheduleStatisticDate(
                            isHeader = true,
                            schType = s.SCH_TYPE
                        )
                    }

                    statisticHeader.let { h ->
                        if (h.dateSchedules.get(s.SCH_DATE) == null) {
                            h.dateSchedules.set(s.SCH_DATE, mutableListOf())
                        }
                        h.dateSchedules.get(s.SCH_DATE)!!.add(s)
                        if (!statisticsList.contains(statisticHeader)) {
                            statisticsList.add(statisticHeader)
                        }
                    }

                    // The let block ends in an assignment and yields Unit, so the run branch runs
                    // only when TEMPLET_INFO is null.
                    s.TEMPLET_INFO?.let { template ->
                        statisticHeader = statisticsList.find {
                            !it.isHeader && it.template?.TMPL_ID == template.TMPL_ID
                        } ?: run {
                            // A new template row copies the schedule's GROUP_NAME into the
                            // template object and takes its type from the template, not the
                            // schedule.
                            template.GROUP_NAME = s.GROUP_NAME
                            ScheduleStatisticDate(
                                isHeader = false,
                                schType = template.SCH_TYPE,
                                template = template
                            )
                        }
                    } ?: run {
                        statisticHeader = statisticsList.find {
                            !it.isHeader && it.template == null && it.schType == s.SCH_TYPE
                        } ?: run {
                            ScheduleStatisticDate(
                                isHeader = false,
                                schType = s.SCH_TYPE
                            )
                        }
                    }
                    statisticHeader.let { t ->
                        if (t.dateSchedules.get(s.SCH_DATE) == null) {
                            t.dateSchedules.set(s.SCH_DATE, mutableListOf())
                        }
                        t.dateSchedules.get(s.SCH_DATE)!!.add(s)
                        // Detail rows of type "0" are never added, so find never returns them and
                        // each such schedule gets a new row that is dropped; its header is still
                        // added.
                        if (!statisticsList.contains(statisticHeader) && t.schType != "0") {
                            statisticsList.add(statisticHeader)
                        }
                    }
                }
            }
            // sortWith is stable, so rows of equal rank keep the order in which they were first
            // added.
            if (statisticsList.size > 1) statisticsList.sortWith(
                GetUsersSchedulesDateStatisticsComparator()
            )
            statisticsList
        }
    }
}
