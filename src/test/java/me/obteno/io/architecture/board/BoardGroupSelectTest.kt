package me.obteno.io.architecture.board

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BoardItemBinding
import app.binding.BoardSelectBinding
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.select.BoardSelectFragment
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectActivity
import me.obteno.io.data.G
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The group picker (CommunicationGroupSelectActivity) for the board. The manager belongs
 * to two boards, so the home's board entry (MainActivity.openBoardOrGroup) opens the picker first;
 * it lists the backend's boards for the manager, and a tap on one opens that board's home.
 */
@RunWith(RobolectricTestRunner::class)
class BoardGroupSelectTest {

    @Test
    fun theManagerPicksABoardFromThePickerAndItsHomeOpens() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity

            main.openBoardOrGroup(isLeaderMode = true)
            val pick: Intent = started(chain, CommunicationGroupSelectActivity::class.java.name)
            val picker = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java, pick).setup().get()
            idle()
            val fragment = picker.supportFragmentManager.fragments.filterIsInstance<BoardSelectFragment>().single()
            val list = (fragment.viewDataBinding as BoardSelectBinding).recyclerView

            var rows: Map<String, BoardItemBinding> = emptyMap()
            assertTrue(chain.waitFor { rows = boardRows(list); rows.keys.toList() == listOf("Store board", "Managers board") })

            rows.getValue("Managers board").root.performClick()
            val home = started(chain, BoardActivity::class.java.name)
            assertEquals("FRG2", home.getStringExtra("EXTRA_KEY_ID"))
            assertEquals("Managers board", home.getStringExtra("EXTRA_KEY_NAME"))
            assertEquals(G.BOARD.FRAGMENT_TYPE.HOME, home.getSerializableExtra("EXTRA_KEY_TYPE"))
        }
    }

    /** The board rows the picker's list shows, by their titles. */
    private fun boardRows(recycler: RecyclerView): Map<String, BoardItemBinding> {
        idle()
        // Laid out tall enough for every row.
        recycler.requestLayout()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 19200)
        return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? BoardItemBinding }
            .associateBy { it.title.text.toString() }
    }

    /** The intent of the screen that the app then started (network answers come on other threads). */
    private fun started(chain: StartChain, className: String): Intent =
        generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == className }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
