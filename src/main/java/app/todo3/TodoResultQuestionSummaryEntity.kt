package app.todo3

//설문문항요약
data class TodoResultQuestionSummaryEntity(
    val cpntId: String, //문항ID
    val isRequired: String, //required,optional
    val cpntType: String, //문항타입
    private val totalCount: Int,//설문 대상 개수
    private val answerCount: Int,//응답 개수
    val answerRate: Double?,//전체 대비 응답 백분율
    private val skipCount: Int,//스킵 개수
    val skipRate: Double?//전체 대비 스킵 백분율
) {
    /**
     * The counts are private Ints reached only through these getters. Only the two rates may be
     * null.
     */
    fun getAnswerCount(): Int {
        return answerCount
    }

    fun getSkipCount(): Int {
        return skipCount
    }

    fun getTotalCount(): Int {
        return totalCount
    }
}
