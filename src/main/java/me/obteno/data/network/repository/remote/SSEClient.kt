/*
 * Opens a server-sent-events stream to the chatbot endpoint and exposes the answer as a cold Flow
 * of ChatBotAnswerResponse values. Each collection builds a fresh client and request, reads the
 * body character by character, splits it into events at blank lines, replays each event's text as
 * single-character Processing items, and ends with Finish. flowOn runs the whole body on
 * Dispatchers.IO.
 */
package me.obteno.data.network.repository.remote

import config.ServerConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.chatbot.ChatBotAnswerResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppLogger
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

internal class SSEClient {

    /**
     * Every collection opens a new connection. An unparsable URL makes checkNotNull throw
     * IllegalStateException, and a non-2xx status throws IOCommonException before anything is
     * emitted.
     */
    fun connectSSE(
        serviceKey: String,
        question: String,
        clientId: String,
        chatbotId: String,
        chatId: String
    ): Flow<ChatBotAnswerResponse> = flow {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        val baseURL = ServerConfig.getChatbotServerUrl("https://chatbot.service.example") + "/chatbot"
        val url = baseURL.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter(name = "question", value = question)
            ?.addQueryParameter(name = "clientId", value = clientId)
            ?.addQueryParameter(name = "chatbotId", value = chatbotId)
            ?.addQueryParameter(name = "chatId", value = chatId)
            ?.addQueryParameter(name = "serviceKey", value = serviceKey)
            ?.build()

        val config = ServerConfig
        val request = Request.Builder()
            .url(checkNotNull(url))
            .header("Accept", "text/event-stream")
            .header("SERVICE_ID", config.getServiceId())
            .header("OS_KIND", "1")
            .header("LOCALE", config.getLocale())
            .header("USER_TOKEN", config.getUserToken())
            .header("RESULT_VERSION", "V2")
            .header("APP_ID", config.getAppId())
            .header("APP_VERSION_NAME", config.getAppVersionName())
            .build()

        FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
            if (!response.isSuccessful) {
                throw IOCommonException()
            }

            InputStreamReader(response.body?.byteStream()).use { reader ->
                val currentEvent = StringBuilder()
                while (true) {
                    val byte = reader.read()
                    // The normal end of the stream produces Finish, and any partial event still in
                    // the buffer is dropped.
                    if (byte == -1) {
                        emit(value = ChatBotAnswerResponse.Finish)
                        break
                    }
                    val char = byte.toChar()
                    currentEvent.append(char)

                    // A blank line ends an event; the accumulated event is treated as one payload
                    // and emitted, then the buffer is reset.
                    if (currentEvent.endsWith("\n\n")) {
                        val event = currentEvent.toString()
                        // For "data: Hi\n\n" this yields "Hi". Only the first "data: " prefix is
                        // stripped. An event without that prefix passes through whole, because
                        // substringAfter returns the full string when the delimiter is missing.
                        val data = event.substringAfter("data: ").substringBeforeLast("\n\n")
                        AppLogger.logTaggedDebug(tag = "ChatbotResponse", message = data)
                        // Emit the received text one character at a time
                        data.forEach {
                            // Each item carries one character, so with the 5 ms delay a
                            // 200-character event takes at least one second to replay.
                            emit(value = ChatBotAnswerResponse.Processing(data = "$it"))
                            delay(timeMillis = 5)
                        }
                        currentEvent.clear()
                    }
                }
            }
        }
    }.flowOn(context = Dispatchers.IO)
}
