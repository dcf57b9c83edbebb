package me.obteno.io.feature.workplace

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.feature.workplace.explorer.WorkplacesViewModel
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.NET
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
import org.robolectric.shadows.ShadowScanResult
import res.R

/**
 * The workplaces. The menus' "workplaces" entry (WorkplaceNavigationImpl, as
 * LeaderMenuFragment and StaffMenuFragment call it) opens WorkplaceExplorerActivity, whose list
 * shows the workplaces the backend gives the user (the manager, an admin role: all of them, the
 * fixed workplace first and the managed ones before the others). A card opens
 * the workplace's detail, which counts its assigned users and its managers. A bookmark set
 * on a card is stored, moves the card up to the bookmarked ones and puts it in the map's bookmark
 * list. The add button opens the leader's add dialog, whose saved workplace the list then shows.
 * With the backend out of reach the explorer shows its empty text.
 * One case, on one start (several Compose screens started one after another in one JVM leave
 * the paging list of a later one unloaded).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceExplorerTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The phone is at the Gangnam store.
        chain.placePhone(37.4979, 127.0276)
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theMenusExplorerListsBookmarksAndSearchesTheWorkplacesAndOpensOnesDetail() {
        val explorer = openExplorer()
        waitUntil(explorer, "the seed's workplaces") { names(explorer).size == ALL.size }
        assertEquals(ALL.toSet(), names(explorer).toSet())
        // The manager's fixed workplace first, then the one they manage.
        assertEquals(listOf("Gangnam Store", "Hongdae Store"), names(explorer).take(2))

        // A bookmark is stored for the manager; the list puts the card right after the fixed
        // workplace, before the managed one, and the map floats it as a bookmark.
        assertTrue(bookmarks().isEmpty())
        bookmark(explorer, "Yeouido Head Office")
        waitUntil(explorer, "the bookmark stored") { bookmarks() == listOf("W0012") }
        waitUntil(explorer, "the list reordered") { names(explorer).take(3) == listOf("Gangnam Store", "Yeouido Head Office", "Hongdae Store") }
        val workplaces = ViewModelProvider(explorer)[WorkplacesViewModel::class.java]
        waitUntil(explorer, "the map's bookmarks") { workplaces.getFloatingWorkplaces().value.map { it.id } == listOf("W0012") }
        // Tapped again, the bookmark is cleared and the card goes back among the others.
        bookmark(explorer, "Yeouido Head Office")
        waitUntil(explorer, "the bookmark cleared") { bookmarks().isEmpty() }
        waitUntil(explorer, "the list reordered back") { names(explorer).take(2) == listOf("Gangnam Store", "Hongdae Store") }

        // The add button (the admin's, at the bottom) opens the leader's add dialog; the workplace
        // saved there is stored with its address and position and the list shows it.
        val add = nodes(explorer).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).all { n -> label(n).isEmpty() } }
            .maxByOrNull { it.boundsInWindow.bottom }!!
        add.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        var dialog: PlaceLeaderAddDialogFragment? = null
        waitUntil(explorer, "the add dialog") {
            dialog = explorer.supportFragmentManager.fragments.filterIsInstance<PlaceLeaderAddDialogFragment>().firstOrNull()
            dialog?.viewModel?.uiModelsLive?.value?.any { it is PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses } == true
        }
        // The phone stands there and sees the store's Wi-Fi, which the save takes along.
        shadowOf(chain.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
            setStartScanSucceeds(false)
            setScanResults(listOf(ShadowScanResult.newInstance("station-wifi", "02:00:00:00:20:01", "", -50, 2412)))
        }
        val form = dialog!!.viewModel
        form.getAddressItem().apply {
            workplaceNameInput.value = "Gangnam Station Store"
            workplaceAddress = "396 Gangnam-daero, Gangnam-gu, Seoul"
            lat = 37.4980
            lng = 127.0281
        }
        form.saveWorkplace()
        waitUntil(explorer, "the workplace stored") { added()?.get("WORKPLACE_ADDR")?.asString == "396 Gangnam-daero, Gangnam-gu, Seoul" }
        assertEquals("the Wi-Fi taken along", 1, added()!!.getAsJsonArray("WIFI_LIST").size())
        waitUntil(explorer, "the new workplace listed") { "Gangnam Station Store" in texts(explorer) }

        // A card opens the workplace's detail.
        click(explorer, "Hongdae Store")
        val fromCard = started(explorer)
        assertEquals(WorkplaceDetailActivity::class.java.name, fromCard.component?.className)
        assertEquals("W0011", fromCard.getStringExtra("EXTRA_KEY_WORKPLACE_ID"))

        // The detail (WorkplaceNavHost's detail page) counts the two users assigned to the store
        // and its one manager in its information section.
        val detail = Robolectric.buildActivity(WorkplaceDetailActivity::class.java, fromCard).setup().get()
        val assigned = detail.getString(me.obteno.io.cps.R.string.fixed_assigned_user) + "(2)"
        val managing = detail.getString(me.obteno.io.cps.R.string.managing_assigned_user) + "(1)"
        waitUntil(detail, "the detail loaded") { assigned in texts(detail) }
        assertTrue("the workplace's name", "Hongdae Store" in texts(detail))
        assertTrue("the managers' count", managing in texts(detail))

        // With the backend out of reach the first page fails: the explorer says it has no
        // workplaces instead of spinning.
        chain.server.close()
        val offline = openExplorer()
        waitUntil(offline, "the empty text") { offline.getString(R.string.CommonWorkplaceEmpty) in texts(offline) }
    }

    private fun started(activity: Activity): Intent {
        var started: Intent? = null
        waitUntil(activity, "the next screen") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    // ---------------------------------------------------------------------------------------------

    /** The menus' entry, then the activity it starts. */
    private fun openExplorer(): WorkplaceExplorerActivity {
        WorkplaceNavigationImpl().navigateWorkplaceExplorerActivity(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(WorkplaceExplorerActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(WorkplaceExplorerActivity::class.java, started).setup().get()
    }

    /** The workplace names the explorer shows, in order. */
    private fun names(activity: Activity): List<String> = texts(activity).filter { it in ALL }

    /** Taps the bookmark of the workplace's card: the card's one button. */
    private fun bookmark(activity: Activity, name: String) {
        var card: SemanticsNode? = nodes(activity).first { name in label(it) }
        while (card != null && card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        val button = all(card!!).drop(1).first { it.config.getOrNull(SemanticsProperties.Role) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun bookmarks(): List<String> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) {
            (table.invoke(store, "workplaceBookmarks") as List<JsonObject>)
                .filter { it.get("USER_ID").asString == "U0002" }.map { it.get("WORKPLACE_ID").asString }
        }
    }

    /** The workplace the manager added, as the backend stores it. */
    private fun added(): JsonObject? {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) {
            (table.invoke(store, "explorerWorkplaces") as List<JsonObject>).lastOrNull { it.get("WORKPLACE_NAME").asString == "Gangnam Station Store" }?.deepCopy()
        }
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(activity)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Taps the clickable element holding the text and lets the design system's tap debounce pass. */
    private fun click(activity: Activity, text: String) {
        waitUntil(activity, "a clickable \"$text\"") { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        // Lays out what changed since the last frame (under Robolectric the view traversal may lag).
        return windows.flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    companion object {
        /** The workplaces of the seed (seed.json, seed-attendance.json, seed-workplace-stay.json, seed-workplace.json). */
        private val ALL = listOf("Gangnam Store", "Hongdae Store", "Busan Station Store", "Suwon Store", "Yeouido Head Office")
    }
}
