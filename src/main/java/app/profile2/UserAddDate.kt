/*
 * Holds an optional date and renders it with DateTimeUtils.DOT_DATE_WEEKDAY, or null when no date
 * is set.
 */
package app.profile2

import app.datetime.DateTimeUtils
import org.joda.time.DateTime

data class UserAddDate(var date: DateTime? = null)
{
	val isDateEmpty: Boolean get() = date == null
	val dateText: String? get() = date?.let { DateTimeUtils.DOT_DATE_WEEKDAY.print(it) }
}
