package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime

/**
 * The older schedule calendar's list: one row a day schedule (its date and template name); a
 * tapped row goes to the listener. The last adapter made is [shared], which the month picker
 * scrolls.
 */
class ScheduleCalendarAdapter(private val listener: ItemClickListener) :
    ListAdapter<Any, ScheduleCalendarAdapter.ScheduleViewHolder>(SimpleListAdapter.TextItemDiffCallback()) {

    private var recyclerView: RecyclerView? = null

    init {
        shared = this
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder =
        ScheduleViewHolder.create(parent)

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    fun scrollToToday(view: View) {
        (view as? RecyclerView)?.scrollToPosition(positionOf(DateTime.now()))
    }

    fun scrollToDate(date: DateTime) {
        recyclerView?.scrollToPosition(positionOf(date))
    }

    /** The first day schedule on or after the date's day, or the last one. */
    private fun positionOf(date: DateTime): Int {
        val day = date.toString("yyyy-MM-dd")
        val index = currentList.indexOfFirst { it is ScheduleData && (it.SCH_DATE ?: "") >= day }
        return if (index < 0) maxOf(currentList.size - 1, 0) else index
    }

    class ScheduleViewHolder private constructor(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {

        fun bind(item: Any) {
            textView.text = when (item) {
                is ScheduleData -> listOfNotNull(item.SCH_DATE, item.TMPL_NAME).joinToString(" ")
                else -> item.toString()
            }
        }

        companion object {
            fun create(parent: ViewGroup): ScheduleViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
                return ScheduleViewHolder(view)
            }
        }
    }

    companion object {
        lateinit var shared: ScheduleCalendarAdapter
    }
}
