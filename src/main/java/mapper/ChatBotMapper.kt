package mapper

import app.chatbot.ChatBotChatHistory
import app.chatbot.ChatBotFileInfo
import app.mapper3.toUserFromSimple
import me.obteno.data.network.model.chatbot.ChatbotResponse
import me.obteno.data.network.model.chatbot.ReadChatbotInfo
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBotRoleType
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBotStatus
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBotViewerType
import org.joda.time.DateTime

/** The server's chatbot (info or list row) read into the app's ChatBot; dates are ISO strings. */
fun ReadChatbotInfo.toChatBot(): ChatBot = ChatBot(
    chatbotId = chatbotId,
    name = name,
    chatbotImagePath = chatbotImagePath,
    usagePeriod = usagePeriod?.let(::toDateTimeOrNull),
    isFavorites = isFavorites,
    favoritesRegDt = favoritesRegDt,
    chatId = chatId,
    regUserInfo = regUserInfo?.toUserFromSimple(),
    regDt = toDateTimeOrNull(regDt),
    guide = guide,
    chatBotFileInfoList = chatbotFileInfoList?.map {
        ChatBotFileInfo(it.savePath, it.originFileName, it.fileType, it.fileSize, it.orderNum)
    },
    fileAccessPermit = fileAccessPermit,
    viewerType = ChatBotViewerType.entries.firstOrNull { it.name == viewerType },
    chatBotStatus = ChatBotStatus.entries.firstOrNull { it.name == chatbotStatus },
    modUserInfo = modUserInfo?.toUserFromSimple(),
    modDt = modDt?.let(::toDateTimeOrNull),
    delUserInfo = delUserInfo?.toUserFromSimple(),
    delDt = delDt?.let(::toDateTimeOrNull),
)

fun ChatbotResponse.ReadChatbotInfoListWithFavorites.toChatBot(): ChatBot = ChatBot(
    chatbotId = chatbotId,
    name = name,
    chatbotImagePath = chatbotImagePath,
    usagePeriod = usagePeriod?.let(::toDateTimeOrNull),
    isFavorites = isFavorites,
    favoritesRegDt = favoritesRegDt,
    chatId = chatId,
    regUserInfo = regUserInfo.toUserFromSimple(),
    regDt = toDateTimeOrNull(regDt),
)

/** One stored chat message; an unknown role reads as the system's. */
object ChatHistoryMapper {
    fun map(history: ChatbotResponse.ReadChatHistoryInfo): ChatBotChatHistory = ChatBotChatHistory(
        historyId = history.historyId,
        chatId = history.chatId,
        context = history.context,
        updateFileName = history.updateFileName,
        roleType = ChatBotRoleType.entries.firstOrNull { it.name == history.roleType } ?: ChatBotRoleType.SYSTEM,
        chatDt = toDateTimeOrNull(history.chatDt) ?: DateTime.now(),
    )
}

private fun toDateTimeOrNull(value: String): DateTime? =
    runCatching { DateTime.parse(value) }.getOrNull()
