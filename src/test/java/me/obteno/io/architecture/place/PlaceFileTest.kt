package me.obteno.io.architecture.place

import adapter.AttachFileAdapter
import android.app.Activity
import android.os.Looper
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.place.file.PlaceFileActivity
import me.obteno.io.architecture.place.file.filter.PlaceFileFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.AttachFileData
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
 * The leader's workplace files. The leader menu's "workplace documents" entry
 * (LeaderMenuFragment calls AppNavigator.openPlaceFile) opens PlaceFileActivity, whose
 * PlaceFileFragment lists the files the backend (PlaceApi, seed-place.json) keeps under the first
 * file attribute over the workplaces, with the attribute's name and count; a search by workplace
 * narrows them, and the count's picker offers the file attributes only, another one showing its files;
 * a file the manager added is marked managed and, deleted, leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceFileTest {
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
    fun theLeaderMenusEntryShowsTheWorkplacesFilesASearchNarrowsThemAndTheAttributePickerSwitches() {
        AppNavigator.openPlaceFile(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(PlaceFileActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(PlaceFileActivity::class.java, started).setup().get()
        val fragment = screen.fragment
        waitUntil(screen, "the fragment's view") { fragment.view != null }
        val model = fragment.viewModel
        val adapter = fragment.viewDataBinding.xRecyclerView.adapter as AttachFileAdapter

        // The first file attribute, "Contracts": two files of two workplaces, newest first, in the
        // screen's list.
        waitUntil(screen, "the files in the list and their count") {
            ids(adapter.currentList) == listOf("PF02", "PF01") && model.getPlaceStatus().value == "2"
        }
        assertEquals("Contracts", model.getPlaceName().value)
        assertEquals(
            listOf("Hongdae Store", "Gangnam Store"),
            files(adapter.currentList).map { it.WORKPLACE_INFO?.WORKPLACE_NAME }
        )

        // A search by workplace (type 2) keeps the Gangnam store's file.
        PlaceFileFilter.getInstance().setSearchType(2)
        PlaceFileFilter.getInstance().setSearch("Gangnam")
        model.refreshList()
        waitUntil(screen, "the searched files") { ids(adapter.currentList) == listOf("PF01") }
        PlaceFileFilter.getInstance().setSearchType(-1)
        PlaceFileFilter.getInstance().setSearch(null)

        // The count opens the picker over the file attributes (not the photo ones); the other one,
        // "Floor plans", shows its one file.
        model.onStatusClick()
        val options = model.attrOptions().value!!.peekContent()
        assertEquals(listOf("Contracts", "Floor plans"), options.map { it.ATTR_NAME })
        model.selectAttr(options[1])
        waitUntil(screen, "the other attribute's files") { ids(adapter.currentList) == listOf("PF03") }
        assertEquals("Floor plans", model.getPlaceName().value)

        // The manager added it, so the backend marks it managed (the file's actions offer delete);
        // deleted as the actions' confirm does, it leaves the list, which shows its empty view.
        val plan = files(adapter.currentList).single()
        assertEquals("1", plan.IS_MANAGED)
        model.deleteFile(plan)
        waitUntil(screen, "the file deleted") {
            adapter.currentList.isEmpty() && model.getPlaceStatus().value == "0" && model.emptyState().value?.peekContent() == false
        }
    }

    private fun files(list: List<*>?): List<AttachFileData> = list.orEmpty().filterIsInstance<AttachFileData>()

    private fun ids(list: List<*>?): List<String?> = files(list).map { it.FILE_ID }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what on ${activity.javaClass.simpleName}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
