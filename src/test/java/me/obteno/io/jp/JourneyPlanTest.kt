package me.obteno.io.jp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.journey.JourneyReasonFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.workplace.TraceData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The journey plan. The staff menu's entry (AppNavigator.openJourneyPlan) opens
 * JourneyPlanActivity, which lists the day's planned visits from the backend with their counts: one
 * made, one skipped (its time passed with no visit), one still to come. The skipped visit's reason
 * button opens the reason sheet; an empty reason is refused there, a reason is stored for that day
 * and workplace and the reloaded row shows it. The day before is read-only: its skipped visit shows
 * the suggestion and no reason button.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyPlanTest {

    @Test
    fun theDaysVisitsAreListedAndASkipIsGivenAReason() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

        // The staff menu's entry.
        AppNavigator.openJourneyPlan(account, null, null)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(JourneyPlanActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(JourneyPlanActivity::class.java, started).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        assertTrue("the day's visits listed", chain.waitFor {
            names(chain, list) == listOf("Gangnam Store", "Hongdae Store", "Yeouido Head Office")
        })
        assertEquals("3", screen.findViewById<TextView>(R.id.tv_required_visit).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_complete_visit).text.toString())
        // The skipped visit offers its reason button; the visited and the coming one don't.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows(chain, list).map { it.findViewById<View>(R.id.btn_comment).visibility })

        // The reason sheet of the skipped visit: no reason, nothing stored.
        rows(chain, list)[1].findViewById<View>(R.id.btn_comment).performClick()
        chain.idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<JourneyReasonFragment>().single()
        sheet.saveButton.performClick()
        chain.idle()
        assertEquals(screen.getString(R.string.msg_reason_empty),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString())
        assertTrue(reasons(chain).isEmpty())

        sheet.reasonInput.setText("Store closed for inventory")
        sheet.saveButton.performClick()
        assertTrue("the reason stored", chain.waitFor { reasons(chain).size == 1 })
        val stored = reasons(chain).single()
        assertEquals("U0001", stored.get("USER_ID").asString)
        assertEquals("W0011", stored.get("WORKPLACE_ID").asString)
        assertEquals("Store closed for inventory", stored.get("REASON").asString)
        // The plan reloads and the row shows the reason in place of the button.
        assertTrue("the row shows the reason", chain.waitFor {
            rows(chain, list).getOrNull(1)?.findViewById<TextView>(R.id.tx_comment)?.text?.toString() == "Store closed for inventory"
        })
        assertEquals(View.GONE, rows(chain, list)[1].findViewById<View>(R.id.btn_comment).visibility)

        // The day before: its skipped visit is read-only, with the suggestion in place of a reason
        // and no reason button.
        screen.findViewById<View>(R.id.btn_prev).performClick()
        assertTrue("the day before listed", chain.waitFor { names(chain, list) == listOf("Hongdae Store") })
        val yesterday = rows(chain, list).single()
        assertEquals(View.GONE, yesterday.findViewById<View>(R.id.btn_comment).visibility)
        assertEquals(screen.getString(R.string.txt_journey_reason_suggestion), yesterday.findViewById<TextView>(R.id.tx_comment).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_required_visit).text.toString())
        assertEquals("0", screen.findViewById<TextView>(R.id.tv_complete_visit).text.toString())
    }

    /**
     * Two visits made at the same time are numbered one after the other on the map, each with its
     * own point of the route; a visit planned with no end time shows its start time alone.
     */
    @Test
    fun visitsMadeAtOneTimeAreNumberedInTurnAndAnOpenEndShowsItsStart() = StartChain().use { chain ->
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) {
            @Suppress("UNCHECKED_CAST")
            val visits = table.invoke(store, "jpVisits") as MutableList<JsonObject>
            visits.removeIf { it.get("USER_ID").asString == "U0001" && it.get("DAY_OFFSET").asInt == 0 }
            visits += JsonParser.parseString("""{"JP_ID": "JP0101", "USER_ID": "U0001", "DAY_OFFSET": 0, "WORKPLACE_ID": "W0011",
                "START_TIME": "09:00", "END_TIME": "10:00", "VISIT_TIMES": ["09:00:00"]}""").asJsonObject
            visits += JsonParser.parseString("""{"JP_ID": "JP0102", "USER_ID": "U0001", "DAY_OFFSET": 0, "WORKPLACE_ID": "W0012",
                "START_TIME": "09:00", "VISIT_TIMES": ["09:00:00"]}""").asJsonObject
        }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        AppNavigator.openJourneyPlan(account, null, null)
        val screen = Robolectric.buildActivity(JourneyPlanActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        assertTrue("the day's visits listed", chain.waitFor { names(chain, list) == listOf("Hongdae Store", "Yeouido Head Office") })

        assertEquals(listOf("1", "2"), screen.markers.map { (it as TraceData).Title }.sorted())
        assertEquals(2, screen.traces.map { (it as TraceData).let { t -> t.WORKPLACE_LAT to t.WORKPLACE_LNG } }.toSet().size)
        assertEquals(listOf("09:00 ~ 10:00", "09:00"), rows(chain, list).map { it.findViewById<TextView>(R.id.tx_time).text.toString() })
    }

    private fun rows(chain: StartChain, recycler: RecyclerView): List<View> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun names(chain: StartChain, recycler: RecyclerView): List<String> =
        rows(chain, recycler).map { it.findViewById<TextView>(R.id.tx_place_name).text.toString() }

    private fun reasons(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "jpReasons") as List<JsonObject>).toList() }
    }
}
