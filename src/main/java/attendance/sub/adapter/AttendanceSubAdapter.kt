/*
 * Adapter that lays out an attendance screen from a mixed list of section and item models.
 * getItemViewType maps each model class to a code between 100 and 110. onCreateViewHolder builds
 * the holder for that code, giving every holder the same view model so it can read or act on
 * screen state. onBindViewHolder then hands the item to that holder. Footer rows, and items of
 * classes not listed, fall through to FooterListAdapter.
 */
package attendance.sub.adapter

import android.view.ViewGroup
import app.data.state.ActionItem
import app.data.state.ActionItem2
import app.data.state.ApprovalDetailModel
import filter.items.FilterSettings
import app.data.state.FloatStatsSection
import app.data.state.NoticeItem
import app.data.state.ProgressSection
import app.data.state.WorkplaceStatsSection
import app.maternity.holder.BindableItemHolder
import app.viewholder2.ActionHolder
import app.viewholder2.ActionItemHolder
import app.viewholder2.ChartHolder
import app.viewholder2.FooterHolder
import app.viewholder2.HeaderHolder
import app.viewholder2.ItemCardHolder
import app.viewholder2.ListHolder
import app.viewholder2.NoticeHolder
import app.viewholder2.SimpleItemHolder
import app.viewholder2.SummaryHolder
import app.data.state.ChartItem
import filter.items.ExtendedFilterSettings
import me.obteno.io.architecture.attendance.sub.AttendanceSubViewModel
import me.obteno.io.architecture.kotlin.FooterListAdapter

/**
 * Diffing uses the base adapter's own DiffCallback rather than a local one.
 */
class AttendanceSubAdapter(val viewModel: AttendanceSubViewModel) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        return when (super.getItemViewType(position)) {
            // view type the base adapter reports for regular list items
            626833 -> {
                // Checks run in this order, so if a class extends another listed one, the earlier
                // check wins; ActionItem2 is tested before ActionItem for that reason. The codes
                // are not in order: ProgressSection yields 100 and FilterSettings yields 104.
                // onCreateViewHolder below maps 100 to HeaderHolder and 104 to SummaryHolder.
                when (val item = getItem(position)) {
                    is ProgressSection -> 100
                    is FloatStatsSection -> 109
                    is FilterSettings -> 104
                    is ApprovalDetailModel -> 108
                    is ChartItem -> 102
                    is ExtendedFilterSettings -> 106
                    is ActionItem2 -> 103
                    is ActionItem -> 105
                    is NoticeItem -> 107
                    is WorkplaceStatsSection -> 110
                    else -> super.getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (super.getItemViewType(position)) {
            626833 -> {
                // A null item is skipped, leaving the holder's previous content in place.
                getItem(position)?.let {
                    holder.bind(it)
                }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // Each code here must match one produced in getItemViewType, for example 109 from
        // FloatStatsSection becomes SimpleItemHolder and 110 from WorkplaceStatsSection becomes
        // FooterHolder. Any other code goes to the superclass.
        return when (viewType) {
            100 -> HeaderHolder.create(parent, viewModel)
            104 -> SummaryHolder.create(parent, viewModel)
            109 -> SimpleItemHolder.create(parent, viewModel)
            108 -> ItemCardHolder.create(parent, viewModel)
            102 -> ChartHolder.create(parent, viewModel)
            106 -> ListHolder.create(parent, viewModel)
            103 -> ActionItemHolder.create(parent, viewModel)
            105 -> ActionHolder.create(parent, viewModel)
            107 -> NoticeHolder.create(parent, viewModel)
            110 -> FooterHolder.create(parent, viewModel)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
