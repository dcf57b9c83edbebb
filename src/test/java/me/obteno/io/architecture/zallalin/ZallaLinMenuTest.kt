package me.obteno.io.architecture.zallalin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaderMainBinding
import app.binding.ZallaLinAddBinding
import app.binding.ZallaLinBinding3
import app.binding.ZallaLinEditBinding
import com.google.gson.JsonObject
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.architecture.zallalin.dialog.ZallaLinAddDialogFragment
import me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailDialogFragment
import me.obteno.io.architecture.zallalin.main.ZallaLinFragment
import me.obteno.io.cps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The menu's entry of the temporary workplaces. With ATT_TEMP_WORKPLACE_USE on, the
 * profile lists the manager's temporary workplaces (FuncSet keeps them), and the leader menu shows
 * their names as its entry; a tap opens ZallaLinActivity (LeaderMenuFragment's GoZallaLin ->
 * AppNavigator.openZallaLin), which lists them. A workplace added there is stored and listed, and
 * its detail's delete removes it from the backend and the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class ZallaLinMenuTest {
    private lateinit var chain: StartChain
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        chain = StartChain()
        shadowOf(chain.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
    }

    @After
    fun stop() = chain.close()

    @Test
    fun aTemporaryWorkplaceAddedFromTheMenusEntryIsListedThenRemoved() {
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 36.3504
            longitude = 127.3845
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(chain.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        // The leader menu's entry: the manager's two temporary workplaces by name.
        val leader = main.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single()
        (leader.viewDataBinding as LeaderMainBinding).bottomNav.selectedItemId = R.id.leaderMenuTab
        idle()
        val entry = "Incheon trade fair, Busan branch visit"
        click(main, entry)
        var started: Intent? = null
        waitUntil("the temporary workplaces started") {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ZallaLinActivity::class.java.name }?.also { started = it } != null
        }
        val screen = Robolectric.buildActivity(ZallaLinActivity::class.java, started).setup().get()
        idle()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ZallaLinFragment>().single()
        val binding = list.viewDataBinding as ZallaLinBinding3
        waitUntil("the manager's workplaces listed") { rows(binding.itemRecyclerView) == listOf("Incheon trade fair", "Busan branch visit") }

        // Added at the phone's location: stored for the manager and listed.
        binding.imageView.performClick()
        idle()
        val add = list.childFragmentManager.fragments.filterIsInstance<ZallaLinAddDialogFragment>().single()
        val addBinding = add.viewDataBinding as ZallaLinAddBinding
        waitUntil("the name field") { nameField(addBinding) != null }
        nameField(addBinding)!!.setText("Daejeon booth")
        idle()
        addBinding.titleText.performClick()
        waitUntil("the workplace listed") { rows(binding.itemRecyclerView) == listOf("Incheon trade fair", "Busan branch visit", "Daejeon booth") }
        val stored = tempWorkplaces().single { it.get("TEMP_WORKPLACE_NAME").asString == "Daejeon booth" }
        assertEquals("U0002", stored.get("USER_ID").asString)
        assertEquals(36.3504, stored.get("TEMP_WORKPLACE_LAT").asString.toDouble(), 1e-6)

        // Removed through its detail's delete, confirmed.
        binding.itemRecyclerView.getChildAt(2).performClick()
        idle()
        val detail = list.childFragmentManager.fragments.filterIsInstance<ZallaLinDetailDialogFragment>().single()
        waitUntil("the detail loaded") { detail.workplaceViewModel.currentWorkplace?.TEMP_WORKPLACE_NAME == "Daejeon booth" }
        detail.viewDataBinding.toolbar.centerIcon.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        waitUntil("removed from the list") { rows(binding.itemRecyclerView) == listOf("Incheon trade fair", "Busan branch visit") }
        assertEquals(listOf("TW9002", "TW9003"), tempWorkplaces().filter { it.get("USER_ID").asString == "U0002" }.map { it.get("TEMP_WORKPLACE_ID").asString })
    }

    // ---------------------------------------------------------------------------------------------

    /** The workplace names the list's rows show. */
    private fun rows(recycler: RecyclerView): List<String> {
        idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            val row = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(recycler.getChildAt(it)) as? app.binding.ItemPanelBinding
            row?.subtitleText?.text?.toString()
        }
    }

    private fun nameField(binding: ZallaLinAddBinding): android.widget.EditText? {
        val recycler = binding.recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        if (recycler.childCount == 0) return null
        return androidx.databinding.DataBindingUtil.getBinding<ZallaLinEditBinding>(recycler.getChildAt(0))?.editText
    }

    private fun tempWorkplaces(): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "tempWorkplaces") as List<JsonObject>).toList() }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(main)}", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    /** Taps the clickable element holding the text and lets the design system's 300 ms tap debounce pass. */
    private fun click(activity: Activity, text: String) {
        waitUntil("a clickable \"$text\"") { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
