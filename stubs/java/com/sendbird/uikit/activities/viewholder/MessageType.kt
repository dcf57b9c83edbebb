// Replaces Sendbird UIKit's MessageType and MessageViewHolderFactory.getMessageType
// (com.sendbird.uikit.activities.viewholder), which the Maven registry does not serve: the kind of
// row a message is shown as, by its type, its file's mime type and whether the current user sent it.
package com.sendbird.uikit.activities.viewholder

import com.sendbird.android.SendbirdChat
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage

enum class MessageType {
    VIEW_TYPE_USER_MESSAGE_ME,
    VIEW_TYPE_USER_MESSAGE_OTHER,
    VIEW_TYPE_FILE_MESSAGE_ME,
    VIEW_TYPE_FILE_MESSAGE_OTHER,
    VIEW_TYPE_FILE_MESSAGE_IMAGE_ME,
    VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER,
    VIEW_TYPE_FILE_MESSAGE_VIDEO_ME,
    VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER,
    VIEW_TYPE_UNKNOWN_MESSAGE_ME,
    VIEW_TYPE_UNKNOWN_MESSAGE_OTHER,
}

object MessageViewHolderFactory {
    @JvmStatic
    fun getMessageType(message: BaseMessage): MessageType {
        val mine = message.sender != null && message.sender.userId == SendbirdChat.currentUser?.userId
        return when (message) {
            is UserMessage -> if (mine) MessageType.VIEW_TYPE_USER_MESSAGE_ME else MessageType.VIEW_TYPE_USER_MESSAGE_OTHER
            is FileMessage -> {
                val type = message.type.lowercase()
                when {
                    type.startsWith("image") && !type.contains("svg") ->
                        if (mine) MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME else MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER
                    type.startsWith("video") ->
                        if (mine) MessageType.VIEW_TYPE_FILE_MESSAGE_VIDEO_ME else MessageType.VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER
                    else -> if (mine) MessageType.VIEW_TYPE_FILE_MESSAGE_ME else MessageType.VIEW_TYPE_FILE_MESSAGE_OTHER
                }
            }
            else -> if (mine) MessageType.VIEW_TYPE_UNKNOWN_MESSAGE_ME else MessageType.VIEW_TYPE_UNKNOWN_MESSAGE_OTHER
        }
    }
}
