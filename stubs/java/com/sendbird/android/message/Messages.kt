// Replaces Sendbird Chat SDK's messages (com.sendbird.android.message: BaseMessage, UserMessage,
// FileMessage, Sender, SendingStatus), which the Maven registry does not serve.
package com.sendbird.android.message

import com.sendbird.android.user.User

enum class SendingStatus { NONE, PENDING, FAILED, SUCCEEDED, CANCELED, SCHEDULED }

class Sender(user: User) : User(user.userId, user.nickname, user.profileUrl)

abstract class BaseMessage internal constructor(
    val messageId: Long,
    val channelUrl: String,
    val sender: Sender?,
    val createdAt: Long,
) {
    abstract val message: String

    var sendingStatus: SendingStatus = SendingStatus.SUCCEEDED
        internal set

    var updatedAt: Long = createdAt
        internal set
}

class UserMessage internal constructor(
    messageId: Long,
    channelUrl: String,
    sender: Sender?,
    createdAt: Long,
    text: String,
) : BaseMessage(messageId, channelUrl, sender, createdAt) {
    override var message: String = text
        internal set
}

class FileMessage internal constructor(
    messageId: Long,
    channelUrl: String,
    sender: Sender?,
    createdAt: Long,
    val url: String,
    val name: String,
    val type: String,
    val size: Long,
) : BaseMessage(messageId, channelUrl, sender, createdAt) {
    override val message: String
        get() = name
}
