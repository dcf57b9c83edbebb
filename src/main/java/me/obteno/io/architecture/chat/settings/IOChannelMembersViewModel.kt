/*
 * Loads one of four user lists for a group channel and turns taps on its rows into events.
 * loadArguments reads the list type, then fetches the channel by URL and passes it to loadMembers,
 * which picks the query from memberType: 0 channel members, 1 banned, 2 muted, 3 operators. Each
 * query's first page is appended to loadedMembers, which is then published through memberList.
 * Loading, empty and error states go to the inherited live data. Row taps are routed by the same
 * type to one of four single events, and profile taps publish a UserLegacy built from the user id.
 */
package me.obteno.io.architecture.chat.settings

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.User
import com.sendbird.android.user.Member
import com.sendbird.uikit.interfaces.PagedQueryHandler
import com.sendbird.uikit.vm.queries.BannedUserListQuery
import com.sendbird.uikit.vm.queries.ChannelMemberListQuery
import com.sendbird.uikit.vm.queries.MutedUserListQuery
import com.sendbird.uikit.vm.queries.OperatorListQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import listener.MemberActionListener
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.user.UserLegacy
import signal.Signal
import javax.inject.Inject

@HiltViewModel
class IOChannelMembersViewModel @Inject constructor(
    @ApplicationContext context: Context
): KotlinBaseViewModel(context), MemberActionListener {

    /**
     * Holds 0 when the bundle lacks the key, since getInt falls back to 0, so the full member list
     * is the default.
     */
    private var memberType: Int = 0
    private var channel: GroupChannel? = null
    /**
     * Holds the operator or banned query, whichever was built last; the muted and all-member
     * queries have their own fields below.
     */
    private var memberQuery: PagedQueryHandler<User>? = null
    private var mutedQuery: PagedQueryHandler<User>? = null
    private var allMembersQuery: ChannelMemberListQuery? = null

    /**
     * Starts as an empty list, so observers see an empty list rather than null before the first
     * page arrives.
     */
    private val memberList = MutableLiveData<List<Any>>().apply { value = arrayListOf() }
    val members: LiveData<List<Any>> get() = memberList

    private val selectedUserEvent = SingleLiveEvent<Member>()
    val selectedUser: LiveData<Member> get() = selectedUserEvent

    private val nicknameEvent = SingleLiveEvent<String>()
    val nickname: LiveData<String> get() = nicknameEvent

    private val userIdEvent = SingleLiveEvent<String>()
    val userId: LiveData<String> get() = userIdEvent

    private val metadataEvent = SingleLiveEvent<String>()
    val metadata: LiveData<String> get() = metadataEvent

    private val retryEvent = SingleLiveEvent<Int>()
    val retry: LiveData<Int> get() = retryEvent

    private val errorEvent = SingleLiveEvent<Signal>()
    val errors: LiveData<Signal> get() = errorEvent

    /**
     * Collects users from every load and is not cleared here, so a second loadMembers call appends
     * after the first call's users; memberList publishes this same list instance.
     */
    private var loadedMembers: ArrayList<Any> = arrayListOf()

    override fun loadArguments(bundle: Bundle?) {
        // Read before the channel fetch starts, so memberType is already set when loadMembers runs
        // inside the callback.
        bundle?.let { memberType = it.getInt("EXTRA_KEY_MEMBER_TYPE") }
        // The lookup is asynchronous; a failure reports the exception text and loads no list, and
        // a missing URL leaves the screen unloaded.
        bundle?.getString("EXTRA_KEY_CHANNEL_URL")?.let { channelUrl ->
            GroupChannel.getChannel(channelUrl) { groupChannel, e ->
                if (e != null) {
                    errorLiveData.value = Event(e.toString())
                } else if (groupChannel != null) {
                    loadMembers(groupChannel)
                }
            }
        }
    }

    /**
     * With loadFromBottom, the callback only fires retryEvent with 0 instead of publishing the
     * list, but the users are still added to loadedMembers.
     */
    fun loadMembers(channel: GroupChannel, loadFromBottom: Boolean = false) {
        // Only a query callback clears this flag, so a memberType outside 0 to 3, which starts no
        // query, leaves loading at true.
        loadingLiveData.value = Event(true)
        this.channel = channel

        when (memberType) {
            0 -> {
                allMembersQuery = ChannelMemberListQuery(channel.url).apply {
                    loadInitial { users, localException ->
                        loadingLiveData.value = Event(false)
                        if (localException != null) {
                            errorLiveData.value = Event(localException.toString())
                            return@loadInitial
                        }

                        // A null page adds nothing, so the emptiness check below depends on what
                        // earlier loads left in loadedMembers.
                        users?.let { memberUserList -> loadedMembers.addAll(memberUserList) }

                        if (loadFromBottom) {
                            retryEvent.value = 0
                            return@loadInitial
                        }
                        // When nothing is loaded, only hasMembers becomes false and memberList
                        // keeps its previous value.
                        if (loadedMembers.isEmpty()) {
                            hasMembersLiveData.value = Event(false)
                            return@loadInitial
                        }

                        hasMembersLiveData.value = Event(true)
                        // Example: a first page of 15 users publishes 15 items; a later
                        // loadMembers call that fetches 10 more publishes 25.
                        memberList.value = loadedMembers
                    }
                }
            }
            3 -> {
                // Operators and banned users share memberQuery, so loading one type replaces the
                // other type's handler.
                memberQuery = OperatorListQuery(channel.channelType, channel.url)
                    .apply {
                        loadInitial { users, localException ->
                            loadingLiveData.value = Event(false)
                            if (localException != null) {
                                errorLiveData.value = Event(localException.toString())
                                return@loadInitial
                            }

                            users?.let { memberUserList -> loadedMembers.addAll(memberUserList) }

                            if (loadFromBottom) {
                                retryEvent.value = 0
                                return@loadInitial
                            }
                            if (loadedMembers.isEmpty()) {
                                hasMembersLiveData.value = Event(false)
                                return@loadInitial
                            }

                            hasMembersLiveData.value = Event(true)
                            memberList.value = loadedMembers
                        }
                    }
            }
            1 -> {
                memberQuery = BannedUserListQuery(channel.channelType, channel.url)
                    .apply {
                        loadInitial { users, localException ->
                            loadingLiveData.value = Event(false)
                            if (localException != null) {
                                errorLiveData.value = Event(localException.toString())
                                return@loadInitial
                            }

                            users?.let { memberUserList -> loadedMembers.addAll(memberUserList) }

                            if (loadFromBottom) {
                                retryEvent.value = 0
                                return@loadInitial
                            }
                            if (loadedMembers.isEmpty()) {
                                hasMembersLiveData.value = Event(false)
                                return@loadInitial
                            }

                            hasMembersLiveData.value = Event(true)
                            memberList.value = loadedMembers
                        }
                    }
            }
            2 -> {
                mutedQuery = MutedUserListQuery(channel.channelType, channel.url)
                    .apply {
                        loadInitial { users, localException ->
                            loadingLiveData.value = Event(false)
                            if (localException != null) {
                                errorLiveData.value = Event(localException.toString())
                                return@loadInitial
                            }

                            users?.let { memberUserList -> loadedMembers.addAll(memberUserList) }

                            if (loadFromBottom) {
                                retryEvent.value = 0
                                return@loadInitial
                            }
                            if (loadedMembers.isEmpty()) {
                                hasMembersLiveData.value = Event(false)
                                return@loadInitial
                            }

                            hasMembersLiveData.value = Event(true)
                            memberList.value = loadedMembers
                        }
                    }
            }
        }
    }

    /**
     * Only type 0 forwards the whole object; types 1 to 3 forward just the user id, and
     * clicks of any other type are dropped.
     */
    override fun onMemberClick(member: Any) {
        // For example, with memberType 2 a tap on user abc sends abc on userIdEvent; type 1 uses
        // nicknameEvent and type 3 uses metadataEvent, and each carries the user id.
        when (memberType) {
            0 -> {
                // Type 0 accepts only Member; a plain User click does nothing here.
                if (member is Member) {
                    selectedUserEvent.value = member
                }
            }
            1 -> {
                if (member is Member) {
                    // The Member and User branches both read userId, so either kind of row
                    // produces the same value.
                    nicknameEvent.value = member.userId
                } else if (member is User) {
                    nicknameEvent.value = member.userId
                }
            }
            2 -> {
                if (member is Member) {
                    userIdEvent.value = member.userId
                } else if (member is User) {
                    userIdEvent.value = member.userId
                }
            }
            3 -> {
                if (member is Member) {
                    metadataEvent.value = member.userId
                } else if (member is User) {
                    metadataEvent.value = member.userId
                }
            }
        }
    }

    override fun onMemberProfile(member: Any) {
        if (member is Member) {
            // Only the user id is carried into UserLegacy; an argument that is neither Member nor
            // User publishes nothing.
            userLiveData.value = UserLegacy(member.userId)
        } else if (member is User) {
            userLiveData.value = UserLegacy(member.userId)
        }
    }

}
