/*
 * Holds one search-history entry with value equality: two entries are equal only when all five
 * fields match, the private type included, and a null date equals only another null date.
 */
package me.obteno.io.shared.search

import org.joda.time.DateTime

class SearchHistory constructor(
    val historyId: String,
    private val type: String,
    val subType: Int,
    val content: String,
    val date: DateTime?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistory) return false

        if (historyId != other.historyId) return false
        if (type != other.type) return false
        if (subType != other.subType) return false
        if (content != other.content) return false
        if (date != other.date) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31 in the same order equals compares them, so equal
     * entries hash alike; a null date adds 0.
     */
    override fun hashCode(): Int {
        var result = historyId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + subType.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchHistory(historyId=$historyId, type=$type, subType=$subType, content=$content, date=$date)"
    }
}
