/*
 * Starts a streamed chatbot answer. invoke first fetches the chatbot's info to get its chat id,
 * then opens the repository's chat stream and maps each response to a ProcessState. The info fetch
 * must finish before the stream opens, because the chat id comes from it.
 */
package me.obteno.domain.usecase.chatbot

import app.chatbot.ProcessState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.obteno.core.config.user.UserConfig
import me.obteno.data.network.model.chatbot.ChatBotAnswerResponse
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.domain.usecase.UseCaseV2

class AskQuestion @Inject constructor(
    private val chatBotRepository: ChatBotRepository
) : UseCaseV2<AskQuestion.RequestValues, Flow<ProcessState>>() {

    data class RequestValues(
        val question: String,
        val chatBotId: String,
        val clientId: String
    ) : UseCaseV2.RequestValues

    override suspend fun invoke(requestValues: RequestValues): Flow<ProcessState> {

        val chatBotInfo = chatBotRepository.getChatBotInfo(requestValues.chatBotId)

        // The first test checks a literal list for a literal value, so it is true and option is
        // "cps".
        val option = if (listOf("cps", "sss").contains("cps")) "cps" else if (
            listOf("chanel", "eple", "gl").contains(
                "cps"
            )
        ) "shopl" else "shopl"

        // When the info has no chatId, one is built from the chatbot id and the current user id,
        // for example "bot1_42".
        return chatBotRepository.streamChat(
            serviceKey = option,
            question = requestValues.question,
            clientId = requestValues.clientId,
            chatbotId = requestValues.chatBotId,
            chatId = chatBotInfo.chatId ?: requestValues.chatBotId + "_" + UserConfig.userId
        ).map {
            // The when has no else branch, so Finish and Processing are every response kind;
            // Processing passes its data through.
            when (it) {
                ChatBotAnswerResponse.Finish -> ProcessState.Finish
                is ChatBotAnswerResponse.Processing -> ProcessState.Processing(it.data)
            }
        }

    }
}
