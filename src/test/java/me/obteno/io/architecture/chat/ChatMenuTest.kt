package me.obteno.io.architecture.chat

import android.content.Intent
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import chat.ChannelNavigator
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.user.User
import android.view.inputmethod.EditorInfo
import me.obteno.io.architecture.chat.search.IOMessageSearchActivity
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOSubToolBarV2View
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.architecture.chat.search.IOMessageSearchFragment
import androidx.lifecycle.ViewModelProvider
import me.obteno.io.architecture.chat.settingV2.IOChannelSettingV2Fragment
import me.obteno.io.architecture.chat.settingV2.IOChannelSettingV2ViewModel
import org.robolectric.shadows.ShadowDialog
import app.text.AppUtils
import me.obteno.io.architecture.contact.ChatManagerDialogFragment
import me.obteno.io.architecture.contact.ChatManagerViewModel
import me.obteno.io.util.FuncSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Chat from the menus, through the app's channel screens on the chat service's replacement.
 * The channel list the menu opens lists a channel with the manager, whose message shows in it; the
 * channel's search finds it by a word; leaving it in the settings takes it off the list. The
 * chat-with-manager entry (CHAT_CONTACT_ADMIN_USE) lists the backend's chat-manager channels and a
 * tap opens a channel with the managers.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMenuTest {

    private fun StartChain.started(type: Class<*>): Intent =
        generateSequence { nextStarted(30_000) }.first { it.component?.className == type.name }

    @Test
    fun channelFromTheMenuShowsTheManagersMessageIsFoundAndLeft() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            ChannelNavigator.createChannel(account, listOf(User().apply { userId = "U0002"; userName = "Manager Lee" }))
            val url = chain.started(IOChannelActivity::class.java).getStringExtra("KEY_CHANNEL_URL")!!
            // The manager writes in it from the manager's own device.
            SendbirdChat.connect("U0002") { _, _ -> }
            GroupChannel.getChannel(url) { channel, _ -> channel!!.sendUserMessage("Please cover Friday's shift", null) }
            SendbirdChat.connect("U0001") { _, _ -> }

            // The menu's chat entry (MenuModel.Chat) lists the channel; a tap on its row opens it.
            AppNavigator.openChattingList(account)
            val list = Robolectric.buildActivity(IOChannelListActivity::class.java, chain.started(IOChannelListActivity::class.java)).setup().get()
            fun listed() = chain.screen(list).fragments.filterIsInstance<GroupChannelListFragment>().single()
                .module.getChannelListComponent().getChannels().map { it.url }
            assertTrue(url in listed())
            findRecycler(list.window.decorView)!!
                .getChildAt(listed().indexOf(url)).performClick()
            val channelScreen = Robolectric.buildActivity(IOChannelActivity::class.java, chain.started(IOChannelActivity::class.java)).setup().get()
            assertTrue(chain.screen(channelScreen).texts.contains("Please cover Friday's shift"))

            // The channel's search entry, and a word of the message typed in the toolbar's search bar.
            channelScreen.inviteButton.performClick()
            val search = Robolectric.buildActivity(IOMessageSearchActivity::class.java, chain.started(IOMessageSearchActivity::class.java)).setup().get()
            search.findViewById<IOSubToolBarV2View>(R.id.subToolBar).apply {
                searchInput.setText("COVER")
                searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
            val found = chain.screen(search).fragments.filterIsInstance<IOMessageSearchFragment>().single().viewModel.searchResults.value
            assertEquals(listOf("Please cover Friday's shift"), found?.map { it.message })

            // The channel's settings: the exit row, then the confirm dialog's button.
            channelScreen.settingsButton.performClick()
            val settings = Robolectric.buildActivity(IOChannelSettingActivity::class.java, chain.started(IOChannelSettingActivity::class.java)).setup().get()
            val settingFragment = chain.screen(settings).fragments.filterIsInstance<IOChannelSettingV2Fragment>().single()
            ViewModelProvider(settingFragment)[IOChannelSettingV2ViewModel::class.java].onResult("OPEN_CHANNEL_EXIT_DIALOG")
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            chain.idle()
            assertTrue(settings.isFinishing)
            list.showChatList()
            assertFalse(url in listed())
        }
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun chatWithManagerOpensAChannelWithTheManager() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            // The staff menu's chat-with-manager entry shows this dialog when chat contact is on.
            assertTrue(FuncSet.useChatContactAdmin())
            val dialog = ChatManagerDialogFragment.newInstance(null)
            AppUtils.showFragmentIfAbsent(account.supportFragmentManager, dialog)
            chain.idle()
            val viewModel = ViewModelProvider(dialog)[ChatManagerViewModel::class.java]
            assertTrue(chain.waitFor { viewModel.widgets.value.orEmpty().isNotEmpty() })
            viewModel.widgets.value!!.first().onClickIcon()

            val url = chain.started(IOChannelActivity::class.java).getStringExtra("KEY_CHANNEL_URL")!!
            var members: List<String>? = null
            GroupChannel.getChannel(url) { channel, _ -> members = channel?.members?.map { it.userId }?.sorted() }
            assertEquals(listOf("U0001", "U0002"), members)
        }
    }
}
