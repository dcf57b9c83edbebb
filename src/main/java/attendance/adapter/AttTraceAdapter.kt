/*
 * Shows attendance trace rows with dividers between them and opens one of two dialogs when a row's
 * button is clicked. onCreateViewHolder builds an AttTraceViewHolder for the regular row type and
 * passes the adapter itself as the click listener; other view types go to FooterListAdapter.
 * onBindViewHolder binds the item, sets dividers by position and stores the holder in view tags.
 * onClick gets the holder back from the clicked view's tag, looks up the current item and combines
 * it with the shared scheduleData to build a dialog. Until scheduleData is set, clicks do nothing.
 */
package attendance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.AttTraceBinding
import me.obteno.io.cps.R.id as ResourceIds
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.architecture.common.dialog.AttendanceDetailDialog
import me.obteno.io.architecture.common.dialog.ScheduleInfoDialog
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.schedule.ScheduleData

class AttTraceAdapter(private val baseActivity: AppCompatActivity) :
    FooterListAdapter<Any>(FooterListAdapter.DiffCallback()), View.OnClickListener {
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        if (holder is AttTraceViewHolder) {

            // 626833 is the view type of a regular trace row
            if (this.getItemViewType(position) == 626833) {
                // All three views are made visible first because holders are recycled, so a row
                // that was once first or last would otherwise keep hidden views at a new position.
                holder.binding.dividerBottom.visibility = View.VISIBLE
                holder.binding.dividerTop.visibility = View.VISIBLE
                holder.binding.textSix.visibility = View.VISIBLE
                val item = getItem(position)
                // A null item skips bind, so only the visibility changes apply to the holder.
                if (item != null) {
                    holder.bind(item)
                }
                // With a single item, position 0 is also the last position, so the bottom divider,
                // the top divider and textSix are all hidden.
                if (position == 0) {
                    holder.binding.dividerBottom.visibility = View.GONE
                }
                if (position + 1 == itemCount) {
                    holder.binding.dividerTop.visibility = View.GONE
                    holder.binding.textSix.visibility = View.GONE
                }
                // The holder is stored in the view tags so that onClick can find the item's
                // current position.
                holder.binding.typeText.tag = holder
                holder.binding.layoutTwo.tag = holder
            } else super.onBindViewHolder(holder, position)
        } else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return if (viewType == 626833) {
            AttTraceViewHolder.create(parent, this)
        } else super.onCreateViewHolder(parent, viewType)
    }

    /**
     * The tag holds the holder that was set at bind time. Clicks are ignored when the tag is not
     * a bound holder, when scheduleData is null, or when the item is not AttTraceData.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ResourceIds.scheduleInfoButton) {
                // adapterPosition is read at click time rather than saved at bind time, so it
                // follows later inserts and moves; it is negative while the holder has no
                // position, which the >= 0 check rejects.
                val idx = (v?.tag as? BindableItemHolder)?.adapterPosition
                if (idx != null && idx >= 0 && scheduleData != null) {
                    val item = getItem(idx)
                    if (item is AttTraceData) {
                        // The dialog uses the date, attendance time and quitting time from
                        // scheduleData, and the quitting time and early reason from the clicked
                        // row.
                        val dialog = ScheduleInfoDialog(
                            baseActivity,
                            scheduleData!!.SCH_DATE,
                            scheduleData!!.SCH_ATTENDANCE_TIME,
                            scheduleData!!.SCH_QUITTING_TIME,
                            item.QUITTING_TIME,
                            item.earlyReason
                        )
                        dialog.show()
                    }
                }
        }
        else if (id == ResourceIds.attendanceDetailButton) {
                val idx = (v?.tag as? BindableItemHolder)?.adapterPosition
                if (idx != null && idx >= 0 && scheduleData != null) {
                    val item = getItem(idx)
                    if (item is AttTraceData) {
                        // The detail dialog opens only when at least one of the five abnormal
                        // fields passes AppUtils.isStringOne; otherwise the click does nothing.
                        if (AppUtils.isStringOne(item.abnormalNsa)||AppUtils.isStringOne(item.abnormalMod)
                            ||AppUtils.isStringOne(item.abnormalOwa)||AppUtils.isStringOne(item.abnormalAco)||AppUtils.isStringOne(item.abnormalTwa)
                            ) {
                            val dialog = AttendanceDetailDialog(baseActivity, scheduleData, item)

                            dialog.show()
                        }
                    }
                }

        }

    }

    /**
     * One value is shared by every row. It is read only in onClick, not in bind, so changing it
     * does not require rebinding rows.
     */
    var scheduleData: ScheduleData? = null

    class AttTraceViewHolder private constructor(
        val binding: AttTraceBinding,
        private val context: Context
    ) : BindableItemHolder(binding.root) {
        override fun bind(`object`: Any) {
            if (`object` is AttTraceData) {
                // executePendingBindings applies the data immediately instead of on the next
                // frame, so the row has its content before RecyclerView measures it.
                binding.setTraceData(`object`)
                binding.executePendingBindings()
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: View.OnClickListener): AttTraceViewHolder {
                val binding = AttTraceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The same listener is attached to every holder's binding, and onClick tells the
                // buttons apart by view id.
                binding.setClickListener(listener)
                return AttTraceViewHolder(binding, parent.context)
            }
        }
    }
}
