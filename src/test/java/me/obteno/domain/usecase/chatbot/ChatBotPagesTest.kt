package me.obteno.domain.usecase.chatbot

import app.chatbot.ProcessState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.data.network.repository.remote.ChatBotRemoteDataSource
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBotRoleType
import me.obteno.io.IOApp
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The AI chatbot's calls as its screens make them: the staff member's bots (those of
 * every group and of their own, in use), favourites first in the member's order, searched by name;
 * a favourite turned on goes last until the order is changed; another group's bot is refused. A
 * question is answered as a stream (SSEClient, on the chatbot host setting) from the bot's
 * knowledge, a question it knows nothing of says so, and both land in the chat history.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotPagesTest {

    @Test
    fun theStaffBotsFavouritesAndAStreamedAnswerFromTheBotsKnowledge() {
        StartChain().use { chain ->
            // The chatbot stream's host setting, read at the start as the app's server URL is.
            PreferenceStore.getInstance().putString("DB_KEY_CHATBOT_SERVER_URL", chain.server.url())
            (chain.app as IOApp).initClientConfig()
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val repository = ChatBotRepository(ChatBotRemoteDataSource())
            runBlocking {
                suspend fun names(search: String? = null) =
                    GetChatBots(repository)(GetChatBots.RequestValues(searchText = search)).toList().single().map { it.name to (it.isFavorites == true) }

                // The store team's member: the bot for everyone and the store team's, the favourite
                // first; not head office's, not the expired one.
                assertEquals(listOf("Store safety guide" to true, "HR helper" to false), names())
                assertEquals(listOf("HR helper" to false), names("hr"))

                // A favourite turned on comes after the others until the order is changed.
                ModifyChatBotFavorite(repository)(ModifyChatBotFavorite.RequestValues("CB01"))
                assertEquals(listOf("Store safety guide" to true, "HR helper" to true), names())
                ReorderChatBotFavorites(repository)(ReorderChatBotFavorites.RequestValues(listOf("CB01", "CB02")))
                assertEquals(listOf("HR helper" to true, "Store safety guide" to true), names())

                val info = GetChatBotInfo(repository)(GetChatBotInfo.RequestValues("CB01"))
                assertEquals("Ask about leave, pay days and the handbook.", info.guide)
                assertEquals(listOf("Employee handbook.pdf"), info.chatBotFileInfoList!!.map { it.fileName })

                // Head office's bot is not the store team's.
                InitChatBotInfo(repository)(InitChatBotInfo.RequestValues)
                try {
                    GetChatBotInfo(repository)(GetChatBotInfo.RequestValues("CB03"))
                    fail("another group's chatbot was shown")
                } catch (e: IOCommonException) {
                    assertEquals("CHATBOT_NOT_FOUND", e.errorBody?.errorCode)
                }

                // The answer streams in pieces and ends; it is the handbook's line on pay days.
                InitChatBotInfo(repository)(InitChatBotInfo.RequestValues)
                val streamed = AskQuestion(repository)(AskQuestion.RequestValues("When is pay day?", "CB01", "C0001")).toList()
                assertEquals(ProcessState.Finish, streamed.last())
                assertTrue(streamed.size > 10)
                val answer = streamed.filterIsInstance<ProcessState.Processing>().joinToString("") { it.data }
                assertEquals("Pay day is the 25th of each month, the working day before when it falls on a weekend. (Employee handbook, p. 9)", answer)

                val unknown = AskQuestion(repository)(AskQuestion.RequestValues("Where do I park my bike?", "CB01", "C0001")).toList()
                assertEquals("HR helper has nothing on \"Where do I park my bike?\" yet.",
                    unknown.filterIsInstance<ProcessState.Processing>().joinToString("") { it.data })

                val history = GetChatHistory(repository)(GetChatHistory.RequestValues("CB01"))
                assertEquals(listOf(ChatBotRoleType.USER, ChatBotRoleType.ASSISTANT, ChatBotRoleType.USER, ChatBotRoleType.ASSISTANT), history.map { it.roleType })
                assertEquals(listOf("When is pay day?", answer), history.take(2).map { it.context })
                assertEquals(setOf("CB01_U0001"), history.map { it.chatId }.toSet())
            }
        }
    }
}
