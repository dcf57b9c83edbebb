/*
 * Holds answer statistics for one survey component as parsed by Gson: how many targets it had, how
 * many answered or skipped, and the matching rates, which may be absent. Hand-written equals,
 * hashCode and toString cover all eight properties, so instances behave as values like a data
 * class.
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName

/**
 * 설문 응답수 및 응답률 조회 결과
 */
class TdAnswerByQuestionSummaryResult(
        @SerializedName("cpntId")
        val cpntId: String, // 컴포넌트 ID

        @SerializedName("isRequired")
        val isRequired: String, // 필수사항 여부

        @SerializedName("cpntType")
        val cpntType: String, // 컴포넌트 타입

        @SerializedName("totalCount")
        val totalCount: Int, // 응답대상 개수

        @SerializedName("answerCount")
        val answerCount: Int, // 응답수

        @SerializedName("answerRate")
        val answerRate: Double?, // 응답률

        @SerializedName("skipCount")
        val skipCount: Int, // 건너뜀수

        @SerializedName("skipRate")
        val skipRate: Double? // 건너뜀률
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TdAnswerByQuestionSummaryResult) return false

                if (cpntId != other.cpntId) return false
                if (isRequired != other.isRequired) return false
                if (cpntType != other.cpntType) return false
                if (totalCount != other.totalCount) return false
                if (answerCount != other.answerCount) return false
                // Nullable Doubles are compared with equals, so two nulls match, NaN equals NaN,
                // and 0.0 differs from -0.0.
                if (answerRate != other.answerRate) return false
                if (skipCount != other.skipCount) return false
                if (skipRate != other.skipRate) return false

                return true
        }

        override fun hashCode(): Int {
                // Combines every property with the 31 multiplier in the same order as equals; null
                // rates add 0, so objects equal under equals always get the same hash.
                var result = cpntId.hashCode()
                result = 31 * result + isRequired.hashCode()
                result = 31 * result + cpntType.hashCode()
                // Int.hashCode returns the value itself, so the counts feed into the hash
                // unchanged.
                result = 31 * result + totalCount.hashCode()
                result = 31 * result + answerCount.hashCode()
                result = 31 * result + (answerRate?.hashCode() ?: 0)
                result = 31 * result + skipCount.hashCode()
                result = 31 * result + (skipRate?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "TdAnswerByQuestionSummaryResult(cpntId=$cpntId, isRequired=$isRequired, cpntType=$cpntType, totalCount=$totalCount, answerCount=$answerCount, answerRate=$answerRate, skipCount=$skipCount, skipRate=$skipRate)"
        }
}
