/*
 * Response type that extends BaseHead and carries the answer summary under the JSON key "body".
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead

data class RestApiResultTdAnswerByQuestionSummaryResult(
        @SerializedName("body")
        val body: TdAnswerByQuestionSummaryResult
) : BaseHead()
