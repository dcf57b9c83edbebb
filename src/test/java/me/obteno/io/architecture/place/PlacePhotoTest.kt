package me.obteno.io.architecture.place

import android.app.Activity
import android.os.Looper
import app.binding.PlacePhotoMainBinding
import app.binding.PlacePhotoPageBinding
import com.google.gson.JsonObject
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.place.photo.PlacePhotoActivity
import me.obteno.io.architecture.place.photo.filter.PlacePhotoFilter
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageDialogFragment
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.workplace.AttachImageData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leader's workplace photos. The leader menu's "workplace photos" entry
 * (LeaderMenuFragment calls AppNavigator.openPlacePhoto) opens PlacePhotoActivity, whose list shows
 * the photos the backend (PlaceApi, seed-place.json) keeps under the first photo attribute, over the
 * workplaces, with the attribute's name and count; a search by the adder's name narrows them.
 */
@RunWith(RobolectricTestRunner::class)
class PlacePhotoTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theLeaderMenusEntryShowsTheWorkplacesPhotosAndASearchNarrowsThem() {
        AppNavigator.openPlacePhoto(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(PlacePhotoActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(PlacePhotoActivity::class.java, started).setup().get()
        val fragment = screen.photoMainFragment!!
        waitUntil(screen, "the fragment's view") { fragment.view != null }
        val model = fragment.viewModel

        // The first photo attribute, "Store front": three photos of two workplaces, newest first.
        waitUntil(screen, "the photos") { photos(model.getPhotoList().value).size == 3 }
        assertEquals("Store front", model.getTitle().value)
        assertEquals("3", model.getSummary().value)
        assertEquals(listOf("PP03", "PP02", "PP01"), photos(model.getPhotoList().value).map { it.IMG_ID })
        assertEquals(
            setOf("Gangnam Store", "Hongdae Store"),
            photos(model.getPhotoList().value).map { it.WORKPLACE_INFO?.WORKPLACE_NAME }.toSet()
        )

        // A search by user (type 1) keeps the staff member's one photo.
        PlacePhotoFilter.getInstance().setSearchType(1)
        PlacePhotoFilter.getInstance().setSearch("Staff")
        model.reload()
        waitUntil(screen, "the searched photos") { photos(model.getPhotoList().value).map { it.IMG_ID } == listOf("PP01") }
        // The list (not the empty view) shows once the new list's first photo is in.
        waitUntil(screen, "the list shown") { model.getEmptyState().value?.content == true }

        // With 45 photos under the attribute (more than two pages), paging through the pager
        // opened on the first photo reaches every one of them once, up to "45/45".
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) {
            @Suppress("UNCHECKED_CAST") val rows = table.invoke(store, "placePhotos") as MutableList<JsonObject>
            for (n in 1..42) rows += JsonObject().apply {
                addProperty("IMG_ID", "PX%02d".format(n)); addProperty("ATTR_ID", "PA01"); addProperty("WORKPLACE_ID", "W0001")
                addProperty("USER_ID", "U0002"); addProperty("IMG_PATH", "/files/place/front-$n.jpg"); addProperty("IMG_NAME", "front-$n.jpg")
                addProperty("IMG_SIZE", "100000"); addProperty("REG_DT", "2026-11-%02d 09:%02d:00".format(1 + n % 28, n))
            }
        }
        val main = fragment.viewDataBinding as PlacePhotoMainBinding
        main.toolBar.searchCloseIcon.performClick()
        val grid = main.recyclerView
        waitUntil(screen, "the first page of 45") {
            model.getSummary().value == "45" && (grid.adapter?.itemCount ?: 0) >= 20 && grid.findViewHolderForAdapterPosition(0) != null
        }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        lateinit var pager: PlacePhotoPageDialogFragment
        waitUntil(screen, "the pager") {
            fragment.childFragmentManager.fragments.filterIsInstance<PlacePhotoPageDialogFragment>().firstOrNull()
                ?.takeIf { it.view != null }?.also { pager = it } != null
        }
        val pages = (pager.viewDataBinding as PlacePhotoPageBinding).pager
        val counter = (pager.viewDataBinding as PlacePhotoPageBinding).toolbar.getTitle()
        val paged = pager.viewModel as PlacePhotoPageViewModel
        waitUntil(screen, "the first photo's counter") { counter.text.toString() == "1/45" }
        waitUntil(screen, "the last photo's counter 45/45") {
            if (!paged.loading24 && pages.currentItem < pages.adapter!!.count - 1) pages.currentItem = pages.currentItem + 1
            counter.text.toString() == "45/45"
        }
        waitUntil(screen, "the pager's last load") { !paged.loading24 }
        assertEquals(45, pages.adapter!!.count)
        assertEquals(45, paged.photos.map { it.IMG_ID }.toSet().size)
    }

    private fun photos(list: List<*>?): List<AttachImageData> = list.orEmpty().filterIsInstance<AttachImageData>()

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what on ${activity.javaClass.simpleName}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
