/*
 * Copies the eight summary fields of a network TdAnswerByQuestionSummaryResult, in the same order,
 * into a new AnswerSummary, with no conversion, checking or defaulting of any value.
 */
package quiz.mapping

import me.obteno.data.network.model.todo.TdAnswerByQuestionSummaryResult
import model.AnswerSummary

class AnswerSummaryMapper {
    fun toDomainModel(domainModel: TdAnswerByQuestionSummaryResult): AnswerSummary {
        return AnswerSummary(
            domainModel.cpntId,
            domainModel.isRequired,
            domainModel.cpntType,
            domainModel.totalCount,
            domainModel.answerCount,
            domainModel.answerRate,
            domainModel.skipCount,
            domainModel.skipRate
        )
    }
}
