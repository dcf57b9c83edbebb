/*
 * Persists daily record stats in a private SharedPreferences file, one JSON string per stat key,
 * beside a last-sent timestamp under its own key. saveStat merges an incoming stat into the one
 * already stored for its key. getPendingStats and countPendingStats read back only keys that do
 * not contain today's yyyyMMdd string. markStatsDeleted overwrites flushed keys with the marker
 * "deleted", which saveStat then refuses to overwrite and countPendingStats skips. Every writing
 * method is synchronized on the instance and commits with apply, and the file opens lazily on
 * first use.
 */
package com.sendbird.android.internal.stats

import android.content.Context
import com.sendbird.android.internal.JsonHelper
import com.sendbird.android.internal.utils.DateUtils
import com.sendbird.android.internal.utils.TimeUtils
import logging.Logger
private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"

internal class DailyRecordStatPrefs(context: Context) {
    private val preferences =
        lazy { context.getSharedPreferences("com.sendbird.sdk.messaging.daily_record_stats_preference", Context.MODE_PRIVATE) }

    private fun getPreferences() = preferences.value

    @Synchronized
    fun updateLastSentAt(sentAt: Long = TimeUtils.now()) {
        Logger.log("DailyStats updateLastSentAt()")
        // Keeps the timestamp monotonic: an older or equal sentAt is ignored, and a missing value
        // reads as 0, so any positive time is stored the first time.
        if (getLastSentAt() >= sentAt) return

        getPreferences().edit()
            .putLong(PREFERENCE_KEY_LAST_SENT_AT, sentAt)
            .apply()
    }

    fun getLastSentAt(): Long {
        return getPreferences().getLong(PREFERENCE_KEY_LAST_SENT_AT, 0)
    }

    /**
     * Returns the count of pending stats excluding those that occurred within the current day.
     */
    fun countPendingStats(): Int {
        val keys = getPreferences().all.keys

        return keys.count { key ->
            if (key == PREFERENCE_KEY_LAST_SENT_AT) return@count false
            // Flushed keys hold the "deleted" marker instead of JSON and are not counted.
            if (getPreferences().getString(key, null) == "deleted") return@count false
            // The date is recomputed for each key; a key containing today's yyyyMMdd string is
            // still accumulating and is excluded, and a null format result excludes the key.
            val currentDateStr = DateUtils.format(TimeUtils.now(), "yyyyMMdd") ?: return@count false
            !key.contains(currentDateStr)
        }
    }

    /**
     * Retrieves up-to-date pending stats excluding those
     * that occurred within the current day.
     */
    fun getPendingStats(): List<DailyRecordStat> {
        val keys = getPreferences().all.keys

        return keys
            .filter { key ->
                if (key == PREFERENCE_KEY_LAST_SENT_AT) return@filter false
                // This is the same today-exclusion as in countPendingStats; a null date format
                // drops the key.
                val currentDateStr = DateUtils.format(TimeUtils.now(), "yyyyMMdd") ?: return@filter false
                !key.contains(currentDateStr)
            }
            .mapNotNull { key ->
                val json = getPreferences().getString(key, null)
                // Values whose JSON does not parse are dropped by mapNotNull.
                if (json != null) StatParser.parseDailyRecordStat(json) else null
            }
    }

    @Synchronized
    fun markStatsDeleted(statsToFlush: List<BaseStat>) {
        // Only DailyRecordStat entries supply keys; other BaseStat kinds are ignored and duplicate
        // keys collapse in the set.
        val keys = statsToFlush.mapNotNull { (it as? DailyRecordStat)?.key }.toSet()

        getPreferences().edit().apply {
            // Entries are marked rather than removed, so a later saveStat for the same key is
            // discarded.
            keys.forEach { key -> putString(key, "deleted") }
        }.apply()
    }

    @Synchronized
    fun clearAll() {
        getPreferences().edit()
            .clear()
            .apply()
    }

    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.log("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        // Collect entries that are not of allowed types; the last-sent timestamp is always kept
        val entriesToRemove = getPreferences().all.filter { entry ->
            if (entry.key == PREFERENCE_KEY_LAST_SENT_AT) false
            else {
                // An entry is removed when its value is not a string, fails to parse, or parses to
                // a type outside allowedStatTypes; an empty set removes every stat.
                val stat: BaseStat? = (entry.value as? String)?.let { StatParser.parseDailyRecordStat(it) }
                !(stat != null && allowedStatTypes.contains(stat.type))
            }
        }

        getPreferences().edit().apply {
            entriesToRemove.forEach { entry -> remove(entry.key) }
        }.apply()
    }

    @Synchronized
    fun saveStat(stat: DailyRecordStat) {
        var statToSave: BaseStat = stat

        val json = getPreferences().getString(stat.key, null)
        // A flushed key keeps its marker, and new data for it is dropped.
        if (json == "deleted") return

        json?.apply {
            // When the stored JSON parses, the incoming stat is merged through update; otherwise
            // the new stat replaces the unreadable entry.
            StatParser.parseDailyRecordStat(this)?.let { statToSave = it.update(stat) }
        }

        val jsonString = JsonHelper.gson.toJson(statToSave)
        getPreferences().edit()
            .putString(stat.key, jsonString)
            .apply()
    }
}
