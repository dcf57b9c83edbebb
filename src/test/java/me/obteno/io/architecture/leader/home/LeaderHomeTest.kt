package me.obteno.io.architecture.leader.home

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.binding.LeaderHomeBinding
import app.binding.LeaderHomeEditBinding
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leader.home.edit.LeaderHomeEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leader tabs' Home shows the dashboard cards from the leader endpoints, in the order
 * the server keeps, and the edit screen (the Edit card) reorders them: the new order is saved to the
 * backend and the home shows it, now and on the next load.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderHomeTest {

    /** The feature cards the home lists (not its title and edit rows), in order. */
    private fun cards(home: LeaderHomeFragment): List<String> =
        home.viewModel.featureUiModelsLive.value.orEmpty()
            .filter { it !is FeatureUiModel.Title && it !is FeatureUiModel.Edit && it.isActive }
            .map { it.javaClass.simpleName }

    private fun drag(chain: StartChain, view: View, handle: View, by: Float) {
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, by * i / 20)
        send(MotionEvent.ACTION_UP, by)
        chain.idle()
    }

    @Test
    fun managerHomeShowsTheCardsAndTheEditScreenReordersThem() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
            val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LeaderHomeFragment>().single()
            assertTrue(chain.waitFor { home.viewModel.featureUiModelsLive.value != null })
            chain.screen(main)

            // The client's features (approvals, schedules, attendance, to-dos, notices, custom reports, the
            // board, targets, field sales) with the staff and workplace cards, in the server's default order.
            val seeded = listOf("Approval", "Schedule", "Attendance", "Todo", "C2E", "LegoReport", "Board", "TAM", "FM", "Staff", "Workplace")
            assertEquals(seeded, cards(home))
            val list = (home.viewDataBinding as LeaderHomeBinding).recyclerView
            assertTrue("cards drawn: ${list.childCount}", list.childCount > 1)

            // The Edit card opens the edit screen with the cards.
            home.viewModel.featureUiModelsLive.value!!.filterIsInstance<FeatureUiModel.Edit>().single().goToEdit()
            chain.idle()
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(LeaderHomeEditActivity::class.java.name, request.intent.component?.className)
            val edit = Robolectric.buildActivity(LeaderHomeEditActivity::class.java, request.intent).setup().get()
            chain.idle()
            val editBinding = edit.viewDataBinding as LeaderHomeEditBinding
            val rows = editBinding.recyclerView
            assertTrue(rows.childCount >= 2)

            // Drag the first card (approvals) below the second one by its handle, then save.
            val first = rows.getChildAt(0)
            drag(chain, rows, first.findViewById(me.obteno.io.cps.R.id.dragHandle), first.height * 1.6f)
            assertEquals(listOf("SCHEDULE", "APPROVAL"), edit.viewModel.items.value!!.take(2).map { it.type })
            editBinding.titleText.performClick()
            assertTrue(chain.waitFor { edit.isFinishing })

            // Back on the home: the new order shows, and the next load keeps it (the backend has it).
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
            chain.idle()
            val reordered = listOf("Schedule", "Approval") + seeded.drop(2)
            assertEquals(reordered, cards(home))
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val homeAgain = again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LeaderHomeFragment>().single()
            assertTrue(chain.waitFor { homeAgain.viewModel.featureUiModelsLive.value != null })
            assertEquals(reordered, cards(homeAgain))
        }
    }
}
