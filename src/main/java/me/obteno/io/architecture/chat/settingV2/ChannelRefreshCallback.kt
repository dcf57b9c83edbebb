/*
 * Handles the result of a group channel refresh: a failure goes to the view model's error event
 * and to the log, and a success reloads the channel's members.
 */
package me.obteno.io.architecture.chat.settingV2

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.uikit.log.Logger
import me.obteno.io.architecture.kotlin.Event

class ChannelRefreshCallback(
    private val model: IOChannelSettingV2ViewModel,
    private val channel: GroupChannel
) : CompletionHandler {
    override fun onResult(e: SendbirdException?) {
        if (e != null) {
            model.errorEventData().value = Event(e.toString())
            Logger.e(e)
        } else {
            // Passing true makes the reload emit position -1 rather than post the list and
            // mutableSecond.
            model.loadChannelMembers(channel, true)
        }
    }
}
