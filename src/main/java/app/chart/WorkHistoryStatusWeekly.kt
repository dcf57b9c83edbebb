package app.chart

import android.text.Spanned
import org.joda.time.DateTime

/**
 * Same shape as the monthly status; histories may hold any element type.
 */
data class WorkHistoryStatusWeekly(
    val title: Spanned,
    val date: DateTime,
    val histories: ArrayList<out Any>,
)
