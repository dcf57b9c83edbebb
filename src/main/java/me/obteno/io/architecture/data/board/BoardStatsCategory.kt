/*
 * Adds category and div keys and a resolve type to the BoardStats counters, and defines equality
 * by those two keys alone.
 */
package me.obteno.io.architecture.data.board

import me.obteno.io.data.G.BOARD.RESOLVE_TYPE

class BoardStatsCategory(
    val categoryInfo : BoardCategory?,
    val divInfo : BoardDiv?
) : BoardStats() {
    /**
     * Starts as RESOLVED whatever counters the entry holds; it does not take part in equality.
     */
    var resolveType : RESOLVE_TYPE = RESOLVE_TYPE.RESOLVED

    /**
     * Only categoryInfo and divInfo are compared, so two entries with the same keys but different
     * counts or resolveType are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardStatsCategory) return false

        if (categoryInfo != other.categoryInfo) return false
        if (divInfo != other.divInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key hashes as 0, so (null, div) gives 31*0 + div's hash.
        var result = categoryInfo?.hashCode() ?: 0
        result = 31 * result + (divInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BoardStatsCategory(categoryInfo=$categoryInfo, divInfo=$divInfo)"
    }
}
