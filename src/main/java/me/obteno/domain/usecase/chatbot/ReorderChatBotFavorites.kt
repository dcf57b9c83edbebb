/*
 * Sends a new favorites order: the sorted ids are wrapped in RequestParams, turned into a JSON
 * request body by CoreNet, and passed to the repository.
 */
package me.obteno.domain.usecase.chatbot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class ReorderChatBotFavorites @Inject constructor(
    private val chatBotRepository: ChatBotRepository
) : UseCaseV2<ReorderChatBotFavorites.RequestValues, Unit>() {

    override suspend fun invoke(request: RequestValues) {
        val body = request.toRequestBody()
        chatBotRepository.reorderFavorites(body)
    }

    /**
     * SerializedName sets the JSON field name to chatbotIdList, and the list keeps the order it
     * was given in.
     */
    data class RequestParams(
        @Expose @SerializedName("chatbotIdList") @JvmField val chatbotIdList: List<String>
    )

    data class RequestValues(
        val sortedIds: List<String>
    ) : UseCaseV2.RequestValues {
        fun toRequestBody(): RequestBody = CoreNet.toJsonBody(RequestParams(sortedIds))
    }
}
