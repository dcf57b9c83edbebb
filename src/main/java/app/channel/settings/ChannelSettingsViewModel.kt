/*
 * Backs a chat channel settings screen built on a Sendbird GroupChannel: it holds the current
 * channel, its push setting and a paged member list, and exposes each as LiveData. showChannel,
 * called directly or from restoreState with a saved channel URL, has to run first, since most
 * actions do nothing while channelState is empty. Member loading builds one mixed list of the
 * channel, its members and a trailing action string, and onResult maps taps on items or action
 * strings back to methods here. SDK errors are posted as text to tosr.
 */
package app.channel.settings

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResultListener
import app.resources2.StringIds
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.params.GroupChannelUpdateParams
import com.sendbird.android.params.MemberListQueryParams
import com.sendbird.android.user.User
import com.sendbird.android.user.query.MemberListQuery
import com.sendbird.uikit.log.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

@HiltViewModel
class ChannelSettingsViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    val pushEnabledState = MutableLiveData<Boolean>()
    val pushEnabledData: LiveData<Boolean> = pushEnabledState

    private val channelState = SingleLiveEvent<GroupChannel>()
    val channelStateData: LiveData<GroupChannel> = channelState

    private val channelNameState = SingleLiveEvent<String>()
    val channelNameStateData: LiveData<String> = channelNameState

    private val memberAddTrigger = SingleLiveEvent<Any>()
    val memberAddTriggerData: LiveData<Any> = memberAddTrigger

    private val exitDialogTrigger = SingleLiveEvent<Any>()
    val exitDialogTriggerData: LiveData<Any> = exitDialogTrigger

    private val leaveTrigger = SingleLiveEvent<Any>()
    val leaveTriggerData: LiveData<Any> = leaveTrigger

    /**
     * Replaced on every loadMembers call, so loadMoreMembers pages from whichever query was made
     * last.
     */
    private var memberListQuery: MemberListQuery? = null
    /**
     * Mixed items: the channel at index 0, then users, then the "OPEN_CHANNEL_EXIT_DIALOG" string
     * last. memberItemsState is given this same list object, not a copy.
     */
    private val memberList = mutableListOf<Any>()

    private val listPositionState = SingleLiveEvent<Int>()
    val listPositionData: LiveData<Int> = listPositionState

    private val refreshTrigger = SingleLiveEvent<Any>()
    val refreshTriggerData: LiveData<Any> = refreshTrigger

    private val memberItemsState = MutableLiveData<MutableList<Any>>(mutableListOf())
    val memberItemsData: LiveData<MutableList<Any>> = memberItemsState

    /**
     * Invites by each UserLegacy's UserId, then refreshes the channel and reloads members with
     * reload = true; does nothing if no channel is shown. An invite failure shows the inviteFailed
     * string, a refresh failure shows the exception text.
     */
    fun inviteUsers(selectedUsers: List<UserLegacy>) {
        val mInvitedUserIds = selectedUsers.map { user -> user.UserId }
        channelState.value?.let { channel ->
            channel.inviteWithUserIds(mInvitedUserIds) { e ->
                if (e != null) {
                    tosr.value = Event(        wrappedContext.getString(R.string.inviteFailed))
                    Logger.e(e)
                    return@inviteWithUserIds
                }
                channel.refresh(CompletionHandler { e ->
                    if (e != null) {
                        tosr.value = Event(e.toString())
                        Logger.e(e)
                        return@CompletionHandler
                    }
                    loadMembers(channel, true)
                })
            }
        }
    }

    fun requestChannelName() {
        channelState.value?.let { channelNameState.value = it.name }
    }



    fun requestExit() {
        exitDialogTrigger.clear()
    }

    fun requestAddMember() {
        // With no channel shown there is nothing to add members to, so the trigger is left alone.
        channelState.value ?: return
        memberAddTrigger.clear()
    }

    fun showChannel(channel: GroupChannel) {
        channelState.value = channel
        updatePushState(channel)
        loadMembers(channel)
    }
    /**
     * Any push trigger option other than OFF counts as enabled.
     */
    fun updatePushState(channel: GroupChannel) {
        pushEnabledState.value = channel.myPushTriggerOption != GroupChannel.PushTriggerOption.OFF
    }

    /**
     * Starts a fresh query of up to 20 members and rebuilds memberList from scratch. Example: 3
     * members give channel, m1, m2, m3, "OPEN_CHANNEL_EXIT_DIALOG", five items in all.
     */
    fun loadMembers(channel: GroupChannel, reload: Boolean = false) {
        errorState.value = Event(NetworkState.msg)
        val memberListQueryParams = MemberListQueryParams().apply { limit = 20 }
        memberListQuery =
            GroupChannel.createMemberListQuery(channel.url, memberListQueryParams)
        memberListQuery?.next { members, e ->
            errorState.value = Event(NetworkState.running)
            if (e != null) {
                tosr.value = Event(e.toString())
                return@next
            }
            if (memberList.isNotEmpty())
                memberList.clear()
            memberList.add(channel)
            if (members != null)
                memberList.addAll(members)
            memberList.add("OPEN_CHANNEL_EXIT_DIALOG")
            // On reload only listPositionState gets -1; memberItemsState is not reassigned, though
            // it may already hold this same memberList object.
            reload.let {
                when {
                    it -> listPositionState.value = -1
                    memberList.isEmpty() -> networkState.value = Event(false)
                    else -> {
                        networkState.value = Event(true)
                        memberItemsState.value = memberList
                    }
                }
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Restores by the channel URL saved in the bundle; the channel is fetched again and passed
        // to showChannel.
        savedInstanceState?.getString("EXTRA_KEY_CHANNEL_URL")?.let {
            GroupChannel.getChannel(it) { channel, e ->
                if (e != null) {
                    tosr.value = Event(        e.toString())
                    return@getChannel
                }
                channel?.let { showChannel(it) }
            }
        }
    }

    override fun onResult(item: Any) {
        // Keys are the strings used as list or menu items; "OPEN_CHANNEL_EXIT_DIALOG" is the same
        // string loadMembers appends, so that row's item lands here. A User item is passed on
        // through navigatorLink as a UserLegacy with its userId.
        when (item) {
            "OPEN_CHANNEL_NAME_CHANGE_DIALOG" -> requestChannelName()
            "UPDATE_CHANNEL_NOTIFICATION_STATUS" -> togglePush()
            "OPEN_CHANNEL_MEMBER_ADD_DIALOG" -> requestAddMember()
            "OPEN_CHANNEL_EXIT_DIALOG" -> requestExit()
            is User -> navigatorLink.value = UserLegacy(item.userId)
        }
    }

    fun updateChannelName(name: String) {
        channelState.value?.updateChannel(
            GroupChannelUpdateParams().apply {
                this.name = name
            }
        ) { _, e ->
            if (e != null) {
                tosr.value = Event(e.toString())
                Logger.e(e)
                return@updateChannel
            }
            // Set only after the SDK reports the new name was applied.
            listPositionState.value = 0
        }
    }

    fun togglePush() {
        // Needs a known current value from updatePushState; the flipped value maps to ALL or OFF
        // and is stored only after the SDK call succeeds, so a failure leaves the old state.
        pushEnabledState.value?.let {
            val newState = !it
            channelState.value?.setMyPushTriggerOption(
                if (newState) GroupChannel.PushTriggerOption.ALL else GroupChannel.PushTriggerOption.OFF
            ) { e ->
                if (e != null) {
                    tosr.value = Event(        e.toString())
                    return@setMyPushTriggerOption
                }
                pushEnabledState.value = newState
            }
        }
    }

    fun leaveChannel() {
        // leaveTrigger is touched only when leaving succeeds; a failure just posts the error text.
        channelState.value?.leave(handler = object : CompletionHandler {
            override fun onResult(e: SendbirdException?) {
                if (e != null) {
                    tosr.value = Event(e.toString())
                    return
                }
                leaveTrigger.clear()
            }
        })
    }

    /**
     * Pages the last query only while hasNext is true; with no query yet, nothing happens.
     */
    fun loadMoreMembers() {
        memberListQuery?.let { query ->
            if (query.hasNext)
                query.next { list, e ->
                    if (e != null) {
                        tosr.value = Event(e.toString())
                    } else {
                        // Inserts before the last item so the exit string stays at the end; with
                        // five items, new members go in at index 4.
                        list?.let { memberList.addAll(memberList.size - 1, it) }
                        memberItemsState.value = memberList
                    }
                    // Runs after success and failure alike.
                    refreshTrigger.clear()
                }
        }
    }

}
