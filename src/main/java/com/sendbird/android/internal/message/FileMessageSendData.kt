/*
 * Carries everything needed to send one file message: the channel, the pending message, the upload
 * info and callbacks, with the file handler wrapped as Either.Success for MessageSendData.
 */
package com.sendbird.android.internal.message

import callback.SendMessageCallback
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.network.commands.ws.createCommand
import com.sendbird.android.internal.utils.Either
import com.sendbird.android.message.PendingFileMessage
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams
import handler.FileMessageHandler

internal class FileMessageSendData(
    channel: BaseChannel,
    pendingMessage: PendingFileMessage,
    val uploadableFileInfo: UploadableFileInfo,
    fileMessageHandler: FileMessageHandler?,
    onSendMessageSucceeded: SendMessageCallback,
    onSendMessageFailed: SendMessageCallback,
) : MessageSendData(
    channel,
    pendingMessage,
    Either.Success(fileMessageHandler),
    onSendMessageSucceeded,
    onSendMessageFailed,
) {
    /**
     * The command is built from the params right away, and the queue routes every send result to
     * onFileMessageSent of this object.
     */
    fun createSendQueueItem(params: FileMessageCreateParams) = FileMessageCommandQueue.Item(
        sendFileMessageData = this,
        useFallbackApi = params.useFallbackApi,
        command = createCommand(this, params),
        handler = ::onFileMessageSent
    )
}
