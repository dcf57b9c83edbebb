package me.obteno.io.architecture.board

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BoardEmpathyBinding
import app.binding.BoardHomeBinding
import app.binding.EmojiUserItemBinding
import app.text.DeviceInfo2
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.empathy.BoardEmpathyViewModel
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOEmojiListLayout
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reactions to a board post (BoardApi's edit-board-post-emoji and get-board-post-emoji-list): on the
 * board home the staff member opens a post's emoji picker (the row's IOEmojiListLayout) and picks
 * the thumbs-up; the backend keeps it as the staff member's reaction, and a tap on the row's emoji
 * bar opens the reactions dialog (BoardEmpathyDialogFragment), which lists the staff member with the
 * emoji in its rows (EmojiUserItemBinding). The same emoji picked again takes the reaction back.
 */
@RunWith(RobolectricTestRunner::class)
class BoardEmpathyTest {

    private val thumbsUp = String(Character.toChars(0x1F44D))

    @Suppress("UNCHECKED_CAST")
    private fun rows(chain: StartChain, table: String): List<JsonObject> = chain.server.store().let { store ->
        val tables = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (tables.invoke(store, table) as List<JsonObject>).toList() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The laid-out row that [pick] accepts, once there is one (the list is measured and laid out each turn: Robolectric draws no frames). */
    private fun row(chain: StartChain, list: RecyclerView, pick: (RecyclerView.ViewHolder) -> Boolean): RecyclerView.ViewHolder? {
        var found: RecyclerView.ViewHolder? = null
        chain.waitFor(10_000) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            found = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull(pick)
            found != null
        }
        return found
    }

    /** The row's emoji picker: its add icon opens the popup, whose thumbs-up is tapped. */
    private fun pickThumbsUp(chain: StartChain, emojis: IOEmojiListLayout) {
        emojis.findViewById<View>(R.id.close_icon).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull(popup)
        textViews(popup.contentView).first { it.text.toString() == thumbsUp }.performClick()
        chain.idle()
    }

    @Test
    fun aReactionPickedOnAPostIsListedWithItsUserAndPickedAgainIsTakenBack() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "staff@example.com")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            AppNavigator.openBoardWithCategory(account, "FRG1", "CAT1", FRAGMENT_TYPE.HOME, null)
            val intent: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
            val board = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
            lateinit var home: BoardHomeFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                    ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home = it } != null
            })
            val list = (home.viewDataBinding as BoardHomeBinding).recyclerView
            val post = row(chain, list) { "New opening hours" in texts(it.itemView) }
            assertNotNull("the home's list shows the post as a row", post)
            val emojis = find(post!!.itemView, IOEmojiListLayout::class.java)!!

            // The thumbs-up picked: the backend keeps it as the staff member's reaction to the post.
            pickThumbsUp(chain, emojis)
            assertTrue(chain.waitFor { rows(chain, "boardEmojis").isNotEmpty() })
            val kept = rows(chain, "boardEmojis").single()
            assertEquals("FRC0001", kept.get("CONTENTS_ID").asString)
            assertEquals("U0001", kept.get("USER_ID").asString)
            assertEquals(thumbsUp, kept.get("EMOJI").asString)

            // The row's emoji bar opens the reactions dialog, which lists the staff member with it.
            emojis.performClick()
            chain.idle()
            lateinit var dialog: BoardEmpathyDialogFragment
            assertTrue(chain.waitFor {
                home.childFragmentManager.fragments.filterIsInstance<BoardEmpathyDialogFragment>().firstOrNull()?.also { dialog = it } != null
            })
            val model = dialog.viewModel as BoardEmpathyViewModel
            assertTrue(chain.waitFor { model.emojiUsers.value.orEmpty().isNotEmpty() })
            assertEquals(listOf("Staff Kim" to thumbsUp), model.emojiUsers.value!!.map { it.userInfo.userName to it.emoji })
            val reaction = row(chain, (dialog.viewDataBinding as BoardEmpathyBinding).recyclerView) {
                val shown = texts(it.itemView)
                "Staff Kim" in shown && thumbsUp in shown
            }
            assertNotNull("the dialog shows the reaction as a row", reaction)
            assertTrue(androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(reaction!!.itemView) is EmojiUserItemBinding)
            dialog.dismiss()
            chain.idle()

            // The same emoji picked again takes the reaction back.
            pickThumbsUp(chain, emojis)
            assertTrue(chain.waitFor { rows(chain, "boardEmojis").isEmpty() })

            // Six co-workers reacted with six different emojis (from apps offering more than this
            // picker); the board opened again, the staff member's thumbs-up makes seven different
            // ones on the post: the backend keeps it and the bar counts all seven.
            val store = chain.server.store()
            val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
            synchronized(store) {
                @Suppress("UNCHECKED_CAST") val reactions = table.invoke(store, "boardEmojis") as MutableList<JsonObject>
                listOf("U0002" to 0x1F604, "U0003" to 0x1F60D, "U0031" to 0x1F641, "U0032" to 0x1F632, "U0033" to 0x1F62D, "U0034" to 0x1F389)
                    .forEachIndexed { n, (userId, code) -> reactions += JsonObject().apply {
                        addProperty("CONTENTS_ID", "FRC0001"); addProperty("USER_ID", userId)
                        addProperty("EMOJI", String(Character.toChars(code))); addProperty("REG_DT", "2024-01-0${n + 1} 09:00:00")
                    } }
            }
            AppNavigator.openBoardWithCategory(account, "FRG1", "CAT1", FRAGMENT_TYPE.HOME, null)
            val again: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
            val reopened = Robolectric.buildActivity(BoardActivity::class.java, again).setup().get()
            lateinit var home2: BoardHomeFragment
            assertTrue(chain.waitFor {
                reopened.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                    ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home2 = it } != null
            })
            val post2 = row(chain, (home2.viewDataBinding as BoardHomeBinding).recyclerView) { "New opening hours" in texts(it.itemView) && "6" in texts(it.itemView) }
            assertNotNull("the post with its six reactions", post2)
            val bar = find(post2!!.itemView, IOEmojiListLayout::class.java)!!
            pickThumbsUp(chain, bar)
            assertTrue(chain.waitFor { rows(chain, "boardEmojis").any { it.get("USER_ID").asString == "U0001" && it.get("EMOJI").asString == thumbsUp } })
            assertEquals(7, rows(chain, "boardEmojis").map { it.get("EMOJI").asString }.distinct().size)
            assertTrue(texts(bar).toString(), "7" in texts(bar))
        }
    }
}
