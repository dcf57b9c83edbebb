/*
 * Pairs a status name with its count, exposed through two getters.
 */
package attendance.tam.model

data class TamCardStatusSummary(
    private val tamStatus: String,
    private val count: Int
) {
    fun getCountValue(): Int {
        return count
    }
    fun getStatusName():String {
        return tamStatus
    }
}
