/*
 * Mirrors a group channel's frozen state as a moderation switch and changes that state on the
 * server. restoreState looks the channel up by URL and hands it to setChannel. Until setChannel
 * runs, the switch is null and no channel is stored, so the toggle and publish methods do nothing.
 * Failures are reported as exception text through mutableThird.
 */
package me.obteno.io.architecture.chat.settings

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sendbird.android.channel.GroupChannel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent

/**
 * Holds one channel's moderation switch and forwards its URL for the frozen, muted and
 * banned screens.
 */
@HiltViewModel
class IOChannelModerationViewModel @Inject constructor(
    @ApplicationContext context: Context
): KotlinBaseViewModel(context) {

    private var channel: GroupChannel? = null
    /**
     * Null until setChannel runs, then true exactly when the channel is frozen.
     */
    private val moderationEnabled = MutableLiveData<Boolean>()
    val moderationEnabledLive: LiveData<Boolean> get() = moderationEnabled

    private val bannedEvent = SingleLiveEvent<String>()
    val banned: LiveData<String> get() = bannedEvent

    private val mutedEvent = SingleLiveEvent<String>()
    val muted: LiveData<String> get() = mutedEvent

    private val frozenEvent = SingleLiveEvent<String>()
    val frozen: LiveData<String> get() = frozenEvent

    override fun restoreState(bundle: Bundle?) {
        bundle?.getString("EXTRA_KEY_CHANNEL_URL")?.let { channelUrl ->
            GroupChannel.getChannel(channelUrl) { groupChannel, e ->
                if (e != null) {
                    mutableThird.value = Event(e.toString())
                } else {
                    groupChannel?.let { setChannel(it) }
                }
            }
        }
    }

    /**
     * The switch changes only in the success callback, so it follows the server. For example,
     * false calls freeze and becomes true only once freeze succeeds, and a failed call leaves it
     * false. Taps made before the callback arrives all read the old value.
     */
    fun toggleModeration() {
        val enabled = moderationEnabled.value
        if (enabled != null) {
            val newEnabled = !enabled
            val c = channel
            if (c != null) {
                if (newEnabled) {
                    c.freeze { e ->
                        if (e != null) {
                            mutableThird.value = Event(e.toString())
                            return@freeze
                        }

                        moderationEnabled.value = newEnabled
                    }
                } else {
                    c.unfreeze { e ->
                        if (e != null) {
                            mutableThird.value = Event(e.toString())
                            return@unfreeze
                        }

                        moderationEnabled.value = newEnabled
                    }
                }
            }
        }
    }

    fun publishFrozenEvent() {
        // Each publish method sends the channel URL on its own event and does nothing while
        // channel is null.
        channel?.let { frozenEvent.value = it.url }
    }

    fun publishMutedEvent() {
        channel?.let { mutedEvent.value = it.url }
    }

    fun publishBannedEvent() {
        channel?.let { bannedEvent.value = it.url }
    }

    /**
     * Replaces the channel and resets the switch from its frozen state, discarding any toggle that
     * has not yet completed.
     */
    fun setChannel(structure: GroupChannel) {
        channel = structure
        moderationEnabled.value = structure.isFrozen
    }

}
