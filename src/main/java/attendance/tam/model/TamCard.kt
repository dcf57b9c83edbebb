/*
 * Immutable card for one item: title, category, dates, status, period, unit, achievement rate,
 * upload flag.
 */
package attendance.tam.model

data class TamCard(
    val tamId: String,
    val tamTitle: String,
    val categoryName: String,
    val startDate: String,
    val endDate: String,
    val tamStatus: String,
    val periodType: String,
    val periodTitle: String,
    val unitType: String,
    val totalAchieveRate: Double,
    val isUploadedAchieve: Boolean
)
