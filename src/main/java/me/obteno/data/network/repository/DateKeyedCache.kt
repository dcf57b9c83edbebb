/*
 * Caches task API results keyed by calendar day in two stores. updateEntry adds results to a store
 * of at most 30 keys that evicts the first key added. replaceEntry keeps only its latest result in
 * a separate fresh map. Both write paths record the fetch time and set currentDate, and isExpired
 * reports when five seconds have passed since the last write.
 */
package me.obteno.data.network.repository

import android.os.SystemClock
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.result.ApiResult
import me.obteno.data.network.model.task.RestApiResultUserTaskResponse
import unnamed.ShopLogger

class DateKeyedCache {
    var currentDate: DateTime? = null
    private var lastFetchElapsed = 0L
    private var freshEntries = HashMap<String, ApiResult<RestApiResultUserTaskResponse>>()
    private val entries = HashMap<String, ApiResult<RestApiResultUserTaskResponse>>()
    private val entryKeys = ArrayList<String>()

    /**
     * A result is returned only when its key is still listed in entryKeys.
     */
    fun getEntry(targetDate: DateTime): ApiResult<RestApiResultUserTaskResponse>? {
        return if (entryKeys.contains(targetDate.formatKey())) entries[targetDate.formatKey()] else null
    }

    fun getReplacedEntry(targetDate: DateTime): ApiResult<RestApiResultUserTaskResponse>? {
        return freshEntries[targetDate.formatKey()]
    }

    fun updateEntry(targetDate: DateTime, data: ApiResult<RestApiResultUserTaskResponse>) {
        markFetchTime()
        setLastDate(targetDate = targetDate)
        setCurrentDate(date = targetDate)

        if (isFull()) {
            evictOldest()
        }
        // Each update adds its key again, so repeating a date uses more than one of the 30 slots.
        trackKey(targetDate = targetDate)
        putEntry(targetDate, data)
    }

    fun replaceEntry(targetDate: DateTime, data: ApiResult<RestApiResultUserTaskResponse>) {
        markFetchTime()
        setLastDate(targetDate = targetDate)
        setCurrentDate(date = targetDate)
        clearFreshEntries()
        putFreshEntry(targetDate, data)
    }

    fun isExpired(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A zero timestamp means nothing has been stored yet. As a worked case, a write at 10000
        // ms is still fresh at 14999 ms and expired at 15000 ms on the elapsedRealtime clock.
        return lastFetchElapsed == 0L || (now - lastFetchElapsed >= 5000)
    }

    private fun DateTime.formatKey(): String {
        return try {
            dateFormatter.print(this)
        } catch (e: IllegalArgumentException) {
            // Every date that fails to format falls back to this same caught value, so all such
            // dates share one key.
            ShopLogger.instance.logException(e)
            ""
        }
    }

    private fun isFull(): Boolean {
        return entryKeys.size >= 30
    }

    private fun evictOldest() {
        if (entryKeys.isNotEmpty()) {
            entries.remove(entryKeys[0])
            entryKeys.removeAt(0)
        }
    }

    private fun trackKey(targetDate: DateTime) {
        entryKeys.add(targetDate.formatKey())
    }

    private fun setLastDate(targetDate: DateTime?) {
        currentDate = targetDate
    }

    private fun markFetchTime() {
        lastFetchElapsed = SystemClock.elapsedRealtime()
    }

    private fun putEntry(targetDate: DateTime, data: ApiResult<RestApiResultUserTaskResponse>) {
        entries[targetDate.formatKey()] = data
    }


    private fun putFreshEntry(targetDate: DateTime, data: ApiResult<RestApiResultUserTaskResponse>) {
        freshEntries[targetDate.formatKey()] = data
    }

    /**
     * Without this JvmName, the method would clash on the JVM with the generated setter of the
     * currentDate property.
     */
    @JvmName("updateCurrentDate")
    private fun setCurrentDate(date: DateTime) {
        currentDate = date
    }

    private fun clearFreshEntries() {
        // Assigning a new map drops every earlier replaced entry.
        freshEntries = HashMap()
    }

    companion object {
        /**
         * With day precision, two DateTimes on the same calendar day map to the same key.
         */
        private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    }
}
