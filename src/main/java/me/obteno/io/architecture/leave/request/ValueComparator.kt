/*
 * Orders UnableLeave entries by date through compareValues, so a null date sorts first; a null
 * element or any other element type throws.
 */
package me.obteno.io.architecture.leave.request

import app.leave.UnableLeave

class ValueComparator : Comparator<Any?> {
    override fun compare(day1: Any?, day2: Any?): Int =
        compareValues((day1 as UnableLeave).date, (day2 as UnableLeave).date)
}
