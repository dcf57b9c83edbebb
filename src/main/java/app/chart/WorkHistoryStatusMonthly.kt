package app.chart

import android.text.Spanned
import org.joda.time.DateTime

/**
 * histories may hold any element type; date is a Joda DateTime, not java.time.
 */
data class WorkHistoryStatusMonthly(
    val title: Spanned,
    val date: DateTime,
    val histories: ArrayList<out Any>,
)
