/*
 * Pairs a start and end DateTime with a daily, weekly, monthly or yearly granularity;
 * Java-serializable.
 */
package me.obteno.io.architecture.data

import java.io.Serializable
import org.joda.time.DateTime

class DatePeriod(val start: DateTime, val end: DateTime, val period: PERIOD) : Serializable {
    enum class PERIOD {DAILY, WEEKLY, MONTHLY, YEARLY }

    companion object {
        private const val serialVersionUID = -17608L
    }
}
