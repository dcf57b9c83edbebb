package tableadapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.ScheduleTableData
import table.CellDataHolder
import table.ScheduleTableListener

/**
 * The older schedule grid: a row a member, the member's name and then a cell a day of the period
 * (the day's template name). A tapped cell goes to the listener with its column (0 is the name)
 * and row.
 */
class ScheduleExcelAdapter2(
    private val context: Context,
    private val tableLayout: RecyclerView
) : RecyclerView.Adapter<ScheduleExcelAdapter2.RowViewHolder>() {

    private var listener: ScheduleTableListener? = null
    private var data: ScheduleTableData? = null

    fun setListener(listener: ScheduleTableListener) {
        this.listener = listener
    }

    fun setData(data: ScheduleTableData) {
        this.data = data
        if (data.items.isEmpty()) listener?.onEmptyUpdate()
        refresh()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun updateCell(column: Int, row: Int) {
        notifyItemChanged(row, column)
    }

    override fun getItemCount(): Int = data?.items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val rowView = LinearLayout(context)
        rowView.orientation = LinearLayout.HORIZONTAL
        rowView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = data?.items?.get(position) ?: return
        holder.rowView.removeAllViews()
        holder.rowView.addView(cell(row.USER_NAME, 0, position, CellDataHolder(row, null)))
        row.SCH_LIST?.forEachIndexed { index, schedule ->
            holder.rowView.addView(cell(schedule.TMPL_NAME, index + 1, position, CellDataHolder(row, schedule)))
        }
    }

    private fun cell(text: String?, column: Int, row: Int, holder: CellDataHolder): View {
        val textView = TextView(context)
        textView.text = text.orEmpty()
        textView.gravity = Gravity.CENTER
        textView.minWidth = (CELL_WIDTH_DP * context.resources.displayMetrics.density).toInt()
        textView.setOnClickListener {
            listener?.onColumnChanged(column)
            listener?.updateCell(holder, column, row)
        }
        return textView
    }

    class RowViewHolder(val rowView: LinearLayout) : RecyclerView.ViewHolder(rowView)

    companion object {
        private const val CELL_WIDTH_DP = 72
    }
}
