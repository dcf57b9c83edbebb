package viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.callbacks.ResultListener
import app.leave4.LeaveDate
import app.maternity.holder.BindableItemHolder
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.cps.R

/**
 * One row of the leave days picked for a request: the dates and the day unit; the remove icon hands
 * the row to the listener.
 */
class LeaveDateViewHolder(itemView: View, private val listener: ResultListener) : BindableItemHolder(itemView) {

    private val dateText: IOTextView = itemView.findViewById(R.id.leaveDateText)
    private val unitText: IOTextView = itemView.findViewById(R.id.leaveDateUnit)
    private val removeIcon: ImageView = itemView.findViewById(R.id.leaveDateRemove)

    override fun bind(item: Any) {
        if (item is LeaveDate) {
            dateText.text = item.formatDateRange()
            unitText.text = item.getHalfLeaveLabel()
            removeIcon.setOnClickListener { listener.onResult(item) }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): LeaveDateViewHolder =
            LeaveDateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_leave_date, parent, false),
                listener
            )
    }
}
