// Replaces Sendbird Chat SDK's GroupChannel (com.sendbird.android.channel), which the Maven registry
// does not serve. A channel of the in-memory chat replacement: it keeps its members, operators,
// push options and messages itself.
package com.sendbird.android.channel

import com.sendbird.android.ChatStore
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.GroupChannelCallbackHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.Sender
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.GroupChannelUpdateParams
import com.sendbird.android.params.MemberListQueryParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.User
import com.sendbird.android.user.query.MemberListQuery

class GroupChannel internal constructor(
    val url: String,
    name: String,
    coverUrl: String,
    val customType: String,
    val isDistinct: Boolean,
) {
    enum class PushTriggerOption { DEFAULT, ALL, MENTION_ONLY, OFF }

    var name: String = name
        private set
    var coverUrl: String = coverUrl
        private set
    val createdAt: Long = ChatStore.now()
    val channelType: ChannelType = ChannelType.GROUP

    private val memberList = ArrayList<Member>()
    private val messageList = ArrayList<BaseMessage>()
    private val operatorIds = LinkedHashSet<String>()
    private val pushOptions = HashMap<String, PushTriggerOption>()
    private val banned = ArrayList<User>()

    var isFrozen: Boolean = false
        private set

    val members: List<Member>
        get() = ArrayList(memberList)

    val memberCount: Int
        get() = memberList.size

    val operators: List<User>
        get() = memberList.filter { it.userId in operatorIds }

    val bannedUsers: List<User>
        get() = ArrayList(banned)

    val mutedMembers: List<Member>
        get() = memberList.filter { it.isMuted }

    val myRole: Role
        get() = ChatStore.currentUser?.let { if (it.userId in operatorIds) Role.OPERATOR else Role.NONE } ?: Role.NONE

    val myPushTriggerOption: PushTriggerOption
        get() = ChatStore.currentUser?.let { pushOptions[it.userId] } ?: PushTriggerOption.ALL

    val messages: List<BaseMessage>
        get() = ArrayList(messageList)

    val lastMessage: BaseMessage?
        get() = messageList.lastOrNull()

    fun isMember(userId: String): Boolean = memberList.any { it.userId == userId }

    internal fun addMember(user: User) {
        if (!isMember(user.userId)) memberList.add(Member(user))
    }

    internal fun addOperator(userId: String) {
        operatorIds.add(userId)
        memberList.firstOrNull { it.userId == userId }?.role = Role.OPERATOR
    }

    private fun me(handler: (SendbirdException) -> Unit): User? {
        val user = ChatStore.currentUser
        if (user == null) handler(SendbirdException("Connection required.", 800101))
        return user
    }

    fun setMyPushTriggerOption(option: PushTriggerOption, handler: CompletionHandler?) {
        val user = me { handler?.onResult(it) } ?: return
        pushOptions[user.userId] = option
        handler?.onResult(null)
    }

    /** The current user leaves; a channel left by everyone is dropped from the store. */
    fun leave(handler: CompletionHandler?) {
        val user = me { handler?.onResult(it) } ?: return
        memberList.removeAll { it.userId == user.userId }
        operatorIds.remove(user.userId)
        if (memberList.isEmpty()) ChatStore.channels.remove(url)
        handler?.onResult(null)
    }

    private fun setFrozen(frozen: Boolean, handler: CompletionHandler?) {
        if (myRole != Role.OPERATOR) {
            handler?.onResult(SendbirdException("Only an operator can do this.", 400108))
            return
        }
        isFrozen = frozen
        handler?.onResult(null)
    }

    fun freeze(handler: CompletionHandler?) = setFrozen(true, handler)

    fun unfreeze(handler: CompletionHandler?) = setFrozen(false, handler)

    fun updateChannel(params: GroupChannelUpdateParams, handler: GroupChannelCallbackHandler?) {
        params.name?.let { name = it }
        params.coverUrl?.let { coverUrl = it }
        handler?.onResult(this, null)
    }

    fun inviteWithUserIds(userIds: List<String>, handler: CompletionHandler?) {
        if (isFrozen && myRole != Role.OPERATOR) {
            handler?.onResult(SendbirdException("Channel is frozen.", 900050))
            return
        }
        userIds.forEach { addMember(ChatStore.user(it)) }
        handler?.onResult(null)
    }

    /** The store is the source of truth, so a refresh only checks the channel still exists. */
    fun refresh(handler: CompletionHandler?) {
        handler?.onResult(if (ChatStore.channels.containsKey(url)) null else SendbirdException("Channel not found: $url", 400201))
    }

    private fun checkCanSend(handler: (SendbirdException) -> Unit): Sender? {
        val user = me(handler) ?: return null
        if (!isMember(user.userId)) {
            handler(SendbirdException("Not a member of the channel.", 900020))
            return null
        }
        if (isFrozen && myRole != Role.OPERATOR) {
            handler(SendbirdException("Channel is frozen.", 900050))
            return null
        }
        return Sender(user)
    }

    fun sendUserMessage(text: String, handler: UserMessageHandler?): UserMessage? {
        val sender = checkCanSend { handler?.onResult(null, it) } ?: return null
        val message = UserMessage(ChatStore.nextId(), url, sender, ChatStore.now(), text)
        messageList.add(message)
        handler?.onResult(message, null)
        return message
    }

    fun sendFileMessage(fileUrl: String, fileName: String, mimeType: String, size: Long, handler: FileMessageHandler?): FileMessage? {
        val sender = checkCanSend { handler?.onResult(null, it) } ?: return null
        val message = FileMessage(ChatStore.nextId(), url, sender, ChatStore.now(), fileUrl, fileName, mimeType, size)
        messageList.add(message)
        handler?.onResult(message, null)
        return message
    }

    /** Messages created before ts (newest last), at most prevLimit of them, and at most nextLimit after it. */
    fun getMessagesByTimestamp(ts: Long, prevLimit: Int, nextLimit: Int, handler: BaseMessagesHandler?) {
        val before = messageList.filter { it.createdAt <= ts }.takeLast(prevLimit)
        val after = messageList.filter { it.createdAt > ts }.take(nextLimit)
        handler?.onResult(before + after, null)
    }

    fun deleteMessage(message: BaseMessage, handler: CompletionHandler?) {
        val user = me { handler?.onResult(it) } ?: return
        if (message.sender?.userId != user.userId && myRole != Role.OPERATOR) {
            handler?.onResult(SendbirdException("Not allowed to delete this message.", 400108))
            return
        }
        messageList.removeAll { it.messageId == message.messageId }
        handler?.onResult(null)
    }

    internal fun markFailed(message: BaseMessage) {
        message.sendingStatus = SendingStatus.FAILED
    }

    companion object {
        @JvmStatic
        fun getChannel(channelUrl: String, handler: GroupChannelCallbackHandler) {
            val channel = ChatStore.channels[channelUrl]
            if (channel == null) {
                handler.onResult(null, SendbirdException("Channel not found: $channelUrl", 400201))
            } else {
                handler.onResult(channel, null)
            }
        }

        /** The list query of the current user's channels for the given params. */
        @JvmStatic
        fun createMyGroupChannelListQuery(params: GroupChannelListQueryParams): GroupChannelListQuery = GroupChannelListQuery(params)

        @JvmStatic
        fun createMemberListQuery(channelUrl: String, params: MemberListQueryParams): MemberListQuery =
            MemberListQuery(channelUrl, params)

        /**
         * Creates a channel of the current user and the given users; a distinct channel with the
         * same members is reused (and renamed if a name is given), as the chat service does.
         */
        @JvmStatic
        fun createChannel(params: GroupChannelCreateParams, handler: GroupChannelCallbackHandler?) {
            val me = ChatStore.currentUser
            if (me == null) {
                handler?.onResult(null, SendbirdException("Connection required.", 800101))
                return
            }
            val ids = LinkedHashSet<String>()
            ids.add(me.userId)
            params.userIds?.let { ids.addAll(it) }
            if (params.isDistinct) {
                ChatStore.channels.values.firstOrNull { it.isDistinct && it.customType == (params.customType ?: "") && it.memberList.map { m -> m.userId }.toSet() == ids }
                    ?.let {
                        handler?.onResult(it, null)
                        return
                    }
            }
            val channel = GroupChannel(
                "sendbird_group_channel_" + ChatStore.nextId() + "_" + Integer.toHexString(ids.hashCode()),
                params.name ?: "",
                params.coverUrl ?: "",
                params.customType ?: "",
                params.isDistinct,
            )
            ids.forEach { channel.addMember(ChatStore.user(it)) }
            params.operators?.forEach { it?.let { user -> channel.addOperator(user.userId) } }
            ChatStore.channels[channel.url] = channel
            handler?.onResult(channel, null)
        }
    }

    override fun toString(): String = "GroupChannel(url=$url, name=$name, members=${memberList.size})"
}
