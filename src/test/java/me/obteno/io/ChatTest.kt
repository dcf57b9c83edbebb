package me.obteno.io

import chat.ChannelNavigator
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.chat.IOChannelActivity
import me.obteno.io.architecture.chat.IOChannelFragment
import me.obteno.io.net.NET
import me.obteno.io.shared.user.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The chat replacement through the app's own channel code. Signing in loads the profile,
 * whose client configuration (CHAT_USE, CHAT_KEY of the seed) starts chat for the user
 * (FuncSet.Update, IOApp.initSendbird); a channel with the manager is created as the profile
 * screen's chat button does it (ChannelNavigator.createChannel), opens in IOChannelActivity, and a
 * message sent from its input is read back from the channel.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun messageSentInANewChannelIsReadBack() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            assertEquals("U0001", SendbirdChat.currentUser?.userId)

            val manager = User().apply { userId = "U0002"; userName = "Manager Lee" }
            ChannelNavigator.createChannel(account, listOf(manager))
            val open = generateSequence { chain.nextStarted(30_000) }
                .first { it.component?.className == IOChannelActivity::class.java.name }
            val channelScreen = Robolectric.buildActivity(IOChannelActivity::class.java, open).setup().get()
            chain.screen(channelScreen)
            val fragment = channelScreen.supportFragmentManager.fragments.filterIsInstance<IOChannelFragment>().first()
            // What the input's send button does with the typed text.
            fragment.module.getInputComponent().onSendListener!!.onSend("Can I swap Friday's shift?")
            chain.idle()

            var texts: List<String>? = null
            GroupChannel.getChannel(open.getStringExtra("KEY_CHANNEL_URL")!!) { channel, _ ->
                channel?.getMessagesByTimestamp(Long.MAX_VALUE, 10, 0) { messages, _ ->
                    texts = messages?.map { "${it.sender?.userId}: ${it.message}" }
                }
            }
            assertEquals(listOf("U0001: Can I swap Friday's shift?"), texts)
        }
    }
}
