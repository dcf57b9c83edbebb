/*
 * Keeps default stats as a set of JSON strings under a single SharedPreferences key, alongside a
 * stored count and a last-sent timestamp. appendStat reads every stored stat, adds the new one,
 * rewrites the whole set and raises the count by one. saveStats replaces the set and the count
 * together, and clearDisallowedStats is built on it. Every writer is synchronized on the instance
 * and commits with apply.
 */
package com.sendbird.android.internal.stats

import android.content.Context
import com.sendbird.android.internal.JsonHelper
import com.sendbird.android.internal.utils.TimeUtils
import logging.Logger
internal class DefaultStatPrefs(context: Context) {
    companion object {
        private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"
        private const val PREFERENCE_KEY_STATS = "PREFERENCE_KEY_STATS"
        private const val PREFERENCE_KEY_STAT_COUNT = "PREFERENCE_KEY_STAT_COUNT"
    }

    private val preferences =
        lazy { context.getSharedPreferences("com.sendbird.sdk.messaging.default_stats_preference", Context.MODE_PRIVATE) }

    private fun getPreferences() = preferences.value

    @Synchronized
    fun updateLastSentAt(sentAt: Long = TimeUtils.now()) {
        Logger.log("updateLastSentAt()")
        // Stores only newer times; a missing value reads as 0 here.
        if (getPreferences().getLong(PREFERENCE_KEY_LAST_SENT_AT, 0L) >= sentAt) return

        getPreferences().edit()
            .putLong(PREFERENCE_KEY_LAST_SENT_AT, sentAt)
            .apply()
    }

    fun getLastSentAt(): Long {
        // Unlike the check in updateLastSentAt, a missing value reads here as the current time
        // rather than 0.
        return getPreferences().getLong(PREFERENCE_KEY_LAST_SENT_AT, TimeUtils.now())
    }

    fun getStatCount(): Int {
        return getPreferences().getInt(PREFERENCE_KEY_STAT_COUNT, 0)
    }

    fun getStats(): List<DefaultStat> {
        return getStatStrings().mapNotNull { stat -> StatParser.parseDefaultStat(stat) }
    }

    fun getStatStrings(): Set<String> {
        // The stored set is copied into a new mutable set; a missing key yields an empty set.
        return getPreferences().getStringSet(PREFERENCE_KEY_STATS, mutableSetOf())?.toMutableSet() ?: mutableSetOf()
    }

    @Synchronized
    fun appendStat(stat: DefaultStat) {
        Logger.log("appendStat(stat: $stat)")
        // Stats whose strings fail to parse are left out of the rewritten set. The count is raised
        // separately, so if the new stat serializes to a string already present, the set keeps one
        // copy while the count still grows by one.
        val stats = getStats().plus(stat)
        val statCount = getStatCount() + 1

        getPreferences().edit().apply {
            val statStrings = stats.mapNotNullTo(LinkedHashSet()) { stat -> JsonHelper.gson.toJson(stat) }
            putStringSet(PREFERENCE_KEY_STATS, statStrings)
            putInt(PREFERENCE_KEY_STAT_COUNT, statCount)
        }.apply()
    }

    @Synchronized
    fun saveStats(stats: List<DefaultStat>) {
        getPreferences().edit().apply {
            // Identical JSON strings collapse in the set, while the count records stats.size
            // including them.
            val statStrings = stats.map { stat -> JsonHelper.gson.toJson(stat) }.toSet()
            putStringSet(PREFERENCE_KEY_STATS, statStrings)
            putInt(PREFERENCE_KEY_STAT_COUNT, stats.size)
        }.apply()
    }

    @Synchronized
    fun clearAll() {
        Logger.log("clearAll()")
        getPreferences().edit()
            .clear()
            .apply()
    }

    @Synchronized
    fun clearStats() {
        Logger.log("clearStats()")
        getPreferences().edit()
            .remove(PREFERENCE_KEY_STATS)
            .putInt(PREFERENCE_KEY_STAT_COUNT, 0)
            .apply()
    }

    @Synchronized
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.log("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
        // An empty allowedStatTypes keeps nothing. saveStats is synchronized too, and calling it
        // here works because the monitor is reentrant.
        val statsToKeep = getStats().filter { it.type in allowedStatTypes }
        saveStats(statsToKeep)
    }
}
