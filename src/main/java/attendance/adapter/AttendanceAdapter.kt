/*
 * Shows one row per day of attendance and marks today's row with its own background, bold colored
 * title and visible subtitle. The adapter passes listener, showHeader and compact to each holder
 * when it is created. Each bind parses the row's SCH_DATE and uses the result for every
 * today-versus-other-day choice. The same bind builds an AttendanceDisplayItem that sets which
 * parts the embedded profile view shows. Non-regular view types are created and bound by
 * FooterListAdapter.
 */
package attendance.adapter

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
import app.binding.AttendanceBinding
import app.callbacks.ContentListener
import app.datetime.DateTimeUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData

/**
 * compact hides the template name and workplace code in each row, and showHeader sets whether the
 * status flag is shown.
 */
class AttendanceAdapter(
    private val listener: ContentListener,
    private val showHeader: Boolean,
    private val compact: Boolean
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {
    override fun onBindViewHolder(
        holder: BindableItemHolder,
        position: Int
    ) {
        // 626833 is the view type of a regular attendance row
        if (this.getItemViewType(position) == 626833) {
            val item = getItem(position)
            // A null item is skipped, so the holder keeps whatever it last showed.
            if (item != null) {
                holder.bind(item)
            }
        } else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableItemHolder {
        return if (viewType == 626833) {
            // The options are fixed when the holder is created, so changing them means building a
            // new adapter.
            AttendanceViewHolder.create(
                parent,
                listener,
                showHeader,
                compact
            )
        } else super.onCreateViewHolder(parent, viewType)
    }

    class AttendanceViewHolder private constructor(
        val binding: AttendanceBinding,
        private val context: Context,
        private val showHeader: Boolean,
        private val compact: Boolean
    ) : BindableItemHolder(binding.root) {
        override fun bind(`object`: Any) {
            if (`object` is AttendanceData) {
                binding.setAttendanceData(`object`)
                // The date is parsed once and reused for all four isToday checks, so the
                // background, title style, container color and subtitle always agree.
                val dateTime = DateTimeUtils.parseDate(`object`.SCH_DATE, DateTimeUtils.ISO_DATE)
                binding.avatar.background =
                    ContextCompat.getDrawable(
                        context,
                        if (DateTimeUtils.isToday(dateTime)) DrawableIds.todayBackground
                        else DrawableIds.dayBackground )
                var timeText = DateTimeUtils.MONTH_DAY_WEEKDAY.print(dateTime)
                // Styling is applied only to today's row. The spans run from 0 to the full text
                // length, so the whole month-day-weekday text is bold and tinted with
                // themeColor26; other days get plain text.
                val ss = SpannableString(timeText)
                if (DateTimeUtils.isToday(dateTime)) {
                    ss.setSpan(StyleSpan(Typeface.BOLD), 0, timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(ForegroundColorSpan(IOApp.themeColor26), 0, timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.titleText.text = ss
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (DateTimeUtils.isToday(dateTime)) ColorIds.todayBackground
                        else ColorIds.dayBackground
                    )
                )
                // The subtitle is shown only on today's row.
                binding.subtitleText.visibility = if (!DateTimeUtils.isToday(dateTime)) View.GONE else View.VISIBLE

                // The `as` cast throws if AttendanceData does not implement IContentData.
                val profileViewState = AttendanceDisplayItem(`object` as IContentData)
                // In compact mode the template name and workplace code are hidden. The status flag
                // follows showHeader, and attendance detail, ZallaLin and highlighting are turned
                // on for every row.
                profileViewState.setShowTemplateName(!compact)
                profileViewState.setShowWorkplaceCode(!compact)
                profileViewState.setShowStatusFlag(showHeader)
                profileViewState.setShowAttendanceDetail(true)
                profileViewState.setShowZallaLin(true)
                profileViewState.setHighlighted(true)
                binding.profile.setProfileDetail(profileViewState)
                // The nested profile binding and then the row binding are flushed right away, so
                // both show the new data before layout.
                binding.profile.executePendingBindings()
                binding.executePendingBindings()
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                listener: ContentListener,
                showHeader: Boolean,
                compact: Boolean
            ): AttendanceViewHolder {
                val binding =
                    AttendanceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // The listener is attached once when the holder is created, not on every bind.
                binding.profile.setTeamSummary(listener)
                return AttendanceViewHolder(
                    binding,
                    parent.context,
                    showHeader,
                    compact
                )
            }
        }
    }
}
