/*
 * Backs a group channel settings screen: it loads the channel named in the launch arguments,
 * tracks its push option, and builds a list holding the channel, its members and a trailing exit
 * marker. Sendbird SDK callbacks write their results into LiveData and single-fire events that the
 * screen observes, and failures go out as error text on the base class's third event. restoreState
 * has to run first, because setChannel stores the channel that later actions read and starts the
 * member query that loadNextMembers pages through.
 */
package me.obteno.io.architecture.chat.settingV2

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.GroupChannelUpdateParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.User
import com.sendbird.uikit.interfaces.PagedQueryHandler
import com.sendbird.uikit.log.Logger
import com.sendbird.uikit.vm.queries.ChannelMemberListQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.callbacks.ResultListener
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.cps.R
import me.obteno.io.shared.user.UserLegacy

/**
 * Also a ResultListener, so list rows can send their string commands and user picks through
 * onResult.
 */
@HiltViewModel
class IOChannelSettingV2ViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {
    /**
     * Null until a channel is set, and togglePushNotification does nothing while it is null.
     */
    private val pushEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val pushEnabledData: LiveData<Boolean>
        get() = pushEnabled
    val channelData: LiveData<GroupChannel>
        get() = currentChannel

    val channelNameData: LiveData<String>
        get() = channelNameEvent
    val addMemberDialogData: LiveData<Unit>
        get() = addMemberDialogEvent
    val exitDialogData: LiveData<Unit>
        get() = exitDialogEvent
    val leaveChannelData: LiveData<Unit>
        get() = leaveChannelEvent
    val itemsLiveData: LiveData<List<Any>>
        get() = itemsData
    val positionData: LiveData<Int>
        get() = positionEvent
    val refreshData: LiveData<Unit>
        get() = refreshEvent

    /**
     * Set by setChannel; renaming, push, leaving, inviting and the name and add-member dialogs do
     * nothing while it holds null.
     */
    val currentChannel = SingleLiveEvent<GroupChannel>()

    private val channelNameEvent = SingleLiveEvent<String>()
    private val addMemberDialogEvent = SingleLiveEvent<Unit>()
    private val exitDialogEvent = SingleLiveEvent<Unit>()
    private val leaveChannelEvent = SingleLiveEvent<Unit>()
    private val positionEvent = SingleLiveEvent<Int>()
    private val refreshEvent = SingleLiveEvent<Unit>()

    /**
     * itemsData is given this same instance, so later in-place edits change the list that
     * observers already hold.
     */
    var items = ArrayList<Any>()
    private val itemsData = MutableLiveData<List<Any>>()
    /**
     * Replaced on each loadChannelMembers, so loadNextMembers pages through the query started most
     * recently.
     */
    private var memberListQuery: PagedQueryHandler<Member>? = null

    init {
        itemsData.value = ArrayList()
    }

    // Lets callbacks outside this class reach the base class's error event.
    internal fun errorEventData() = mutableThird

    /**
     * With no URL in the arguments nothing loads; a fetched channel goes through setChannel.
     */
    override fun restoreState(arguments: Bundle?) {
        arguments?.getString("EXTRA_KEY_CHANNEL_URL")?.let { channelUrl ->
            GroupChannel.getChannel(channelUrl) { groupChannel, e ->
                if (e != null) {
                    mutableThird.value = Event(e.toString())
                } else if (groupChannel != null) {
                    setChannel(groupChannel)
                }
            }
        }
    }

    fun updateChannelName(channelName: String) {
        val channel = currentChannel.value
        if (channel != null) {
            val param = GroupChannelUpdateParams().also {
                it.name = channelName
            }
            channel.updateChannel(param) { groupChannel: GroupChannel?, e: SendbirdException? ->
                if (e != null) {
                    mutableThird.value = Event(e.toString())
                    Logger.e(e)
                } else {
                    // A successful rename posts position 0; the item list is not rebuilt here.
                    positionEvent.value = 0
                }
            }
        }
    }

    fun togglePushNotification() {
        // Here enabled means a push state is known, not that push is on.
        val enabled = pushEnabled.value != null
        if (enabled) {
            // The request is the inverse of the current state, so true asks for OFF, and
            // pushEnabled changes only once the server confirms.
            val pushEnabled = !pushEnabled.value!!
            val channel = currentChannel.value
            if (channel != null) {
                channel.setMyPushTriggerOption(
                    if (pushEnabled) GroupChannel.PushTriggerOption.ALL else GroupChannel.PushTriggerOption.OFF
                ) { e: SendbirdException? ->
                    if (e != null) {
                        mutableThird.value = Event(e.toString())
                    } else {
                        this.pushEnabled.value = pushEnabled
                    }
                }
            }
        }
    }

    fun leaveChannel() {
        val channel = currentChannel.value
        if (channel != null) {
            channel.leave { e ->
                if (e != null) {
                    mutableThird.value = Event(e.toString())
                } else {
                    leaveChannelEvent.call()
                }
            }
        }
    }

