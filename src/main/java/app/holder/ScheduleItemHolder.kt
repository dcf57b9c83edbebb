/*
 * Binds one schedule row from a ScheduleItem: the schedule date decides whether the row gets today
 * styling, and the schedule type decides which leave labels and which attendance state are shown.
 * Parsing SCH_DATE gives isToday, which switches the background drawable, adds a bold
 * theme-colored weekday label, sets the divider color and controls valueView's visibility. Title
 * and subtitle are hidden first and shown again only by the branches that fill them, so a recycled
 * row keeps no labels from an earlier item. Work and other types fill the nested stateBinding with
 * a highlighted AttendanceDisplayItem and show the group; leave types hide the group instead.
 */
package app.holder

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ProductCardBinding2
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.schedule.ScheduleItem
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.data.G
import me.obteno.io.cps.R

class ScheduleItemHolder private constructor(
    private val binding: ProductCardBinding2,
    private val context: Context,
) : BindableItemHolder(binding.root) {


    override fun bind(item: Any) {
        if (item is ScheduleItem) {
            binding.setItem(item)

            // SCH_DATE is read in ISO_DATE form, and this single isToday result drives every
            // today-specific style below.
            val parseDate = DateTimeUtils.parseDate(item.schedule.SCH_DATE, DateTimeUtils.ISO_DATE)
            val isToday = DateTimeUtils.isToday(parseDate)

            binding.imageView.setBackground(
                ContextCompat.getDrawable(
                    this.context,
                    if (isToday) R.drawable.todayBackground else R.drawable.dayBackground
                )
            )
            // On days other than today the label stays a SpannableString with no spans, so it
            // shows in the view's default style.
            val dayOfWeek = DateTimeUtils.MONTH_DAY_WEEKDAY.print(parseDate)
            val spannableString =
                SpannableString(dayOfWeek)
            if (isToday) {
                val length: Int = dayOfWeek.length
                // Both spans cover the whole label, from 0 to its length.
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    ForegroundColorSpan(IOApp.themeColor26),
                    0,
                    dayOfWeek.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.labelView.setText(spannableString)
            binding.dividerView.setBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    if (isToday) R.color.todayDividerColor else R.color.dividerColor
                )
            )
            binding.valueView.setVisibility(
                if (isToday) View.VISIBLE else View.GONE
            )
            // These are reset before the type checks; without the reset, a row recycled from a
            // leave item could keep showing that item's labels.
            binding.titleView.setVisibility(View.GONE)
            binding.subtitleView.setVisibility(View.GONE)

            if (G.SCHEDULE.WORK.equalsName(item.schedule.getScheduleType())) {
                // isHalfLeave values "1" and "2" pick the prefix string, and any other value
                // leaves the title hidden; with prefix text L and leave type name N, the title
                // reads "L(N)".
                if (item.schedule.isHalfLeave() == "1") {
                    binding.titleView.setText(
                        this.context.getString(R.string.halfLeaveLabel)
                                + "(" + item.schedule.getLeaveTypeName() + ")"
                    )
                    binding.titleView.setVisibility(View.VISIBLE)
                } else if (item.schedule.isHalfLeave() == "2") {
                    binding.titleView.setText(
                        this.context.getString(R.string.workHalfLeaveLabel)
                                + "(" + item.schedule.getLeaveTypeName() + ")"
                    )
                    binding.titleView.setVisibility(View.VISIBLE)
                }

                // Work rows get the highlighted attendance display in the nested binding, with the
                // group made visible, alongside any half-leave title.
                val displayItem = AttendanceDisplayItem(item.schedule)
                displayItem.setHighlighted(true)
                binding.stateBinding.setProfileDetail(displayItem)
                binding.group.setVisibility(View.VISIBLE)

            } else if (G.SCHEDULE.LEAVE.equalsName(item.schedule.getScheduleType())) {
                if (item.schedule.isHalfLeave() == "1") {
                    binding.titleView.setText(
                        this.context.getString(R.string.halfLeaveLabel)
                                + "(" + item.schedule.getLeaveTypeName() + ")"
                    )
                    binding.titleView.setVisibility(View.VISIBLE)
                } else if (item.schedule.isHalfLeave() == "3") {
                    // For "3" the labels come from the schedule's leave list instead of
                    // getLeaveTypeName; a null list leaves both title and subtitle hidden.
                    val leaveList = item.schedule.getSchLeaveList()
                    if (leaveList != null) {
                        // Show at most the first two leave entries marked "3"
                        val items =
                            leaveList.filter { it.SCH_IS_HALF_LEAVE == "3" }
                        // One entry fills the title; the subtitle is filled when there are
                        // two or more, so only the first two are shown.
                        if (items.size >= 1) {
                            binding.titleView.setText(
                                this.context.getString(R.string.halfLeaveLabel)
                                        + "(" + items[0].LEAVE_TYPE?.LEAVE_TYPE_NAME + ")"
                            )
                            binding.titleView.setVisibility(View.VISIBLE)
                        }
                        if (items.size >= 2) {
                            binding.subtitleView.setText(
                                this.context.getString(R.string.halfLeaveLabel)
                                        + "(" + items[1].LEAVE_TYPE?.LEAVE_TYPE_NAME + ")"
                            )
                            binding.subtitleView.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    // Any value other than "1" or "3" uses leaveLabel with the schedule's leave
                    // type name.
                    binding.titleView.setText(
                        this.context.getString(R.string.leaveLabel)
                                + "(" + item.schedule.getLeaveTypeName() + ")"
                    )
                    binding.titleView.setVisibility(View.VISIBLE)
                }
                // Leave rows never show the attendance group.
                binding.group.setVisibility(View.GONE)
            } else {
                // Schedule types other than work and leave show the same highlighted attendance
                // display as work rows, without half-leave labels.
                val displayItem = AttendanceDisplayItem(item.schedule)
                displayItem.setHighlighted(true)
                binding.stateBinding.setProfileDetail(displayItem)

                binding.group.setVisibility(View.VISIBLE)
            }
            // The nested state binding is flushed only for ScheduleItem rows, and before the outer
            // binding below.
            binding.stateBinding.executePendingBindings()
        }

        binding.executePendingBindings()
    }

    companion object {
        /**
         * The ResultListener is stored as the binding's handler once at creation, so every later
         * bind reuses it.
         */
        fun create(parent: ViewGroup, listener: ResultListener): ScheduleItemHolder {
            val binding = ProductCardBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.setHandler(listener)
            return ScheduleItemHolder(binding, parent.context)
        }
    }
}
