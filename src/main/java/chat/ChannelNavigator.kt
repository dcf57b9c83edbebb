/*
 * Creates group chat channels and builds the intents that open chat screens. createChannel turns
 * the selected users into create params and passes them to startChannelCreation, which lets only
 * one request run at a time through the shared creatingChannel flag. The SDK callback,
 * onChannelCreated, clears that flag and then picks one outcome: open the channel, show a toast,
 * or open it with the selected users who are not members. The other helpers put the channel URL
 * into an intent under "KEY_CHANNEL_URL" and start the channel, search or channel-list activity.
 */
package chat

import android.content.Context
import android.content.Intent
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.GroupChannelCreateParams
import app.resources2.StringIds
import me.obteno.io.architecture.chat.IOChannelActivity
import me.obteno.io.architecture.chat.IOChannelListActivity
import me.obteno.io.architecture.chat.search.IOMessageSearchActivity
import me.obteno.io.data.Account
import me.obteno.io.shared.user.User
import me.obteno.io.ui.util.IOToast
import java.util.concurrent.atomic.AtomicBoolean
import me.obteno.io.cps.R

abstract class ChannelNavigator {
    companion object {
        /**
         * True while a create request is pending. startChannelCreation sets it and
         * onChannelCreated clears it, so a create call made while one is pending is dropped and
         * gets no callback.
         */
        private val creatingChannel = AtomicBoolean()

        @JvmStatic
        fun buildChannelListIntent(context: Context, pushOpenChannel: String): Intent {
            return createChannelListIntent(context, pushOpenChannel)
        }

        /**
         * 채널을 생성한다
         */
        fun createChannel(context: Context, selectedUsers: List<User>, channelName: String? = null) {
            val params = GroupChannelCreateParams()
            val userIds = mutableListOf<String>()
            // Users with a null userId are skipped, so the id list can be shorter than
            // selectedUsers, but onChannelCreated still compares member counts against the full
            // selectedUsers list.
            selectedUsers.forEach {
                it.userId?.let {
                    userIds.add(it)
                }
            }
            params.setUserIds(userIds)
            // A null or blank name is sent as an empty string.
            params.setName(if (channelName.isNullOrBlank()) "" else channelName)
            params.setCoverUrl("")
            // The current user is made operator of the new channel.
            params.setOperators(listOf(SendbirdChat.currentUser))
            params.setCustomType(Account.getClientData().CLIENT_ID)
            // A distinct channel reuses an existing channel with the same members instead of
            // creating a second one.
            params.setDistinct(true)
            startChannelCreation(context, params, selectedUsers)
        }

        /**
         * 채널 생성 후 콜백
         */
        private fun onChannelCreated(
            context: Context,
            list: List<User>,
            groupChannel: GroupChannel?,
            e: SendbirdException?
        ) {
            // The flag is cleared before the error check, so a failed request does not block later
            // attempts.
            creatingChannel.set(false)
            if (e != null) {
                IOToast.makeFromText(context, "Create Channel Error!!").show()
                return
            }
            groupChannel?.let {
                // The +1 counts the current user, who is a member but not in the list; e.g. 2
                // selected users and memberCount 3 opens the channel directly.
                if (it.memberCount == list.size + 1) {
                    openChannel(context, groupChannel = it)
                    return
                }
                // A count of 1 means only the current user ended up in the channel.
                if (it.memberCount == 1) {
                    IOToast.makeFromText(context, context.getString(R.string.channel_single_member)).show()
                    return
                }

                // A copy holding all selected users; each user matched to a member is removed, so
                // only users who are not members remain.
                val currentList = ArrayList<User>()
                currentList.addAll(list)
                it.members.map { member ->
                    val invited = list.listIterator(list.size).run {
                        var user: User? = null
                        while (hasPrevious()) {
                            previous().let {
                                if (it.userId == member.userId) {
                                    user = it
                                    return@run user
                                }
                            }
                        }
                        user
                    }
                    invited?.let { inviteUser ->
                        currentList.remove(inviteUser)
                    }
                }
                // E.g. 3 selected users and memberCount 3: two users match members and the one
                // left in currentList is sent along with the channel.
                openChannelWithUsers(context, groupChannel = it, currentList)
            }
        }

        fun startChannelCreation(
            context: Context,
            builder: GroupChannelCreateParams,
            list: List<User>
        ) {
            // compareAndSet switches the flag from false to true atomically; if it is already
            // true, nothing is sent.
            if (creatingChannel.compareAndSet(false, true)) {
                GroupChannel.createChannel(builder) { groupChannel, e ->
                    onChannelCreated(context, list, groupChannel, e)
                }
            }
        }

        /**
         * Builds an Intent with a channel URL for the given channel activity.
         *
         * @param context    The context used to build the intent.
         * @param cls        channelActivity
         * @param channelUrl The URL of group channel to display.
         */
        fun buildChannelIntent(context: Context, cls: Class<*>, channelUrl: String): Intent {
            return Intent(context, cls).apply {
                // NEW_TASK lets a non-Activity context start the activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("KEY_CHANNEL_URL", channelUrl)
            }
        }

        fun createChannelListIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, IOChannelListActivity::class.java).apply {
                // The channel list screen gets the push channel URL under "PUSH_REDIRECT_CHANNEL".
                putExtra("PUSH_REDIRECT_CHANNEL", channelUrl)
            }
        }

        fun openChannel(context: Context, groupChannel: GroupChannel) {
            context.startActivity(buildChannelIntent(context, IOChannelActivity::class.java, groupChannel.url))
        }

        fun openChannelWithUsers(context: Context, groupChannel: GroupChannel, list :ArrayList<User>) {
            context.startActivity(buildChannelIntent(context, IOChannelActivity::class.java, groupChannel.url).apply {
                putExtra("EXTRA_KEY_USER_DATA", list)
            })
        }

        fun openChannelByUrl(context: Context, channelUrl: String) {
            context.startActivity(buildChannelIntent(context, IOChannelActivity::class.java, channelUrl))
        }

        fun openChannelFromSearch(context: Context, channelUrl: String, startingPoint: Long) {
            context.startActivity(
                Intent(context, IOChannelActivity::class.java).apply {
                    // Built without buildChannelIntent, so FLAG_ACTIVITY_NEW_TASK is not added
                    // here, unlike the other open methods.
                    putExtra("KEY_CHANNEL_URL", channelUrl)
                    putExtra("KEY_STARTING_POINT", startingPoint)
                    putExtra("KEY_FROM_SEARCH_RESULT", true)
                },
            )
        }

        fun openMessageSearch(context: Context, channelUrl: String, channelName: String) {
            // The search screen gets the channel URL from buildChannelIntent plus the channel
            // name.
            context.startActivity(buildChannelIntent(context, IOMessageSearchActivity::class.java, channelUrl).apply {
                putExtra("EXTRA_KEY_NAME", channelName)
            })
        }
    }
}
