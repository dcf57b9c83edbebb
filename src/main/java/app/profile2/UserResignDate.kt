/*
 * Holds whether the resign date is visible, plus an optional date formatted with DOT_DATE_WEEKDAY.
 */
package app.profile2

import app.datetime.DateTimeUtils
import org.joda.time.DateTime

data class UserResignDate(var visible: Boolean = false, var date: DateTime? = null)
{
	val dateText: String? get() = date?.let { DateTimeUtils.DOT_DATE_WEEKDAY.print(it) }
}
