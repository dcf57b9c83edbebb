package me.obteno.io.architecture.legoreport

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegoReportBinding
import app.binding.LegoReportSearchBinding
import app.binding.SearchHistoryBinding
import app.callbacks.ResultListener
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import app.injection.UseCaseProvider
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.search.SearchHistory
import me.obteno.io.architecture.data.source.LGRRepository
import me.obteno.io.architecture.data.source.remote.LGRRemoteDataSource
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UploadLegoReport
import me.obteno.io.architecture.legoreport.main.LGRSearchFragment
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
 * The report screen's search tab (LGRSearchFragment, LGRSearchViewModel, its binding
 * LegoReportSearchBinding2). The staff member writes a report from the "Daily store check"
 * template (a text and a number block) through the detail screen's upload use case
 * (UploadLegoReport; LegoReportDetailTest writes one on the screen), then on the tab
 * bar's search tab types a word of its text answer and presses the keyboard's search key: the
 * result list shows that report alone. A word of another report's title finds that one. A row of
 * the search history hands its history's id to the listener from its delete icon.
 */
@RunWith(RobolectricTestRunner::class)
class LegoReportSearchTest {

    @Test
    fun aWrittenReportIsFoundInTheSearchTabByAWordOfIt() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        AppNavigator.openLegoReport(account)
        val screen = Robolectric.buildActivity(LGRActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        chain.idle()

        // Written from the first template through the detail screen's upload (UploadLegoReport,
        // over the repository Hilt gives it).
        val frame = ViewModelProvider(screen)[LGRViewModel::class.java]
        assertTrue("the templates", chain.waitFor { frame.getTemplates() != null })
        val template = frame.getTemplates()!!.single { it.TMPL_TITLE == "Daily store check" }
        val answers = mapOf("LC011" to "Floor mopped twice", "LC012" to "96")
        for (block in template.CPNT_LIST) block.valueString = answers[block.CPNT_ID]
        var sent: String? = null
        UseCaseProvider.getArchitectureInstance().execute(
            UploadLegoReport(LGRRepository(LGRRemoteDataSource())),
            UploadLegoReport.RequestValues(template, null, "Seongsu store, Wednesday"),
            object : UseCase.UseCaseCallback<UploadLegoReport.ResponseValue?> {
                override fun onSuccess(response: UploadLegoReport.ResponseValue?) { sent = "ok" }
                override fun onError(message: String) { sent = message }
            })
        assertTrue("sent", chain.waitFor { sent != null })
        assertEquals("ok", sent)

        // The search tab: a word of the text answer, then the keyboard's search key.
        screen.binding.badgeView.performClick()
        chain.idle()
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<LGRSearchFragment>().single()
        assertTrue("search tab shown", tab.isVisible)
        val search = tab.viewDataBinding as LegoReportSearchBinding
        // The tab's first result page (empty: nothing asked yet) is in before the staff member
        // types: the list gives way to the tab's header. A search sent earlier is lost (it
        // invalidates the pager's placeholder list, not the page being loaded).
        assertTrue("search tab ready", chain.waitFor { search.gridView.visibility == View.GONE })
        chain.waitFor(500) { false }
        search.searchInput.setText("mopped")
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("found by a word of its answer", chain.waitFor { titles(chain, search.gridView) == listOf("Seongsu store, Wednesday") })

        // A word of another report's title.
        search.searchInput.setText("freezer")
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("found by a word of its title", chain.waitFor { titles(chain, search.gridView) == listOf("Broken freezer door") })
    }

    @Test
    fun aHistoryRowsDeleteIconHandsOnItsId() = StartChain().use {
        val context = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // A row of the tab's search history (SearchAdapter), whose listener deletes the history an id names.
        // The row's date reads the weekday names IntroActivity sets at the start.
        app.datetime.DateTimeUtils.initFormatters(context)
        val row = SearchHistoryBinding.inflate(LayoutInflater.from(context), null, false)
        val results = mutableListOf<Any?>()
        row.setInfo(ResultListener { results.add(it) })
        row.setHistory(SearchHistory("H1", "2", 1, "mopped", "2024-05-01 10:00:00"))
        row.executePendingBindings()
        row.deleteIcon.performClick()
        assertEquals(listOf<Any?>("H1"), results)
    }

    /** The report titles the result list's rows show. */
    private fun titles(chain: StartChain, recycler: RecyclerView): List<String> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            (DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? LegoReportBinding)?.footerText?.text?.toString()
        }
    }
}
