/*
 * Holds the board list's filter set as a process-wide singleton, along with a sort code and an
 * optional FRG_ID. The filter list is built lazily on first access. A board step filter can be
 * appended later. Callers read the active state, summaries and query parameters from that list,
 * and clear selections through the two refresh overloads. Calling destroy drops the singleton, so
 * the next getInstance builds a fresh list with new date ranges.
 */
package me.obteno.io.architecture.board.home

import android.content.Context
import android.text.TextUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.filter.data.BaseFilter
import me.obteno.io.architecture.common.filter.data.BoardStepFilter
import me.obteno.io.architecture.common.filter.data.DateRangeFilter
import me.obteno.io.architecture.common.filter.data.DateRangeItem
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.common.filter.data.FilterSummary
import me.obteno.io.architecture.common.filter.data.FilterSummarySource
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter
import me.obteno.io.architecture.common.filter.data.PositionFilter
import me.obteno.io.architecture.common.filter.data.UserGradeFilter
import me.obteno.io.architecture.common.filter.data.WriterFilter
import me.obteno.io.data.Account
import me.obteno.io.util.FuncSet
import java.io.Serializable
import me.obteno.io.cps.R

@Deprecated("")
class BoardWorkplaceFilter : FilterGroup, FilterSummarySource, Serializable {
    /**
     * Built once, on first access, from the localized context and the server time at that moment.
     * The filters are added in this order: date range, managed group (management accounts only),
     * position, user grade (only when enabled), and writer (management accounts only).
     */
    private val list: ArrayList<BaseFilter> by lazy {
        arrayListOf<BaseFilter>().apply {
            val mContext: Context = IOApp.getLocalizedContext()
            val now = ServerTimeSync.getNow()

            // 기간 필터 설정
            val dateRanges = arrayListOf<DateRangeItem>().apply {
                add(DateRangeItem(mContext.getString(R.string.today), now, now))
                // Subtracting one less than the day count keeps today inside the range, so for
                // seven days the range runs from now minus 6 days through now.
                add(
                    DateRangeItem(
                        mContext.getString(R.string.recentDays, "7"),
                        now.minusDays(6), now
                    )
                )
                add(
                    DateRangeItem(
                        mContext.getString(R.string.recentDays, "30"),
                        now.minusDays(29), now
                    )
                )
                add(
                    DateRangeItem(
                        mContext.getString(R.string.recentDays, "100"),
                        now.minusDays(99), now
                    )
                )
                // The start is left null, which gives this entry an open start and a fixed end at
                // now.
                add(
                    DateRangeItem(
                        mContext.getString(R.string.period),
                        null, now
                    )
                )
                add(DateRangeItem("", null, null))
            }
            // The selected time is the end of the current server day, at 23:59:59 with 99 ms.
            val dateRangeFilter: DateRangeFilter =
                DateRangeFilter(
                    4,
                    mContext.getString(R.string.period),
                    dateRanges
                )
                    .withSelectedTime(ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis)
            add(dateRangeFilter)
            // 담당소속 필터 설정
            if (Account.isManagement()) {
                // 관리자일 때만
                val managedGroupFilter = ManagedGroupFilter()
                add(managedGroupFilter)
            }
            // 직책 필터 설정
            val positionFilter = PositionFilter()
            add(positionFilter)
            // 사용자등급 필터 설정
            if (FuncSet.useUserGrade()) {
                val userGradeFilter = UserGradeFilter()
                add(userGradeFilter)
            }
            // 작성자 필터 설정
            if (Account.isManagement()) {
                // 관리자일 때만
                val writerFilter = WriterFilter()
                add(writerFilter)
            }
        }
    }

    override fun refresh() {
        for (filter in filters) {
            filter.clearSelection()
        }
    }

    override fun getFilters(): ArrayList<BaseFilter> {
        return list
    }

    /**
     * Only the first filter with a matching id is cleared; any later duplicates keep their
     * selection.
     */
    override fun refresh(filterId: Int) {
        for (filter in filters) {
            if ((filter.filterId == filterId)) {
                filter.clearSelection()
                break
            }
        }
    }

    /**
     * Walks backward from the end of the list. After previous() returns an element, nextIndex() is
     * that element's index, so a step filter at index 4 of 5 gives idx 4. Only the last
     * BoardStepFilter is removed.
     */
    private fun removeBoardStepFilter() {
        val it = list.listIterator(list.size)
        var idx = -1
        while (it.hasPrevious()) {
            if (it.previous() is BoardStepFilter) {
                idx = it.nextIndex()
                break
            }
        }
        if (idx != -1) {
            list.removeAt(idx)
        }
    }

    override fun isFiltered(): Boolean {
        for (filter in filters) {
            if (filter.isActive) return true
        }
        return false
    }

    var frgName: String? = null

    /**
     * Sent as FRG_ID only when it is non-empty.
     */
    var frgId: String = ""
    var sort = 0

    fun isSorted(): Boolean {
        return sort != 0

    }

    /**
     * Only the static reference is cleared; instances already held elsewhere keep their filters.
     */
    fun destroy() {
        filterInstance = null

    }

    /**
     * Query maps from the active filters are merged in list order, so a later filter overwrites a
     * repeated key. The sort code maps 1, 2 and 3 to their own SORT_TYPE values, and any other
     * value falls back to "01".
     */
    override fun getParams(): HashMap<String, String> {
        val params = HashMap<String, String>()

        for (filter in filters) {
            if (filter.isActive) {
                params.putAll(filter.toQueryMap() as Map<String, String>)
            }
        }

        if (this.sort == 2) {
            params["SORT_TYPE"] = "12"
        } else if (this.sort == 3) {
            params["SORT_TYPE"] = "11"
        } else if (this.sort == 1) {
            params["SORT_TYPE"] = "02"
        } else {
            params["SORT_TYPE"] = "01"
        }

        if (!TextUtils.isEmpty(frgId)) {
            params["FRG_ID"] = frgId
        }

        return params
    }

    /**
     * Returns the label of the first DateRangeFilter, or the literal fallback if the list has
     * none.
     */
    fun getDateFilteredSummary(): String {
        return filters.filterIsInstance<DateRangeFilter>().firstOrNull()?.label ?: "summary undefined"
    }

    override fun getFilteredSummary(): List<FilterSummary> {
        return filters.filter { it.isActive }.map { FilterSummary(it.label, it.filterId) }
    }

    /**
     * A null or empty list changes nothing, so any existing step filter stays. Otherwise the last
     * step filter is replaced by a new one at the end of the list.
     */
    fun setBoardStepFilter(boardSteps: List<FilterOption>?) {
        if (!boardSteps.isNullOrEmpty()) {
            removeBoardStepFilter()
            list.add(BoardStepFilter(boardSteps))
        }
    }

    companion object {
        @Volatile
        private var filterInstance: BoardWorkplaceFilter? = null

        fun getInstance(): BoardWorkplaceFilter {
            return filterInstance ?: synchronized(this) {
                filterInstance ?: BoardWorkplaceFilter().also { filterInstance = it }
            }
        }
    }
}
