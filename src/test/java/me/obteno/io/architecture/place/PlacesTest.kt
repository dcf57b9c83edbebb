package me.obteno.io.architecture.place

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import databinding.FragmentPlacesBinding
import databinding.PlaceInfoItemBinding
import databinding.PlaceLeaderAddShowAddressesBinding
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment
import me.obteno.io.architecture.place.list.PlaceListFragment
import me.obteno.io.architecture.place.list.PlaceListFragment.PlaceListAdapter.PlaceListItem
import me.obteno.io.architecture.place.map.PlaceMapFragment
import me.obteno.io.architecture.place.map.PlaceMapFragment.PlaceAdapter.PlaceItem
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.net.NET
import me.obteno.io.shared.workplace.WorkplaceLegacy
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

/**
 * The older places screen, PlacesActivity, which nothing in the app starts (the test
 * starts it by intent, as the manifest lists it). It reads the phone's last position and shows
 * its list page: the workplaces around it that the backend gives the user (the manager, an admin
 * role: all of them), their own workplace first with a divider after it. A row's star stores a
 * bookmark; the mode button shows the map page, whose top list holds the user's and the bookmarked
 * workplaces and whose markers are all of them; a picked workplace's card shows its address (the
 * detail alone when there is no street address). The mode shown last is restored on the leader's
 * entry only (EXTRA_KEY_FROM_LEADER), which also offers the add button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class PlacesTest {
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
    fun theListShowsTheSeedsWorkplacesAStarBookmarksOneTheMapPinsItAndTheLeaderReopensOnTheMap() {
        val screen = Robolectric.buildActivity(PlacesActivity::class.java).setup().get()
        val places = screen.supportFragmentManager.fragments.filterIsInstance<PlacesFragment>().single()
        waitUntil(screen, "the list page") { list(places) != null }
        val list = list(places)!!
        waitUntil(screen, "the seed's workplaces") { rows(list).size == ALL.size }
        // The manager's own (fixed) workplace first, closed by the divider; then the others.
        assertEquals("Gangnam Store", rows(list).first().workplace.workplaceName)
        assertEquals(ALL.toSet(), rows(list).map { it.workplace.workplaceName }.toSet())
        assertTrue(list.adapter.snapshot().items[1] is PlaceListItem.DividerItem)
        // The rows show on screen with their names.
        waitUntil(screen, "the rows drawn") { ALL.all { name -> texts(screen).any { it.startsWith(name) } } }

        // The star of a row that is not the manager's own stores a bookmark.
        val office = rows(list).single { it.workplace.workplaceName == "Yeouido Head Office" }
        assertTrue(!office.isBookmarked())
        row(list, "Yeouido Head Office").iconButton.performClick()
        waitUntil(screen, "the bookmark stored") { bookmarks() == listOf("W0012") }
        waitUntil(screen, "the row starred") { office.isBookmarked() }

        // The mode button shows the map: its top list pins the manager's store and the bookmarked
        // office, and every workplace is a marker.
        (places.viewDataBinding as FragmentPlacesBinding).modeButton.performClick()
        waitUntil(screen, "the map page") { map(places)?.view != null }
        val map = map(places)!!
        waitUntil(screen, "the map's workplaces") { map.viewModel.workplaceMarkers.value?.size == ALL.size }
        val pinned = map.viewModel.topItems.value!!.filterIsInstance<PlaceItem.WorkplaceItem>().map { it.workplace.workplaceName }
        assertEquals(setOf("Gangnam Store", "Yeouido Head Office"), pinned.toSet())
        // A workplace given with no street address and a detail "3F" (the backend here sends no
        // detail): picked, its card's address is the detail alone.
        val pinnedOffice = map.viewModel.topItems.value!!.filterIsInstance<PlaceItem.WorkplaceItem>().single { it.workplace.workplaceName == "Yeouido Head Office" }.workplace
        map.viewModel.selectWorkplace(WorkplaceLegacy(pinnedOffice).apply { WORKPLACE_ADDR = null; WORKPLACE_ADDR_DETAIL = "3F" })
        waitUntil(screen, "the card's address") { map.viewDataBinding.workplaceAddrTV.text.toString() == "3F" }

        // The search bar opens the full-screen workplace search.
        (places.viewDataBinding as FragmentPlacesBinding).searchBar.performClick()
        waitUntil(screen, "the search") { places.childFragmentManager.fragments.any { it is SearchFullDialogFragment } }

        // The mode shown last is kept: the leader's entry opens on the map, with the add button;
        // another entry opens on the list.
        val leader = Robolectric.buildActivity(PlacesActivity::class.java,
            Intent(account, PlacesActivity::class.java).putExtra("EXTRA_KEY_FROM_LEADER", true)).setup().get()
        val leaderPlaces = leader.supportFragmentManager.fragments.filterIsInstance<PlacesFragment>().single()
        waitUntil(leader, "the leader's map page") { map(leaderPlaces)?.view != null }
        assertEquals(View.VISIBLE, (leaderPlaces.viewDataBinding as FragmentPlacesBinding).addButton.visibility)
        // The add button opens the workplace add dialog with its name-and-address row.
        (leaderPlaces.viewDataBinding as FragmentPlacesBinding).addButton.performClick()
        waitUntil(leader, "the add dialog's name row") {
            leaderPlaces.childFragmentManager.fragments.filterIsInstance<PlaceLeaderAddDialogFragment>().singleOrNull()
                ?.takeIf { it.view != null }?.let { addRows(it).any { row -> row is PlaceLeaderAddShowAddressesBinding && row.root.isShown } } == true
        }
        val other = Robolectric.buildActivity(PlacesActivity::class.java).setup().get()
        val otherPlaces = other.supportFragmentManager.fragments.filterIsInstance<PlacesFragment>().single()
        waitUntil(other, "the list page") { list(otherPlaces) != null }
        assertTrue(map(otherPlaces) == null)
        assertEquals(View.GONE, (otherPlaces.viewDataBinding as FragmentPlacesBinding).addButton.visibility)
    }

    private fun list(places: PlacesFragment) =
        places.childFragmentManager.fragments.filterIsInstance<PlaceListFragment>().singleOrNull()?.takeIf { it.view != null }

    private fun map(places: PlacesFragment) =
        places.childFragmentManager.fragments.filterIsInstance<PlaceMapFragment>().singleOrNull()

    private fun rows(list: PlaceListFragment) =
        list.adapter.snapshot().items.filterIsInstance<PlaceListItem.WorkplaceItem>()

    /** The drawn row of the workplace. */
    private fun row(list: PlaceListFragment, name: String): PlaceInfoItemBinding {
        val recycler = list.viewDataBinding.recycler
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? PlaceInfoItemBinding }
            .single { it.titleText.text.toString().startsWith(name) }
    }

    /** The bound rows of the add dialog's list. */
    private fun addRows(dialog: PlaceLeaderAddDialogFragment): List<ViewDataBinding> {
        val recycler: RecyclerView = dialog.viewDataBinding.listView
        return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) }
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

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(activity)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    companion object {
        /** The workplaces of the seed (seed.json, seed-attendance.json, seed-workplace-stay.json, seed-workplace.json). */
        private val ALL = listOf("Gangnam Store", "Hongdae Store", "Busan Station Store", "Suwon Store", "Yeouido Head Office")
    }
}
