/*
 * Binds one attendance record into a list row. The factory inflates the row binding and hands the
 * content listener to its info block; bind then fills the row, but only when it is given an
 * AttendanceData. The scheduled date drives most of the row: whether it is today picks the icon
 * background, the bold themed title, the divider colour and whether the value view shows. The
 * record is then wrapped in an AttendanceDisplayItem, configured from the flags and given to the
 * info block.
 */
package app.attendance.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AttendanceItemBinding3
import app.callbacks.ContentListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData
import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * The constructor is private, so rows come only from create, which wires the listener at inflation
 * time.
 */
class AttendanceViewHolder private constructor(private val binding: AttendanceItemBinding3, private val context: Context) : RecyclerView.ViewHolder(binding.root)
{
    private val today: DateTime

    init
    {
        today = ServerTimeSync.getNow()
    }

    companion object
    {
        fun create(parent: ViewGroup, listener: ContentListener): AttendanceViewHolder
        {
            return AttendanceViewHolder(AttendanceItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.infoBlock.setTeamSummary(listener)
            }, parent.context)
        }
    }

    /**
     * Items of any other type leave the row unchanged. forContract hides the template name and
     * workplace code, and checkStatus gates the status flag.
     */
    fun bind(item: Any, showBadge: Boolean, checkStatus: Boolean, forContract: Boolean)
    {
        if (item is AttendanceData)
        {
            binding.setAttendance(item)

            // SCH_DATE is parsed with the ISO_DATE pattern, and every today-check below reads this
            // value.
            val scheduledDate = DateTimeUtils.parseDate(item.SCH_DATE, DateTimeUtils.ISO_DATE)

            //icon
            binding.icon.setBackground(ContextCompat.getDrawable(context, if (DateTimeUtils.isToday(scheduledDate)) R.drawable.todayIconBackground else R.drawable.dayIconBackground))

            //title
            val text = DateTimeUtils.MONTH_DAY_WEEKDAY.print(scheduledDate)
            // Both spans cover the whole text, from 0 to its length, with exclusive-exclusive
            // bounds.
            val spannable: Spannable = SpannableString(text)
            if (DateTimeUtils.isToday(scheduledDate))
            {
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(IOApp.themeColor26), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.titleView.setText(spannable)

            //divider
            binding.divider.setBackgroundColor(ContextCompat.getColor(context, if (DateTimeUtils.isToday(scheduledDate)) R.color.todayDividerColor else R.color.dividerColor))

            //value view
            binding.valueView.setVisibility(if (DateTimeUtils.isToday(scheduledDate)) View.VISIBLE else View.GONE)

            //info view
            val model = AttendanceDisplayItem(item as IContentData)

            model.setShowTemplateName(!forContract)
            model.setShowWorkplaceCode(!forContract)
            // isBeforeNow alone would also be true for today's start of day, so today is excluded
            // explicitly. Yesterday with checkStatus true shows the flag, while today never does.
            model.setShowStatusFlag(scheduledDate.isBeforeNow && !DateTimeUtils.isToday(scheduledDate) && checkStatus)
            model.setShowAttendanceDetail(true)
            model.setShowZallaLin(true)
            model.setHighlighted(true)

            binding.infoBlock.setProfileDetail(model)
            // The inner block flushes first, so its views are current before the outer binding's
            // pending bindings run.
            binding.infoBlock.executePendingBindings()

            binding.executePendingBindings()
        }
    }
}
