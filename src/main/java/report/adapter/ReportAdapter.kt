/*
 * Shows a paged list of reports. ReportDiffCallback identifies a report by REPORT_ID and treats it
 * as unchanged while UPDATE_DT stays the same. Each holder receives the listener when it is
 * created; bind fills the row, wires the avatar toggle and rebuilds the status label. updateReport
 * changes a listed report in place and asks RecyclerView to redraw that one row.
 */
package report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.LegoReportBinding
import app.callbacks.ObjectEventListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.common.view.LabelView
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.net.data.LegoReport

class ReportAdapter(private val listener: ObjectEventListener) :
    FooterPagedListAdapter<LegoReport>(ReportDiffCallback()) {
    override fun onBindViewHolder(
        holder: BindableItemHolder,
        position: Int
    ) {
        // 626833 is the view type of a regular report row
        if (super.getItemViewType(position) == 626833) {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item)
            }
        } else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == 626833) {
            ReportViewHolder.create(parent, listener)
        } else super.onCreateViewHolder(parent, viewType)
    }

    class ReportDiffCallback : DiffUtil.ItemCallback<LegoReport>() {
        override fun areItemsTheSame(oldItem: LegoReport, newItem: LegoReport): Boolean {
            // For example, two reports with the same REPORT_ID and the same UPDATE_DT count as
            // equal even if other fields differ, so the row is not rebound.
            return oldItem.REPORT_ID == newItem.REPORT_ID
        }

        override fun areContentsTheSame(oldItem: LegoReport, newItem: LegoReport): Boolean {
            return (oldItem.UPDATE_DT == newItem.UPDATE_DT)
        }
    }

    class ReportViewHolder private constructor(
        val binding: LegoReportBinding,
        private val context: Context
    ) : BindableItemHolder(binding.root) {
        override fun bind(`object`: Any) {
            if (`object` is LegoReport) {
                binding.report = `object`
                binding.executePendingBindings()
                // Each bind replaces the previous click lambda, so a click always refers to the
                // report currently shown. A click flips the avatar's activated state and passes
                // the report to userInfo.
                binding.avatarView.setOnClickListener {
                    binding.avatarView.isActivated = !binding.avatarView.isActivated
                    binding.userInfo?.onUpdated(`object`)
                }
                // Labels are cleared first because holders are recycled; otherwise labels from
                // earlier bound reports would pile up.
                binding.tagsLayout.removeAllViews()
                // A status label is added only when REPORT_STATUS_INFO is present, so rows without
                // it have an empty tag area.
                if (`object`.REPORT_STATUS_INFO != null) {
                    binding.tagsLayout.addView(
                        LabelView(
                            context,
                            `object`.REPORT_STATUS_INFO
                        )
                    )
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup,    listener: ObjectEventListener): ReportViewHolder {
                val binding =
                   LegoReportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // The listener is stored in the binding once per holder, and the avatar click uses
                // it through binding.userInfo.
                binding.userInfo = listener

                return ReportViewHolder(binding, parent.context)
            }
        }
    }

    fun updateReport(report: LegoReport) {
        // If currentList is null or no report has the same REPORT_ID, nothing changes.
        val result = currentList?.firstOrNull {
            it.REPORT_ID == report.REPORT_ID
        }
        result?.let { found ->
            val index = currentList?.indexOf(found)
            index?.let {
                // The found item is changed in place instead of a new list being submitted, so no
                // diff runs; notifyItemChanged rebinds only that position.
                found.update(report)
                notifyItemChanged(it)
            }
        }
    }
}
