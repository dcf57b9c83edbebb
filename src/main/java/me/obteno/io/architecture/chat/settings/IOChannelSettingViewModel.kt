/*
 * Shows a group channel's settings and reacts to actions on them. loadArguments fetches the
 * channel by URL, and setChannel fills the title, member count, operator flag, push and
 * notification live data from it, keeping the channel itself in channelEvent. The publish methods
 * and toggleNotifications read the channel back from channelEvent.value, so they do nothing until
 * setChannel has run. Errors are reported as exception text through errorLiveData.
 */
package me.obteno.io.architecture.chat.settings

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.Role
import com.sendbird.uikit.utils.ChannelUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import listener.ItemClickListener
import util.PushPreferences
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import signal.Signal

@HiltViewModel
class IOChannelSettingViewModel @Inject constructor(
    @ApplicationContext context: Context
): KotlinBaseViewModel(context), ItemClickListener {

    private var isOperator = false

    private val channelTitle = MutableLiveData<String>()
    val channelTitleLive: LiveData<String> get() = channelTitle

    private val memberCountText = MutableLiveData<String>()
    val memberCountLive: LiveData<String> get() = memberCountText

    private val operatorFlag = MutableLiveData<Boolean>()
    val operatorLive: LiveData<Boolean> get() = operatorFlag

    private val pushEnabled = MutableLiveData<Boolean>()
    val pushEnabledLive: LiveData<Boolean> get() = pushEnabled

    private val notificationEnabled = MutableLiveData<Boolean>()
    val notificationEnabledLive: LiveData<Boolean> get() = notificationEnabled

    private val channelEvent = SingleLiveEvent<GroupChannel>()
    val channelLive: LiveData<GroupChannel> get() = channelEvent

    private val channelUrlEvent = SingleLiveEvent<String>()
    val channelUrlLive: LiveData<String> get() = channelUrlEvent

    private val nameEvent = SingleLiveEvent<String>()
    val nameLive: LiveData<String> get() = nameEvent

    private val memberCountEvent = SingleLiveEvent<String>()
    val memberCountLiveAlt: LiveData<String> get() = memberCountEvent

    private val operatorEvent = SingleLiveEvent<String>()
    val operatorLiveAlt: LiveData<String> get() = operatorEvent

    private val navigationEvent = SingleLiveEvent<Signal>()
    val navigationLive: LiveData<Signal> get() = navigationEvent

    private val refreshEvent = SingleLiveEvent<Signal>()
    val refreshLive: LiveData<Signal> get() = refreshEvent

    override fun loadArguments(bundle: Bundle?) {
        bundle?.getString("EXTRA_KEY_CHANNEL_URL")?.let { channelUrl ->
            GroupChannel.getChannel(channelUrl) { groupChannel, e ->
                if (e != null) {
                    errorLiveData.value = Event(e.toString())
                } else {
                    groupChannel?.let { setChannel(it) }
                }
            }
        }
    }

    fun setChannel(channel: GroupChannel) {
        channelEvent.value = channel
        channelTitle.value = ChannelUtils.makeTitleText(context, channel)
        // Any trigger option other than OFF counts as enabled, not just ALL.
        notificationEnabled.value = channel.myPushTriggerOption != GroupChannel.PushTriggerOption.OFF
        memberCountText.value = channel.memberCount.toString()
        operatorFlag.value = channel.myRole == Role.OPERATOR
        isOperator = channel.myRole == Role.OPERATOR
        // Comes from PushPreferences rather than from the channel.
        pushEnabled.value = PushPreferences.isPushEnabled()
    }

    fun publishChannelUrl() {
        // Emits the channel's name, not its URL, on channelUrlEvent; each publish method below
        // emits the URL on an event whose name differs from the method's.
        channelEvent.value?.let { channelUrlEvent.value = it.name }
    }

    fun publishOperatorEvent() {
        channelEvent.value?.let { nameEvent.value = it.url }
    }

    fun publishMemberCount() {
        channelEvent.value?.let { memberCountEvent.value = it.url }
    }

    fun publishPushEvent() {
        channelEvent.value?.let { operatorEvent.value = it.url }
    }

    fun requestRefresh() {
        // Signals through navigationEvent; this method does not set refreshEvent.
        navigationEvent.call()
    }

    /**
     * The switch changes only after the server accepts the new option. Example: an option that is
     * neither OFF nor ALL reads as true, so one tap sets OFF and the next sets ALL rather than
     * restoring the first option. Nothing happens while the switch or the channel is unset.
     */
    fun toggleNotifications() {
        val enabled = notificationEnabled.value
        if (enabled != null) {
            val newEnabled = !enabled
            channelEvent.value?.setMyPushTriggerOption(if (newEnabled) {
                GroupChannel.PushTriggerOption.ALL
            } else {
                GroupChannel.PushTriggerOption.OFF
            }) { e ->
                if (e != null) {
                    errorLiveData.value = Event(e.toString())
                    return@setMyPushTriggerOption
                }

                notificationEnabled.value = newEnabled
            }
        }
    }

    override fun onItemClick(item: Any) {
        // Item clicks need no handling on this screen.
    }

}
