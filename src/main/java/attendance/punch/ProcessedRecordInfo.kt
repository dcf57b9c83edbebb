/*
 * Holds a processed record's time, isZallaLin flag and workplace, which displays as "name(code)"
 * when a code exists.
 */
package attendance.punch

data class ProcessedRecordInfo(
    val time: String,
    val isZallaLin: Boolean,
    val workplaceName: String,
    val workplaceCode: String?
) {
    fun getDisplayWorkplaceName(): String {
        return workplaceCode?.let { "$workplaceName($it)" } ?: workplaceName
    }
}