    /**
     * Matches item against the string commands with equals; a User becomes a UserLegacy on
     * firstEvent, and any other value is ignored.
     */
    override fun onResult(item: Any) {
        if (item == "OPEN_CHANNEL_NAME_CHANGE_DIALOG") {
            emitChannelNameEdit()
        } else if (item == "UPDATE_CHANNEL_NOTIFICATION_STATUS") {
            togglePushNotification()
        } else if (item == "OPEN_CHANNEL_MEMBER_ADD_DIALOG") {
            emitAddMemberDialog()
        } else if (item is User) {
            firstEvent.value = UserLegacy(item.userId)
        } else if (item == "OPEN_CHANNEL_EXIT_DIALOG") {
            emitExitDialog()
        }
    }

    fun loadNextMembers() {
        val listQuery = memberListQuery
        // Does nothing before the first member load or once the query reports no more pages.
        if (listQuery != null && listQuery.hasMore()) {
            listQuery.loadMore { list, e -> onUsersLoaded(list, e) }
        }
    }

    fun inviteUsers(selectedUsers: List<UserLegacy>) {
        val toList = selectedUsers.map { it.UserId }
        val channel = currentChannel.value
        if (channel != null) {
            channel.inviteWithUserIds(toList) { e: SendbirdException? ->
                if (e != null) {
                    // The error event carries a fixed localized message, while the exception
                    // itself is only logged.
                    mutableThird.value = Event(wrappedContext.getString(R.string.sb_text_error_invite_member))
                    Logger.e(e)
                } else {
                    // A successful invite refreshes the channel, and ChannelRefreshCallback then
                    // reloads the members.
                    channel.refresh(ChannelRefreshCallback(this, channel))
                }
            }
        }
    }

    fun emitChannelNameEdit() {
        val currentChannel = currentChannel.value ?: return
        channelNameEvent.value = currentChannel.name
    }

    fun emitExitDialog() {
        exitDialogEvent.call()
    }

    fun emitAddMemberDialog() {
        if (currentChannel.value == null) return
        addMemberDialogEvent.call()
    }

    private fun setChannel(channel: GroupChannel) {
        currentChannel.value = channel
        updatePushState(channel)
        loadChannelMembers(channel)
    }

    fun updatePushState(channel: GroupChannel) {
        // Any option other than OFF counts as enabled; for example, ALL gives true.
        val pushEnabled = channel.myPushTriggerOption != GroupChannel.PushTriggerOption.OFF
        this.pushEnabled.value = pushEnabled
    }

    /**
     * isEmitExitItem defaults to false, so the first load from setChannel publishes the list.
     */
    internal fun loadChannelMembers(channel: GroupChannel, isEmitExitItem: Boolean = false) {
        // Running is posted before the query starts, and success is posted after it returns, even
        // when it failed.
        mutableFirst.value = Event(NetworkState.running())
        memberListQuery = ChannelMemberListQuery(channel.url)
        (memberListQuery as? ChannelMemberListQuery)?.loadInitial { mutableList, e ->
            onChannelMembersLoaded(
                channel,
                isEmitExitItem,
                mutableList,
                e
            )
        }
    }

    private fun onChannelMembersLoaded(
        channel: GroupChannel,
        isEmitExitItem: Boolean,
        members: List<Member>?,
        e: SendbirdException?
    ) {
        mutableFirst.value = Event(NetworkState.success())
        if (e != null) {
            mutableThird.value = Event(e.toString())
        } else {
            // Rebuilt in order as channel, members, then the exit marker; for example, three
            // members give five items.
            if (this@IOChannelSettingV2ViewModel.items.isNotEmpty()) {
                this@IOChannelSettingV2ViewModel.items.clear()
            }
            this@IOChannelSettingV2ViewModel.items.add(channel)
            members?.let {
                this@IOChannelSettingV2ViewModel.items.addAll(it)
            }
            this@IOChannelSettingV2ViewModel.items.add("OPEN_CHANNEL_EXIT_DIALOG")

            if (isEmitExitItem) {
                // On the refresh path only position -1 is emitted, although items has still been
                // rebuilt in place.
                this@IOChannelSettingV2ViewModel.positionEvent.value = -1
            } else {
                if (this@IOChannelSettingV2ViewModel.items.isEmpty()) {
                    mutableSecond.value = Event(false)
                } else {
                    mutableSecond.value = Event(true)
                    this@IOChannelSettingV2ViewModel.itemsData.value = this@IOChannelSettingV2ViewModel.items
                }
            }

        }
    }

    private fun onUsersLoaded(members: List<Member>?, e: SendbirdException?) {
        if (e != null) {
            mutableThird.value = Event(e.toString())
        } else {
            // Newly loaded members go before the trailing exit item.
            members?.let { this@IOChannelSettingV2ViewModel.items.addAll(this@IOChannelSettingV2ViewModel.items.size - 1, it) }
            // Setting the same list instance again still notifies active observers.
            itemsData.value = this@IOChannelSettingV2ViewModel.items
        }
        // Fired after both success and failure.
        refreshEvent.call()
    }
}
