/*
 * Shows one RecyclerView list that mixes approval summaries, request details, item models and
 * rostering rule warnings, plus the footer row from the base adapter. getItemViewType turns each
 * list item's class into a number. onCreateViewHolder turns that number into a holder, and
 * onBindViewHolder passes the item to that holder's bind. The listener given at construction is
 * shared by the summary, detail and rostering holders, which report user actions through it.
 */
package app.request.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.approval.ApprovalScheduleRequest
import app.approval.ApprovalSummaryLegacy
import app.approval.viewholder.DetailPairViewHolder
import app.approval.viewholder.EmptyViewHolder
import app.approval.viewholder.SummaryViewHolder
import app.binding.ComposeViewBinding
import app.binding.SearchEditBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import schedule.rostering.ItemModel
import schedule.rostering.ScheduleRosteringRuleWarning
import schedule.rostering.warning.scheduleRosteringRuleWarningContent

class ScheduleRequestAdapter internal constructor(
    private val listener: ResultListener
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback<Any>()) {

    /**
     * Shows an ItemModel through data binding. Any other item is ignored, and the row keeps
     * whatever it showed before.
     */
    class RequestViewHolder private constructor(private val binding: SearchEditBinding) : BindableItemHolder(binding.root) {

        companion object {

            fun create(parent: ViewGroup): RequestViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchEditBinding.inflate(inflater, parent, false)
                return RequestViewHolder(binding)
            }
        }

        override fun bind(item: Any) {
            if (item is ItemModel) {
                binding.item = item
                // Applies the binding right away instead of on the next frame, so the row shows
                // the new item before it is measured.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Hosts Compose content inside a recycled view, so the same holder can show many warnings over
     * time.
     */
    class RosteringRuleViewHolder private constructor(
        private val binding: ComposeViewBinding,
        val listener: ResultListener
    ) : BindableItemHolder(binding.root) {

        companion object {

            fun create(parent: ViewGroup, listener: ResultListener): RosteringRuleViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ComposeViewBinding.inflate(inflater, parent, false)
                return RosteringRuleViewHolder(binding, listener)
            }
        }

        override fun bind(item: Any) {
            if (item is ScheduleRosteringRuleWarning) {
                // setContent runs on every bind and replaces the old content, so a recycled holder
                // shows only the latest warning.
                binding.composeView.setContent {
                    // A title click sends the clicked value straight to the shared listener.
                    scheduleRosteringRuleWarningContent(
                        modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
                        items = item.violationsByRule,
                        onTitleClick = { listener.onResult(it) }
                    )
                }
            }
        }
    }

    /**
     * Only list items get a type chosen by their class; footer and other types from the base
     * adapter pass through unchanged. These numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        // 626833 is the view type the base adapter reports for list items
        when (super.getItemViewType(position)) {
            626833 -> {
                // For example, an ItemModel gets 12 and a ScheduleRosteringRuleWarning gets 17. An
                // item of any other class keeps the base type 626833, which onCreateViewHolder
                // does not list, so it shows as an empty row.
                return when (getItem(position)) {
                    is ApprovalSummaryLegacy -> 6
                    is ApprovalScheduleRequest -> 7
                    is ItemModel -> 12
                    is ScheduleRosteringRuleWarning -> 17
                    else -> super.getItemViewType(position)
                }
            }
            else -> {
                return super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        // The footer row is the base adapter's own; any other type not listed here falls back to
        // the empty row.
        return when (viewType) {
            // 626690 goes back to the base adapter, which builds its own holder for that row.
            626690 -> super.onCreateViewHolder(parent, viewType)
            6 -> SummaryViewHolder.create(parent, listener)
            7 -> DetailPairViewHolder.create(parent, listener)
            12 -> RequestViewHolder.create(parent)
            17 -> RosteringRuleViewHolder.create(parent, listener)
            else -> EmptyViewHolder.create(parent)
        }
    }

    /**
     * Binding checks the base type again, not the class-based type, so only list rows receive
     * their item.
     */
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (super.getItemViewType(position)) {
            626833 -> {
                val item = getItem(position)
                // A null item leaves the holder unbound.
                if (item != null) {
                    holder.bind(item)
                }
            }
            else -> {
                // Rows that are not list items, such as the footer, get an empty string. The
                // holders above ignore it because they check the item's class first.
                holder.bind("")
            }
        }
    }
}
