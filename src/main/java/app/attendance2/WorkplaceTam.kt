package app.attendance2

/**
 * Cards and summaries are untyped List<Any>, so callers must cast elements themselves.
 */
data class WorkplaceTam(
    val totalCount: Int,
    val cards: List<Any>,
    val cardStatusSummaries: List<Any>
)
