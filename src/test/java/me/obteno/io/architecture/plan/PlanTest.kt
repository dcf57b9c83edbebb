package me.obteno.io.architecture.plan

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import app.dialog.ActionDialog
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.plan.detail.FeatureDetailDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The company's rate plan and features (PlanAndFeaturesActivity, opened as the leader menu's
 * payment entry opens it, AppNavigator.openPlanAndFeatures): the seed company's plan and its
 * features, and a feature's detail with its intro and its switch as the company has it; the
 * switch asks before it changes the feature (ActionDialog).
 */
@RunWith(RobolectricTestRunner::class)
class PlanTest {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> =
        views(view).filter { it.visibility == View.VISIBLE && it is TextView }.map { (it as TextView).text.toString() }

    /** Lays a list out at a phone's width and tall enough for all its rows, as a frame would. */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
    }

    /** Like StartChain.waitFor, with the looper's clock moving on (frames, bindings) and [lists] laid out. */
    private fun settle(chain: StartChain, vararg lists: () -> RecyclerView?, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        lists.forEach { it()?.let(::layout) }
        done()
    }

    /** The feature's switch (the detail's title row). */
    private fun switchOf(list: RecyclerView): Switch {
        list.scrollToPosition(1)
        layout(list)
        return views(list).filterIsInstance<Switch>().single()
    }

    /** The seed company's plan features at the backend (its "plans" table, read by reflection). */
    private fun features(chain: StartChain): JsonObject = chain.server.store().let { store ->
        synchronized(store) {
            @Suppress("UNCHECKED_CAST")
            val plans = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }.invoke(store, "plans") as List<JsonObject>
            plans.single { it.get("CLIENT_ID").asString == "C0001" }.getAsJsonObject("features")
        }
    }

    private fun detail(screen: FragmentActivity): FeatureDetailDialogFragment? =
        screen.supportFragmentManager.fragments.filterIsInstance<FeatureDetailDialogFragment>().firstOrNull()

    /** The texts of every row of [list], each row scrolled to and laid out in turn. */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).flatMap {
        list.scrollToPosition(it)
        layout(list)
        texts(list)
    }.distinct()

    /** Taps the row of [list] that shows [text] (the row's own click listener is on its root). */
    private fun tapRow(list: RecyclerView, text: String) {
        val position = (0 until (list.adapter?.itemCount ?: 0)).first {
            list.scrollToPosition(it)
            layout(list)
            texts(list).contains(text)
        }
        assertTrue(position >= 0)
        var view: View? = views(list).first { it is TextView && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertNotNull("a row to tap for $text", view)
        view!!.performClick()
    }

    private fun openDetail(chain: StartChain, screen: PlanAndFeaturesActivity, feature: FEATURES): FeatureDetailDialogFragment {
        tapRow(screen.viewDataBinding.recyclerView, screen.getString(feature.label))
        settle(chain) { detail(screen)?.view != null }
        assertTrue(settle(chain) { detail(screen)?.view != null })
        val fragment = detail(screen)!!
        val list = { fragment.viewDataBinding.recyclerView }
        assertTrue(settle(chain, list) { (list().adapter?.itemCount ?: 0) > 3 })
        return fragment
    }

    private fun closeDetail(chain: StartChain, screen: PlanAndFeaturesActivity) {
        detail(screen)!!.dismiss()
        assertTrue(settle(chain) { detail(screen) == null })
    }

    @Test
    fun theManagerSeesTheCompanysPlanAndAFeaturesDetail() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            AppNavigator.openPlanAndFeatures(account)
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is PlanAndFeaturesActivity }, 30_000) as PlanAndFeaturesActivity
            val list = screen.viewDataBinding.recyclerView

            // The seed company (C0001) is on the PRO plan; its features are listed with it.
            val pro = screen.getString(R.string.plan_pro)
            val attendance = screen.getString(FEATURES.ATTENDANCE.label)
            assertTrue("${rowTexts(list)}", settle(chain, { list }) { rowTexts(list).contains(pro) && rowTexts(list).contains(attendance) })
            assertTrue(rowTexts(list).contains(screen.getString(FEATURES.SCHEDULE.label)))

            // A feature of the plan in use: its detail opens with its intro and its switch on.
            var fragment = openDetail(chain, screen, FEATURES.ATTENDANCE)
            val detailList = fragment.viewDataBinding.recyclerView
            assertTrue("${rowTexts(detailList)}", rowTexts(detailList).contains(screen.getString(R.string.attendanceIntroText1)))
            val switch = switchOf(detailList)
            assertTrue(switch.isChecked)
            // Its switch asks first: the title-only toggle dialog (ActionDialog) with its title and both buttons.
            switch.performClick()
            assertTrue(settle(chain) { ShadowDialog.getLatestDialog() is ActionDialog })
            val ask = ShadowDialog.getLatestDialog() as ActionDialog
            val askTexts = texts(ask.window!!.decorView)
            assertTrue("$askTexts", ask.isShowing && askTexts.containsAll(listOf(screen.getString(R.string.disableFeatureTitle),
                screen.getString(R.string.cancel), screen.getString(R.string.confirm))))
            views(ask.window!!.decorView).first { it is TextView && it.text.toString() == screen.getString(R.string.cancel) }.performClick()
            assertFalse(ask.isShowing)
            assertEquals("1", features(chain).get("attUse").asString)
            // Confirmed, the company's plan has the feature off and the switch follows.
            switch.performClick()
            assertTrue(settle(chain) { ShadowDialog.getLatestDialog() is ActionDialog && ShadowDialog.getLatestDialog() !== ask })
            val confirm = ShadowDialog.getLatestDialog() as ActionDialog
            views(confirm.window!!.decorView).first { it is TextView && it.text.toString() == screen.getString(R.string.confirm) }.performClick()
            assertTrue(settle(chain) { features(chain).get("attUse").asString == "0" })
            assertTrue(settle(chain, { detailList }) { !switchOf(detailList).isChecked })
            closeDetail(chain, screen)

            // A feature the company has switched off (target management) opens with its switch off.
            fragment = openDetail(chain, screen, FEATURES.TARGET_MANAGEMENT)
            assertTrue(rowTexts(fragment.viewDataBinding.recyclerView).contains(screen.getString(R.string.targetManagementIntroText1)))
            assertFalse(switchOf(fragment.viewDataBinding.recyclerView).isChecked)
        }
    }
}
