/*
 * Restores the saved schedule Excel-export filter from CheckedDataSource. It first reads the
 * stored filter type, falling back to "GROUP" on error, then loads only the list stored for that
 * type and leaves the other two response lists null. Saved groups are reconciled against the
 * caller's managed groups, while user and workplace lists are returned as stored, or empty on
 * error. The type string is then converted with Schedule.Search.valueOf, which throws for a name
 * that is not a constant of that enum.
 */
package me.obteno.domain.usecase.schedule

import app.result.ApiResult
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import me.obteno.core.common.legacy_config.Schedule
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

class GetScheduleExcelFilter @Inject constructor(
    private val preference: CheckedDataSource
) : UseCaseV2<GetScheduleExcelFilter.ExcelFilterRequest, GetScheduleExcelFilter.ExcelFilterResponse>() {

    override suspend fun invoke(requestValues: ExcelFilterRequest): ExcelFilterResponse {

        // On success the stored value itself is used as the type string.
        val type = when (val getTypeResult =
            preference.getListValue<String>("DB_KEY_SCHEDULE_EXCEL_FILTER_TYPE", String::class.java)) {
            is ApiResult.Success -> {
                getTypeResult.data
            }
            is ApiResult.Error -> {
                "GROUP"
            }
        }

        var resultGroups: List<Group>? = null
        var resultWorkplaces: List<Workplace>? = null
        var resultUsers: List<User>? = null
        // A type other than these three leaves all lists null.
        when (type) {

            "GROUP" -> {

                when (val getResult = preference.getListValue<List<Group>>(
                    "DB_KEY_SCHEDULE_EXCEL_FILTER_GROUP_LIST",
                    object : TypeToken<List<Group>>() {}.type
                )) {
                    is ApiResult.Success -> {

                        // newGroups collects saved groups whose id matches none of the managed
                        // groups.
                        val newGroups = ArrayList<Group>()
                        getResult.data.forEach { group ->

                            val newGroup =
                                requestValues.managedGroups.firstOrNull { it.groupId == group.groupId }
                            // A matched saved group has its name updated in place from the managed
                            // group, so a renamed group shows its current name.
                            newGroup?.apply {

                                if (group.groupName != groupName) {
                                    group.groupName = groupName
                                }
                            }

                            if (newGroup == null) {
                                newGroups.add(group)
                            }

                        }

                        // If every saved group is still managed, the saved list with refreshed
                        // names is kept; a single unmatched group discards the saved selection and
                        // returns all managed groups. Saved A,B with managed A,B,C keeps A,B;
                        // saved A,D returns A,B,C.
                        resultGroups = if (newGroups.size == 0) {
                            getResult.data
                        } else {
                            requestValues.managedGroups.toMutableList()
                        }
                    }
                    is ApiResult.Error -> {
                        // If the saved list cannot be read, the selection defaults to every
                        // managed group.
                        resultGroups = requestValues.managedGroups.toMutableList()
                    }
                }


            }

            "USER" -> {

                when (val getResult = preference.getListValue<List<User>>(
                    "DB_KEY_SCHEDULE_EXCEL_FILTER_USER_LIST",
                    object : TypeToken<List<User>>() {}.type
                )) {
                    is ApiResult.Success -> {
                        resultUsers = getResult.data
                    }
                    is ApiResult.Error -> {
                        // A failed read gives an empty selection rather than null.
                        resultUsers = emptyList()
                    }
                }

            }

            "WORKPLACE" -> {

                when (val getResult = preference.getListValue<List<Workplace>>(
                    "DB_KEY_SCHEDULE_EXCEL_FILTER_WORKPLACE_LIST",
                    object : TypeToken<List<Workplace>>() {}.type
                )) {
                    is ApiResult.Success -> {
                        resultWorkplaces = getResult.data
                    }
                    is ApiResult.Error -> {
                        resultWorkplaces = emptyList()
                    }
                }

            }
        }

        return ExcelFilterResponse(
            Schedule.Search.valueOf(type),
            resultGroups,
            resultWorkplaces,
            resultUsers
        )
    }

    /**
     * managedGroups is both the list that saved groups are matched against and the fallback
     * selection.
     */
    data class ExcelFilterRequest(
        val managedGroups: List<Group>
    ) : UseCaseV2.RequestValues {

        override fun toString(): String = "RequestValues(managedGroups=$managedGroups)"
    }

    /**
     * Only the list matching type is filled; the other two stay null.
     */
    data class ExcelFilterResponse(
        val type: Schedule.Search,
        val groups: List<Group>?,
        val workplaces: List<Workplace>?,
        val users: List<User>?
    ) {

        override fun toString(): String =
            "ResponseValue(type=$type, groups=$groups, workplaces=$workplaces, users=$users)"
    }
}
