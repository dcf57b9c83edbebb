/*
 * Sends file messages over the client one at a time per channel, in the order they were enqueued.
 * enqueue appends an Item to its channel's queue and calls sendFileMessageWithOrder, which takes
 * the head item only once its command is set and passes it to sendFileMessage. sendingByChannel is
 * the state they share: it is set while a channel has an item in flight, and cleared when that
 * item's result arrives or the head is not ready. Each result callback clears the flag and calls
 * sendFileMessageWithOrder again, so the queue drains item by item.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.runOnChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.client.CommandCallback
import com.sendbird.android.internal.network.commands.ws.CommandProvider
import com.sendbird.android.internal.network.commands.ws.SendFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.SendMessageResponse
import com.sendbird.android.internal.network.commands.ws.WsCommand
import com.sendbird.android.internal.network.commands.ws.executeSendCommand
import com.sendbird.android.internal.utils.Either
import com.sendbird.android.internal.utils.Response
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.SendingStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap
import logging.Logger
internal class FileMessageCommandQueue(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
) {
    /**
     * Queues are keyed by the channel object, so the equality of BaseChannel decides which items
     * share a queue.
     */
    private val channelQueues: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<Item>> =
        ConcurrentHashMap<BaseChannel, ConcurrentLinkedQueue<Item>>()
    /**
     * Holds true only while one item of that channel is between removal from its queue and its
     * result callback.
     */
    private var sendingByChannel: ConcurrentMap<BaseChannel, Boolean> =
        ConcurrentHashMap<BaseChannel, Boolean>()

    /**
     * A null command keeps the item at the head of its queue, and blocks every item behind it,
     * until the command is set and sendFileMessageWithOrder runs again. The handler gets the
     * result and whether it came from the fallback API.
     */
    internal data class Item(
        val sendFileMessageData: MessageSendData,
        val useFallbackApi: Boolean,
        var command: SendFileMessageCommand?,
        val handler: (Either<BaseMessage, SendbirdException>, Boolean) -> Unit,
    ) {
        override fun toString(): String {
            // Logs only the request id of the send data instead of the whole object.
            return "Item(requestId=${sendFileMessageData.pendingMessage.requestId}, useFallbackApi=$useFallbackApi, command=$command)"
        }
    }

    fun enqueue(channel: BaseChannel, item: Item) {
        Logger.d("enqueue(channelUrl: ${channel.channelUrl}, item: $item)")

        val queue =
            channelQueues.getOrPut(channel) { ConcurrentLinkedQueue() }
        // Locking on the queue keeps this add from interleaving with the peek-then-remove step in
        // sendFileMessageWithOrder.
        synchronized(queue) { queue.add(item) }

        // Starts sending unless a message of this channel is already being sent
        sendFileMessageWithOrder(channel)
    }

    fun remove(channel: BaseChannel, item: Item) {
        Logger.d("remove(channelUrl: ${channel.channelUrl}, item: $item)")
        // Does nothing if the channel never had a queue. Because Item is a data class, removal
        // matches by equal fields, and an item already taken for sending is no longer there to
        // remove.
        val queue = channelQueues[channel] ?: return
        synchronized(queue) { queue.remove(item) }
    }

    fun sendFileMessage(
        channel: BaseChannel,
        sendCommand: SendFileMessageCommand,
        item: Item,
        handler: (Either<BaseMessage, SendbirdException>, Boolean) -> Unit,
    ) {
        // Supplies a fallback API request only when the item allows it
        val fallbackProvider = if (item.useFallbackApi) {
            // The fallback flag is read when the provider is built, not when the fallback request
            // runs.
            val fallbackEnabled = item.sendFileMessageData.params.isFallbackEnabled
            CommandProvider {
                executeSendCommand(context, sendCommand.createFallbackApiRequest(fallbackEnabled, context.currentUser))
            }
        } else null
        sendCommand.setFallbackProvider(fallbackProvider)

        // Sent as high priority; the callback below calls handler once, with the fallback flag,
        // for each result that is a Success or a Failure.
        channelManager.client.send(
            highPriority = true,
            command = sendCommand,
            callback = object : CommandCallback {
                override fun onResult(result: Response<WsCommand>) {
                    when (result) {
                        is Response.Success -> {
                            // A success whose payload is not a SendMessageResponse is reported as
                            // malformed data, with the fallback flag passed as false.
                            if (result.value !is SendMessageResponse) {
                                SendbirdMalformedDataException(
                                    message = "Failed to parse response in sendMessage(). sendCommand=${sendCommand.info}, received=${result.value}"
                                ).let {
                                    Logger.w(it.message)
                                    Response.Failure<WsCommand>(it)
                                }.also {
                                    Logger.d("send command result: $it, fromFallbackApi: false")
                                    handler(Either.Failure(it.exception), false)
                                }
                                return
                            }

                            // Any SendbirdException thrown while building the message or updating
                            // the channel turns into a failure for the handler.
                            try {
                                val response = result.value

                                Logger.d("handleNewMessageSent(command: $response, channel: ${channel.summary})")
                                val message = MessageFactory.create(channelManager.context, channelManager, response)
                                // Only a FileMessage is accepted; any other type is thrown into
                                // the catch below.
                                if (message !is FileMessage) {
                                    val e = SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${response.name}]")
                                    Logger.w(e.message)
                                    throw e
                                }

                                val cachedUser = channelManager.context.currentUser
                                // When the current user sent the message, the cached user is
                                // refreshed from the sender data the server returned.
                                if (BaseMessage.isSentBy(message, cachedUser)) {
                                    val sender = message.sender
                                    if (sender != null && cachedUser != null) {
                                        cachedUser.updateFrom(sender)
                                    }
                                }

                                // Only group and feed channels update their local state here;
                                // other channels go straight to the success result.
                                if (channel is GroupChannel || channel is FeedChannel) {
                                    val hasAddedMessage = channel.runOnChannel<Boolean> { groupChannel ->
                                        val sender = message.sender
                                        val member = groupChannel.getMember(sender?.userId)
                                        if (sender != null && member != null) {
                                            member.update(sender)
                                        }
                                        // The channel is refreshed only when the message was
                                        // actually added, but the message manager upserts the
                                        // message in both cases.
                                        val result = groupChannel.addMessage(message)
                                        if (result) {
                                            channelManager.refreshChannel(channel)
                                        }
                                        channelManager.messageManager.upsertMessages(channel, listOf(message))
                                        result
                                    }
                                    // runOnChannel can yield null, which is treated the same as
                                    // not added, so no change is broadcast.
                                    if (hasAddedMessage == true) {
                                        channelManager.broadcast { onChannelChanged(channel) }
                                    }
                                }

                                Response.Success(message).also {
                                    val fromApi = result.value.fromFallbackApi
                                    Logger.d("send command result: $it, fromFallbackApi: $fromApi")
                                }
                                // The status is set to SUCCEEDED before the handler runs, so the
                                // handler sees the final state.
                                message.updateSendingStatus(SendingStatus.SUCCEEDED)
                                handler(
                                    Either.Success(message),
                                    result.value.fromFallbackApi
                                )
                            } catch (e: SendbirdException) {
                                Response.Failure<WsCommand>(e).also {
                                    val fromApi = result.value.fromFallbackApi
                                    Logger.d("send command result: $it, fromFallbackApi: $fromApi")
                                }
                                handler(Either.Failure(e), result.value.fromFallbackApi)
                            }
                        }

                        is Response.Failure -> {
                            result.also {
                                val fromApi = result.fromFallbackApi
                                Logger.d("send command result: $it, fromFallbackApi: $fromApi")
                            }.exception.let {
                                // Transport failures pass their own exception and fallback flag
                                // straight to the handler.
                                handler(Either.Failure(it), result.fromFallbackApi)
                            }
                        }

                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Synchronizing on this instance makes the read and set of the sending flag one step, so two
     * callers cannot both start the same channel.
     */
    @Synchronized
    fun sendFileMessageWithOrder(channel: BaseChannel) {
        if (sendingByChannel[channel] == true) {
            Logger.d("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        sendingByChannel[channel] = true

        val queue = channelQueues[channel] ?: run {
            Logger.d("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            return
        }

        val item = synchronized(queue) {
            val item = queue.peek()
            Logger.d("sendFileMessageWithOrder: peeked: $item, ${item?.let { "reqId=${it.sendFileMessageData.pendingMessage.requestId}, Ready=${it.command != null}" }}")

            // For example, with a queue of [A without command, B with command], nothing is sent
            // and B waits behind A. The flag is cleared so a later call can restart the channel.
            if (item?.command == null) {
                Logger.d("sendFileMessageWithOrder: command is null. waiting for upload to complete. $item")
                sendingByChannel[channel] = false
                return
            } else {
                // The item leaves the queue before sending, so the next call peeks the item after
                // it.
                queue.remove(item)
                item
            }
        }

        val command = item.command
        if (command != null) {
            sendFileMessage(channel, command, item) { result, fromApi ->
                Logger.d("sendFileMessageWithOrder: onSent $result, fromApi=$fromApi")
                item.handler(result, fromApi)

                // Send the next message in the queue
                sendingByChannel[channel] = false
                sendFileMessageWithOrder(channel)
            }
        }
    }
}
