/*
 * Display form of one attendance record: formatted time, workplace name and optional code,
 * ZallaLin flag and optional away type.
 */
package modification

data class RecordInfo(
    val date: String,
    val isZallaLin: Boolean,
    val workplaceName: String,
    val workplaceCode: String?,
    val awayTypeInfo: AwayTypeInfo?
)
