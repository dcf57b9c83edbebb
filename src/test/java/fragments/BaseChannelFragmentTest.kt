package fragments

import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import channelparams.GroupChannelParamsBuilder
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat replacement as the app's chat code drives it: a channel made from the params
 * chat.ChannelNavigator.createChannel fills, opened in the channel fragment IOChannelFragment
 * extends, a message typed and sent from its input, then read back from the channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseChannelFragmentTest {

    @Test
    fun messageSentFromTheChannelScreenIsReadBackFromTheChannel() {
        SendbirdChat.init("test-app")
        SendbirdChat.connect("staff-1", null)
        val params = GroupChannelParamsBuilder().apply {
            setUserIds(listOf("manager-1"))
            setName("")
            setCoverUrl("")
            setOperators(listOf(SendbirdChat.s0()))
            setCustomType("client-1")
            setDistinct(true)
        }
        var channel: GroupChannel? = null
        GroupChannel.h0.c(params) { c, e ->
            assertNull(e)
            channel = c
        }
        assertEquals(2, channel!!.t1())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BaseChannelFragment.Builder(channel!!.U()).build()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val input = fragment.module.getInputComponent().getEditTextView()!!
        input.setText("Hello from the channel")
        val row = input.parent as ViewGroup
        row.getChildAt(row.childCount - 1).performClick()

        var read: List<BaseMessage>? = null
        GroupChannel.Y.f(channel!!.U()) { c, e ->
            assertNull(e)
            c!!.getMessagesByTimestamp(Long.MAX_VALUE, 10, 0) { list, _ -> read = list }
        }
        assertEquals(listOf("Hello from the channel"), read!!.map { it.message })
        assertEquals("staff-1", read!!.single().d0()!!.h())
        assertEquals(read, fragment.module.getMessageListComponent().getMessages())
        assertEquals("", input.text.toString())
    }
}
