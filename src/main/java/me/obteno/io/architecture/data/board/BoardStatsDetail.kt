/*
 * Pairs an overall BoardStats with per-category entries and compares, hashes and prints by those
 * two private fields.
 */
package me.obteno.io.architecture.data.board

class BoardStatsDetail {
    private var total : BoardStats? = null
    private var categoryList : List<BoardStatsCategory>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardStatsDetail) return false

        // BoardStats does not override equals, so this is an identity check unless total is a
        // BoardStatsCategory.
        if (total != other.total) return false
        // List equality goes element by element through BoardStatsCategory.equals, so it matches
        // on keys and order, not counts.
        if (categoryList != other.categoryList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total?.hashCode() ?: 0
        result = 31 * result + (categoryList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BoardStatsDetail(total=$total, categoryList=$categoryList)"
    }

}
