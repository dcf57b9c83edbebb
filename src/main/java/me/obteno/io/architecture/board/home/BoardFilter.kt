/*
 * Holds one shared, serializable set of board filters and turns their selections into request
 * parameters and summary labels. The filter list is built lazily on first use, so the account and
 * feature flags read at that moment fix which filters exist until destroy drops the shared
 * instance and getInstance builds a new one. Refresh methods clear selections. getParams and
 * getFilteredSummary read only active filters, in list order. setBoardStepFilter keeps at most one
 * step filter, appended at the end of the list.
 */
package me.obteno.io.architecture.board.home

import app.datetime.ServerTimeSync
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.filter.data.BaseFilter
import me.obteno.io.architecture.common.filter.data.BoardStepFilter
import me.obteno.io.architecture.common.filter.data.CityFilter
import me.obteno.io.architecture.common.filter.data.DateRangeFilter
import me.obteno.io.architecture.common.filter.data.DateRangeItem
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.common.filter.data.FilterSummary
import me.obteno.io.architecture.common.filter.data.FilterSummarySource
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter
import me.obteno.io.architecture.common.filter.data.PositionFilter
import me.obteno.io.architecture.common.filter.data.RegionFilter
import me.obteno.io.architecture.common.filter.data.RetailerFilter
import me.obteno.io.architecture.common.filter.data.StateFilter
import me.obteno.io.architecture.common.filter.data.UserGradeFilter
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter
import me.obteno.io.architecture.common.filter.data.WriterFilter
import me.obteno.io.data.Account
import me.obteno.io.util.FuncSet
import java.io.Serializable
import me.obteno.io.cps.R

class BoardFilter : FilterGroup, FilterSummarySource, Serializable {
    companion object {
        @Volatile
        private var filterInstance: BoardFilter? = null

        fun getInstance(): BoardFilter {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second null check inside the lock stops two threads from each creating one.
            return filterInstance ?: synchronized(this) {
                filterInstance ?: BoardFilter().also { filterInstance = it }
            }
        }
    }
    var frgName: String? = null
    var sort = 0
    var frgId: String = ""

    /**
     * Built once per instance, so the date ranges are anchored to the server time of first access,
     * not the time a filter is later applied.
     */
    private val list by lazy {
        ArrayList<BaseFilter>().apply {
            val context = IOApp.getLocalizedContext()
            val nowTime = ServerTimeSync.getNow()
            val dateRangeFilters = ArrayList<DateRangeItem>()

            dateRangeFilters.add(DateRangeItem(context.getString(R.string.today), nowTime, nowTime))
            // Ranges include today, so subtracting 6 days gives 7 calendar days in total; the 30-
            // and 100-day items follow the same rule.
            dateRangeFilters.add(DateRangeItem(context.getString(R.string.lastDays, "7"), nowTime.minusDays(6), nowTime))
            dateRangeFilters.add(DateRangeItem(context.getString(R.string.lastDays, "30"), nowTime.minusDays(29), nowTime))
            dateRangeFilters.add(DateRangeItem(context.getString(R.string.lastDays, "100"), nowTime.minusDays(99), nowTime))
            dateRangeFilters.add(DateRangeItem(context.getString(R.string.period), null, nowTime))// start time should be null
            dateRangeFilters.add(DateRangeItem("", null, null))

            // The selected time is the last millisecond of today, 23:59:59.999 server time.
            add(DateRangeFilter(4, context.getString(R.string.period), dateRangeFilters).withSelectedTime(ServerTimeSync.getNow().withTime(23, 59, 59, 999).getMillis()))
            add(RetailerFilter())
            add(StateFilter())
            add(CityFilter())
            if (FuncSet.useRegion()) {
                add(RegionFilter())
            }
            add(WorkplaceFilter())
            if (Account.isManagement()) {
                add(ManagedGroupFilter())
            }
            add(PositionFilter())
            if (FuncSet.useUserGrade()) {
                add(UserGradeFilter())
            }
            if (Account.isManagement()) {
                add(WriterFilter())
            }
        }
    }

    override fun getFilters(): ArrayList<BaseFilter> {
        return list
    }

    override fun refresh() {
        getFilters().forEach {
            it.clearSelection()
        }
    }

    /**
     * Stops at the first filter with this id, so a later filter sharing the id stays selected; an
     * unknown id changes nothing.
     */
    override fun refresh(filterId: Int) {
        getFilters().forEach {
            if(it.getFilterId() == filterId){
                it.clearSelection()
                return
            }
        }
    }

    /**
     * Walks backwards from the end, so only the last step filter is removed. After previous(),
     * nextIndex() is that element's own index: with 5 items and the step filter last, idx is 4.
     */
    private fun removeBoardStepFilter() {
        val iterator = list.listIterator(list.size)
        var idx = -1
        while (iterator.hasPrevious()) {
            val filter = iterator.previous()
            if (filter is BoardStepFilter) {
                idx = iterator.nextIndex()
                break
            }
        }
        if (idx != -1) {
            list.removeAt(idx)
        }
    }

    /**
     * Only clears the shared reference; holders of this object can keep using it, but getInstance
     * will hand out a new one.
     */
    fun destroy() {
        filterInstance = null
    }

    fun getDateFilteredSummary(): String {
        // Uses the first date filter only, with a fixed fallback text when none exists.
        return getFilters().filterIsInstance<DateRangeFilter>().firstOrNull()?.getLabel() ?: "summary undefined"
    }

    override fun getFilteredSummary(): List<FilterSummary> {
        val items = ArrayList<FilterSummary>()
        getFilters().forEach {
            if (it.isActive()) {
                items.add(FilterSummary(it.getLabel(), it.getFilterId()))
            }
        }
        return items
    }

    override fun getParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        getFilters().forEach {
            if (it.isActive()) {
                // putAll lets a later filter overwrite a key set by an earlier one.
                params.putAll(it.toQueryMap() as Map<String, String>)
            }
        }
        // Written after the filter values, so it replaces any SORT_TYPE a filter put in. Mapping:
        // 1 gives "02", 2 gives "12", 3 gives "11", and any other value, including 0, gives "01".
        if(sort == 2){
            params.put("SORT_TYPE", "12")
        }else if(sort == 3){
            params.put("SORT_TYPE", "11")
        }else if(sort == 1){
            params.put("SORT_TYPE", "02")
        }else {
            params.put("SORT_TYPE", "01")
        }
        // frgId cannot be null, so this check only skips the empty string.
        if(!frgId.isNullOrEmpty()) {
            params["FRG_ID"] = frgId
        }
        return params
    }

    override fun isFiltered(): Boolean {
        getFilters().forEach {
            if (it.isActive()) {
                return true
            }
        }
        return false
    }

    /**
     * True for any nonzero value, even one that getParams maps to the same "01" as 0.
     */
    fun isSorted(): Boolean {
        return sort != 0
    }

    fun setBoardStepFilter(filterOptions: List<FilterOption>?) {
        // Null or empty options leave any existing step filter untouched. Otherwise the old one is
        // replaced and the new one goes last, so it comes last in summaries and parameters.
        if (!filterOptions.isNullOrEmpty()) {
            removeBoardStepFilter()
            list.add(BoardStepFilter(filterOptions))
        }
    }
}
