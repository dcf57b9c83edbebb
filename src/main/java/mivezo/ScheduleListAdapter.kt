/*
 * Extends a footer-aware list adapter so that UnableLeave entries get their own row layout, which
 * lists each of their child requests. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree: view type 0 selects ScheduleViewHolder, and the base adapter creates every other
 * type. Rows the base adapter reports as regular items are bound with their list item; all other
 * rows are bound with an empty string.
 */
package mivezo

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ProfileBlockBinding
import app.binding.TextTripleBinding
import app.leave.UnableLeave
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds

import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.leave.LEAVE_REQUEST
import me.obteno.io.architecture.data.leave.LEAVE_TYPE
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.cps.R

class ScheduleListAdapter : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's view type for regular list items
        if (super.getItemViewType(position) == 626833) {
            val item = getItem(position)
            if (item is UnableLeave) {
                // View type 0 must match the case in onCreateViewHolder that builds a
                // ScheduleViewHolder.
                return 0
            }
            // Regular items of other classes keep the base type, so the base adapter builds their
            // holder.
            return super.getItemViewType(position)
        }

        return super.getItemViewType(position)
    }

     override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Checks the base type rather than the overridden one, so UnableLeave rows still count as
        // regular items and receive their data.
        if (super.getItemViewType(position) == 626833) {
            val unit = getItem(position)
            // A null item leaves the holder with its previous content.
            unit?.let { holder.bind(it) }
        }
        else {
            holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when(viewType){
            0 -> ScheduleViewHolder.createHolder(parent)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Keeps the inflater to add one child row per entry into contentLayout.
     */
    class ScheduleViewHolder private constructor(private val inflater: LayoutInflater, private val binding: ProfileBlockBinding) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            if (item is UnableLeave) {
                binding.setListItem(item)
                // Clearing first is needed because the holder is recycled; without it, rows from
                // earlier items would pile up.
                binding.contentLayout.removeAllViews()

                item.items.forEach { child ->

                    val view = TextTripleBinding.inflate(inflater, binding.contentLayout, true).also {
                        if (child is LEAVE_REQUEST){

                            // Codes "1" and "3" share a label, and any other code, including null,
                            // falls back to the label for "0". A non-empty leave type name is
                            // appended in parentheses.
                            it.titleText.setText(when(child.SCH_IS_HALF_LEAVE){
                                "0" -> IOApp.getLocalizedContext().getString(R.string.vC)
                                "1" -> IOApp.getLocalizedContext().getString(R.string.Wh)
                                "2" -> IOApp.getLocalizedContext().getString(R.string.ai)
                                "3" -> IOApp.getLocalizedContext().getString(R.string.Wh)
                                else -> IOApp.getLocalizedContext().getString(R.string.vC)
                            } + if (TextUtils.isEmpty(child.LEAVE_TYPE?.LEAVE_TYPE_NAME)) "" else "(${child.LEAVE_TYPE?.LEAVE_TYPE_NAME})")
                            if (child.APRV_PROGRESS == "WAIT")
                                // Only WAIT approvals reveal the subtitle; others keep its
                                // inflated visibility.
                                it.subtitleText.visibility = View.VISIBLE
                        }
                        else if (child is SCHEDULE_REQUEST){
                            it.titleText.setText(IOApp.getLocalizedContext().getString(R.string.oC))
                            it.subtitleText.visibility = View.VISIBLE
                        } else if (child is ScheduleData){
                            it.titleText.setText(when(child.SCH_IS_HALF_LEAVE){
                                "0" -> IOApp.getLocalizedContext().getString(R.string.vC)
                                "1" -> IOApp.getLocalizedContext().getString(R.string.Wh)
                                "2" -> IOApp.getLocalizedContext().getString(R.string.ai)
                                "3" -> IOApp.getLocalizedContext().getString(R.string.Wh)
                                else -> IOApp.getLocalizedContext().getString(R.string.vC)
                            } + if (TextUtils.isEmpty(child.LEAVE_TYPE_NAME)) "" else "(${child.LEAVE_TYPE_NAME})")
                            // Schedule entries reveal the detail text instead of the subtitle.
                            it.detailText.visibility = View.VISIBLE
                        }

                    }

                    view.executePendingBindings()
                }
                binding.executePendingBindings()
            }
        }

        companion object ScheduleViewHolderFactory {
            fun createHolder(parent: ViewGroup): ScheduleViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ProfileBlockBinding.inflate(inflater, parent, false)
                return ScheduleViewHolder(inflater, binding)
            }
        }
    }
}
