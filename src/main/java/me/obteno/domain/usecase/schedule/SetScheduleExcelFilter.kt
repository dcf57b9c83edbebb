/*
 * Saves the schedule Excel export filter into the checked data source. The search type is saved on
 * every call, and then at most one id list is saved under its own key.
 */
package me.obteno.domain.usecase.schedule

import me.obteno.core.common.legacy_config.Schedule
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCaseV2

import javax.inject.Inject

class SetScheduleExcelFilter @Inject constructor(
    private val preference: CheckedDataSource
) : UseCaseV2<SetScheduleExcelFilter.RequestValues, Unit>() {

    data class RequestValues(
        val type : Schedule.Search,
        val groups : List<Any>? = null,
        val workplaces : List<Any>? = null,
        val users : List<Any>? = null
    ) : UseCaseV2.RequestValues

    override suspend fun invoke(values: RequestValues) {
        // Stores the enum constant's name string, not the enum itself.
        preference.putObject("DB_KEY_SCHEDULE_EXCEL_FILTER_TYPE", values.type.name)
        // Groups take precedence; otherwise workplaces, otherwise users
        values.groups?.let{ preference.putObject("DB_KEY_SCHEDULE_EXCEL_FILTER_GROUP_LIST", it) } ?: run {
            // Any non-null list wins, even an empty one. For example, groups = emptyList() stores
            // an empty group list and ignores any workplaces or users.
            val workplaces = values.workplaces
            if (workplaces != null) {
                preference.putObject("DB_KEY_SCHEDULE_EXCEL_FILTER_WORKPLACE_LIST", workplaces)
            } else {
                // When groups, workplaces and users are all null, only the type key is written.
                values.users?.let { preference.putObject("DB_KEY_SCHEDULE_EXCEL_FILTER_USER_LIST", it) }
            }
        }
    }
}
