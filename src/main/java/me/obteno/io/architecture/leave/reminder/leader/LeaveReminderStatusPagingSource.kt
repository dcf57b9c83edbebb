/*
 * Pages the leader leave reminder status list from the use case, one request per zero-based page
 * number. Each load reads the current date type, the dates and the shared filter params at call
 * time. A change therefore shows only after the source is invalidated and loaded again. On success
 * it also publishes the server's total count to the optional flow.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.result.ApiResult
import app.datetime.DateTimeUtils

import me.obteno.domain.usecase.leave.GetLeaveReminderStatusList
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.leave.filter.LeaveReminderFilter
import me.obteno.io.shared.leave.LeaveReminderRequestStatusType
import me.obteno.io.shared.leave.LeaveReminderStatus

import org.joda.time.DateTime

class LeaveReminderStatusPagingSource(
    private val getLeaveReminderStatusList: GetLeaveReminderStatusList,
    private val dateType: StateFlow<DateSelectDialog.TYPE>,
    private val startDate: StateFlow<DateTime>,
    private val endDate: StateFlow<DateTime>,
    internal val totalCountFlow: MutableStateFlow<Int?>? = null,
    private val leaveReminderRequestStatusType: LeaveReminderRequestStatusType
) : PagingSource<Int, LeaveReminderStatus>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaveReminderStatus> {

        // The first load has no key and starts at page 0.
        val position = params.key ?: 0

        val fromDate: String?
        val toDate: String?
        val year: Int?
        when (dateType.value) {
            // Day mode sends an ISO date range and no year. Any other type sends only the start
            // date's year, with null dates.
            DateSelectDialog.TYPE.DAY -> {
                fromDate = DateTimeUtils.ISO_DATE.print(startDate.value)
                toDate = DateTimeUtils.ISO_DATE.print(endDate.value)
                year = null
            }

            else -> {
                fromDate = null
                toDate = null
                year = startDate.value.year
            }
        }

        val filterParams = LeaveReminderFilter.getInstance().params
        // Filter values are stored as comma-joined strings, and a missing key leaves that list
        // null rather than empty.
        val groupList = filterParams["GROUP_LIST"]?.split(',')
        val positionList = filterParams["POSITION_LIST"]?.split(',')
        val gradList = filterParams["USER_GRADE_LIST"]?.split(',')
        val workplaceList = filterParams["WORKPLACE_LIST"]?.split(',')

        val statusParams = GetLeaveReminderStatusList.LeaveReminderStatusParams(year = year, startDate = fromDate,
            endDate = toDate, page = position,
            groupList = groupList,
            positionList = positionList,
            usersGradeList = gradList,
            workplaceList = workplaceList,
            requestStatus = leaveReminderRequestStatusType
        )

        val result = getLeaveReminderStatusList(statusParams)
        return if (result is ApiResult.Success) {
            // The count is written on every successful page, so it reflects the latest response.
            totalCountFlow?.apply {
                value = result.data.totalCount
            }
            LoadResult.Page(
                data = result.data.items,
                prevKey = if (position > 0) position - 1 else null,
                nextKey = if (!result.data.isLastPage) position + 1 else null
            )
        } else {
            // Any result that isn't a success becomes a load error whose message is the status
            // code.
            LoadResult.Error(Throwable((result as ApiResult.Error).statusCode))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LeaveReminderStatus>): Int? {
        val closestPage = state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)
        }

        // Refresh restarts at the page nearest the anchor. Both prevKey + 1 and nextKey − 1 give
        // that page's own number, so prevKey 2 gives page 3. With no anchor it returns null, and
        // the next load starts at page 0.
        if (closestPage?.prevKey != null) {
            return closestPage.prevKey!! + 1
        }

        closestPage?.nextKey?.let {
            return it - 1
        }

        return null
    }
}
