package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attendance.view.AttendanceChartHolder
import app.attendance.view.ExpandableAttendanceHolder
import app.attendance.view.ScheduleChartViewHolder
import app.attendance.view.TitleViewHolder
import app.callbacks.ContentListener
import app.callbacks.ResultListener
import app.chart.WorkHistories
import app.chart.WorkHistoryStatusMonthly
import app.chart.WorkHistoryStatusWeekly
import app.data.state.ApprovalDetailModel
import app.data.state.ProgressSection
import app.data.state.WorkplaceStatsSection
import app.maternity.holder.BindableItemHolder
import app.viewholder2.FooterHolder
import app.viewholder2.HeaderHolder
import app.viewholder2.ItemCardHolder
import app.viewholder2.ListHolder
import app.viewholder2.SummaryHolder
import filter.items.ExtendedFilterSettings
import filter.items.FilterSettings
import me.obteno.io.architecture.kotlin.FooterListAdapter

/**
 * The own attendance history's sections (MyWorkHistoryViewModel.buildItems): the period's chart,
 * the days with their records, section titles and the period's counts. Result events (a count's
 * row) go to the result listener, the day rows' events to the content listener.
 */
class WorkHistoryAdapter(
    private val resultListener: ResultListener,
    private val contentListener: ContentListener,
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    /** One pool for the day rows of every expanded section. */
    private val dayRows = RecyclerView.RecycledViewPool()

    override fun getItemViewType(position: Int): Int {
        if (super.getItemViewType(position) != 626833) return super.getItemViewType(position)
        return when (getItem(position)) {
            is WorkHistoryStatusWeekly -> 200
            is WorkHistoryStatusMonthly -> 201
            is WorkHistories -> 202
            is String -> 203
            is ProgressSection -> 100
            is FilterSettings -> 104
            is ApprovalDetailModel -> 108
            is ExtendedFilterSettings -> 106
            is WorkplaceStatsSection -> 110
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (super.getItemViewType(position) == 626833) getItem(position)?.let { holder.bind(it) }
        else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            200 -> ScheduleChartViewHolder.create(parent)
            201 -> AttendanceChartHolder.create(parent)
            202 -> ExpandableAttendanceHolder.create(parent, contentListener, dayRows)
            203 -> TitleViewHolder.create(parent, resultListener)
            100 -> HeaderHolder.create(parent, resultListener)
            104 -> SummaryHolder.create(parent, resultListener)
            108 -> ItemCardHolder.create(parent, resultListener)
            106 -> ListHolder.create(parent, resultListener)
            110 -> FooterHolder.create(parent, resultListener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
