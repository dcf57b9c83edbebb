package model

/**
 * One question's answer summary for the to-do result screens: how many were to answer it, how
 * many did, how many skipped it, and the rates the server gives for those.
 */
data class AnswerSummary(
    val cpntId: String,
    val isRequired: String,
    val cpntType: String,
    val totalCount: Int,
    val answeredCount: Int,
    val answerRate: Double?,
    val skipCount: Int,
    val skipRate: Double?
)
