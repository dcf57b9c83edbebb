package me.obteno.io.architecture.legoreport

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegoReportBinding
import app.binding.LegoReportBookmarkBinding
import app.binding.LegoReportHomeBinding
import app.injection.UseCaseProvider
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.source.LGRRepository
import me.obteno.io.architecture.data.source.remote.LGRRemoteDataSource
import me.obteno.io.architecture.legoreport.main.LGRBookmarkFragment
import me.obteno.io.architecture.legoreport.main.LGRHomeFragment
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The report screen's bookmark tab. On the home tab the staff member taps a report's
 * bookmark mark (the row's avatar view, ReportAdapter -> LGRHomeViewModel.onUpdated ->
 * BookMarkLegoReport); the backend keeps the bookmark for that user, and the tab bar's bookmark
 * tab (LGRBookmarkFragment, its list filtered with IS_BOOKMARK) lists it, newest first, with the
 * report the seed has the user bookmark already. Tapping the mark there takes the bookmark off
 * and the report leaves the list. Another group's report can't be bookmarked.
 */
@RunWith(RobolectricTestRunner::class)
class LegoReportBookmarkTest {

    @Test
    fun aReportBookmarkedOnHomeIsListedInTheBookmarkTab() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        AppNavigator.openLegoReport(account)
        val started = shadowOf(account).nextStartedActivity
        val screen = Robolectric.buildActivity(LGRActivity::class.java, started).setup().get()
        chain.idle()

        val home = screen.supportFragmentManager.fragments.filterIsInstance<LGRHomeFragment>().single()
        val homeList = (home.viewDataBinding as LegoReportHomeBinding).listReports
        assertTrue("home rows", chain.waitFor { titles(chain, homeList).contains("Broken freezer door") })
        assertEquals(listOf("Gangnam store, Monday"), bookmarkedBy(chain, "U0001"))

        // The row's bookmark mark.
        row(chain, homeList, "Broken freezer door").avatarView.performClick()
        assertTrue("stored", chain.waitFor { bookmarkedBy(chain, "U0001").toSet() == setOf("Gangnam store, Monday", "Broken freezer door") })

        // The bookmark tab lists the user's bookmarks, newest first.
        screen.binding.favoriteIcon.performClick()
        chain.idle()
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<LGRBookmarkFragment>().single()
        assertTrue("bookmark tab shown", tab.isVisible)
        val list = (tab.viewDataBinding as LegoReportBookmarkBinding).bookmarkList
        assertTrue("bookmarks", chain.waitFor { titles(chain, list) == listOf("Broken freezer door", "Gangnam store, Monday") })

        // Its mark there takes the bookmark off.
        row(chain, list, "Broken freezer door").avatarView.performClick()
        assertTrue("taken off", chain.waitFor { bookmarkedBy(chain, "U0001") == listOf("Gangnam store, Monday") })
        assertTrue("left the list", chain.waitFor { titles(chain, list) == listOf("Gangnam store, Monday") })

        // The sales group's report is not the staff member's: its bookmark is refused, nothing kept.
        var answer: String? = null
        UseCaseProvider.getArchitectureInstance().execute(
            BookMarkLegoReport(LGRRepository(LGRRemoteDataSource())),
            BookMarkLegoReport.BookmarkParams("LR9004", "1"),
            object : UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult?> {
                override fun onSuccess(response: BookMarkLegoReport.BookmarkResult?) { answer = "ok" }
                override fun onError(message: String) { answer = "refused" }
            })
        assertTrue(chain.waitFor { answer != null })
        assertEquals("refused", answer)
        assertEquals(listOf("Gangnam store, Monday"), bookmarkedBy(chain, "U0001"))
    }

    private fun rowBindings(chain: StartChain, recycler: RecyclerView): List<LegoReportBinding> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? LegoReportBinding
        }
    }

    private fun titles(chain: StartChain, recycler: RecyclerView) =
        rowBindings(chain, recycler).map { it.footerText.text.toString() }

    private fun row(chain: StartChain, recycler: RecyclerView, title: String) =
        rowBindings(chain, recycler).single { it.footerText.text.toString() == title }

    /** The titles of the reports the backend holds bookmarked by the user. */
    private fun bookmarkedBy(chain: StartChain, userId: String): List<String> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) {
            (table.invoke(store, "lgrReports") as List<JsonObject>)
                .filter { r -> r.getAsJsonArray("BOOKMARKS")?.any { it.asString == userId } == true }
                .map { it.get("REPORT_TITLE").asString }
        }
    }
}
