package me.obteno.io.feature.document.chatbot

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import config.ServerConfig
import java.time.Duration
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.IOApp
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import navigation.document.DocumentNavigationImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/**
 * The AI chatbot from the menu: the client uses it, so the menu's ChatBot entry
 * (StaffMenuFragment.openChatBot -> DocumentNavigationImpl.navigateChatBotActivity ->
 * ChatBotActivity) lists the bots the staff member may use; one opens its chat with its guide and
 * welcome; when the answer stream fails, an error bubble takes the loading one's place and the chat
 * before it stays; a question typed and sent stands in the chat and the bot's answer streams in
 * after it (the chatbot host setting pointed at the backend replacement).
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotScreensTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(activity: Activity) =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The texts shown, and what the input holds. */
    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }

    /** Measures and lays the screen out, as a frame does (a list composes the rows it newly shows then). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    /** Taps the clickable node around the text. */
    private fun tap(activity: Activity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val button = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The question input, and the send button beside it (the first clickable node after it). */
    private fun input(activity: Activity) = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun send(activity: Activity) {
        val all = nodes(activity)
        val field = all.indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null }
        val button = all.drop(field + 1).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the main looper, its clock going on (the chat waits before its loading bubble). */
    private fun waitFor(waitMillis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun theMenusChatBotListsTheBotsAndOneOpensItsChat() {
        StartChain().use { chain ->
            // The chatbot stream's host setting, read at the start as the app's server URL is.
            PreferenceStore.getInstance().putString("DB_KEY_CHATBOT_SERVER_URL", chain.server.url())
            (chain.app as IOApp).initClientConfig()
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            // The flag the menus' ChatBot entry is listed by.
            assertTrue(ClientConfig.isUseAIChatBot)

            DocumentNavigationImpl().navigateChatBotActivity(account)
            val intent = generateSequence { chain.nextStarted(1_000) }
                .firstOrNull { it.component?.className == ChatBotActivity::class.java.name }
            assertNotNull(intent)
            val screen = Robolectric.buildActivity(ChatBotActivity::class.java, intent!!).setup().get()

            // The store team's bots: the one for everyone and the store team's (a favourite), not
            // head office's nor the expired one.
            assertTrue(waitFor { texts(screen).contains("HR helper") })
            val listed = texts(screen)
            assertTrue(listed.toString(), listed.contains("Store safety guide"))
            assertFalse(listed.toString(), listed.contains("Head office IT desk"))
            assertFalse(listed.toString(), listed.contains("Old pricing bot"))

            // The bot's chat: its guide and the welcome.
            tap(screen, "HR helper")
            val welcome = screen.getString(R.string.chatBotWelcome)
            assertTrue(waitFor { texts(screen).containsAll(listOf("Ask about leave, pay days and the handbook.", welcome)) })

            // The answer stream failing (the chatbot host answers 404): the error bubble takes the
            // loading bubble's place, and the welcome before the question stays.
            ServerConfig.setChatbotServerUrl(chain.server.url() + "/gone")
            input(screen).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hello"))
            assertTrue(waitFor(5_000) { texts(screen).contains("hello") })
            send(screen)
            val failed = waitFor(30_000) { texts(screen).contains(screen.getString(R.string.answerError)) }
            assertTrue(texts(screen).toString(), failed)
            layOut(screen)
            assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("hello", welcome)))
            assertFalse(texts(screen).contains(screen.getString(R.string.answerLoading)))
            ServerConfig.setChatbotServerUrl(chain.server.url())

            // A question typed and sent: it shows as a bubble, and the answer streams in (SSEClient)
            // from the bot's handbook.
            input(screen).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("When is pay day?"))
            assertTrue(waitFor(5_000) { texts(screen).contains("When is pay day?") })
            send(screen)
            // The input empties and the question stands in the chat as the newest bubble.
            val asked = waitFor(5_000) {
                input(screen).config[SemanticsProperties.EditableText].text.isEmpty() && texts(screen).contains("When is pay day?")
            }
            assertTrue(texts(screen).toString(), asked)
            val answer = "Pay day is the 25th of each month, the working day before when it falls on a weekend. (Employee handbook, p. 9)"
            val answered = waitFor(60_000) { texts(screen).contains(answer) }
            assertTrue(texts(screen).toString(), answered)
            assertFalse(texts(screen).contains(screen.getString(R.string.answerLoading)))
        }
    }
}
