package me.obteno.io.architecture.legoreport

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegoReportBinding
import app.binding.LegoReportBinding4
import app.binding.LegoReportHomeBinding
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.source.LGRDataSource
import me.obteno.io.architecture.data.source.remote.LGRRemoteDataSource
import me.obteno.io.architecture.legoreport.main.LGRHomeFragment
import me.obteno.io.architecture.legoreport.main.LGRMyReportFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.ReportResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Issue 30: custom reports. The report screen (AppNavigator.openLegoReport -> LGRActivity, as the
 * menus and the main screen open it) shows the staff member's report group: its home tab lists
 * the group's reports newest first, and the writable templates are read (the switched-off one
 * left out). A report written from the "Daily store check" template (a text and a number block)
 * is sent the way the detail screen's upload sends it without files (LGRRemoteDataSource, the
 * answers built by LegoReportBlock.toResult; LegoReportDetailTest writes one on the screen); the
 * my-report tab then lists it with the user's other report, and the title search finds it by a
 * word of an answer. Then the rules: a required block left empty is refused with the block named
 * (F0201@id, which the detail screen marks), a required title missing with F0200, a number block
 * with words in it likewise; nothing is stored; another group's reports and templates are not
 * the staff member's.
 */
@RunWith(RobolectricTestRunner::class)
class LegoReportTest {

    @Test
    fun aReportWrittenFromATemplateIsListedInMyReportsAndFoundByAWord() = StartChain().use { chain ->
        reportsOn(chain)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

        // The menu's entry.
        AppNavigator.openLegoReport(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(LGRActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(LGRActivity::class.java, started).setup().get()
        chain.idle()

        // Home: the group's reports, newest first; the group's templates that can be written in.
        val home = screen.supportFragmentManager.fragments.filterIsInstance<LGRHomeFragment>().single()
        val homeList = (home.viewDataBinding as LegoReportHomeBinding).listReports
        assertTrue("the group's reports on home", chain.waitFor {
            rows(chain, homeList) == listOf("Seongsu store, Tuesday", "Broken freezer door", "Gangnam store, Monday")
        })
        val frame = ViewModelProvider(screen)[LGRViewModel::class.java]
        assertTrue("the templates", chain.waitFor { frame.getTemplates() != null })
        assertEquals(listOf("Daily store check", "Incident note"), frame.getTemplates()!!.map { it.TMPL_TITLE })

        // Write from the first template, as the detail screen sends it.
        val template = frame.getTemplates()!!.first()
        assertNull(write(template, "Seongsu store, Wednesday", mapOf("LC011" to "Floor mopped twice", "LC012" to "96")))

        // The my-report tab lists it first, with the user's earlier report.
        screen.binding.arrowView.performClick()
        chain.idle()
        val mine = screen.supportFragmentManager.fragments.filterIsInstance<LGRMyReportFragment>().single()
        assertTrue("my reports shown", mine.isVisible)
        val myList = (mine.viewDataBinding as LegoReportBinding4).reportList
        assertTrue("my reports", chain.waitFor { rows(chain, myList) == listOf("Seongsu store, Wednesday", "Seongsu store, Tuesday") })

        // Stored with its answers, and found by a word of one.
        val stored = reports(chain).single { it.get("REPORT_TITLE").asString == "Seongsu store, Wednesday" }
        assertEquals("U0001", stored.get("WRITER_ID").asString)
        assertEquals("LT01", stored.get("TMPL_ID").asString)
        assertEquals(
            mapOf("LC011" to "Floor mopped twice", "LC012" to "96"),
            stored.getAsJsonArray("ANSWERS").associate { it.asJsonObject.get("CPNT_ID").asString to it.asJsonObject.get("VALUE").asString })
        assertEquals(listOf("Seongsu store, Wednesday"), search("LG01", "mopped"))
        assertEquals(listOf("Broken freezer door"), search("LG01", "FREEZER"))
    }

    @Test
    fun aReportMissingARequiredAnswerIsRefused() = StartChain().use { chain ->
        reportsOn(chain)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        val templates = templates("LG01")!!
        val check = templates.single { it.TMPL_ID == "LT01" }
        val before = reports(chain).size

        // A required block left empty: refused with the block's id, which the detail screen marks.
        assertEquals("F0201@LC012", write(check, "Seongsu store, Thursday", mapOf("LC011" to "Fine", "LC012" to "")))
        // The number block with words in it.
        assertEquals("F0201@LC012", write(check, "Seongsu store, Thursday", mapOf("LC011" to "Fine", "LC012" to "many")))
        // The template's required title missing.
        assertEquals("F0200", write(check, "", mapOf("LC011" to "Fine", "LC012" to "12")))
        // The incident note has no required title: its answer alone is enough.
        assertNull(write(templates.single { it.TMPL_ID == "LT02" }, "", mapOf("LC021" to "A customer slipped")))
        assertEquals(before + 1, reports(chain).size)

        // The sales group is the manager's alone: its templates and reports are not the staff member's.
        assertNull(templates("LG02"))
        assertNull(search("LG02", "sales"))
    }

    /** This client turns custom reports on (the shared seed keeps them off). */
    private fun reportsOn(chain: StartChain) {
        val store = chain.server.store()
        val client = store.javaClass.getDeclaredField("client").apply { isAccessible = true }.get(store) as JsonObject
        synchronized(store) { client.addProperty("LGR_USE", 1) }
    }

    /**
     * Sends the report as UploadLegoReport.toParams builds it for a report without files: the
     * answers are the template's blocks' results (LegoReportBlock.toResult). Null on success, else
     * the error the detail screen gets.
     */
    private fun write(template: LegoReport, title: String, answers: Map<String, String>): String? {
        val data = ReportResult()
        for (block in template.CPNT_LIST) {
            block.valueString = answers[block.CPNT_ID]
            block.toResult(false)?.let { data.CPNT_LIST.add(it) }
        }
        val params = HashMap<String, String>()
        params["LGRG_ID"] = template.LGRG_ID
        params["TMPL_ID"] = template.TMPL_ID
        if (title.isNotEmpty()) params["REPORT_TITLE"] = title
        params["DATA"] = data.toJString()
        val done = CountDownLatch(1)
        var error: String? = null
        LGRRemoteDataSource().updateLegoReport(params, object : LGRDataSource.UploadLegoReportCallback {
            override fun onSuccess() = done.countDown()
            override fun onError(message: String) {
                error = message
                done.countDown()
            }
        })
        assertTrue(done.await(30, TimeUnit.SECONDS))
        return error
    }

    /** The group's templates as the app's template call reads them (IOService.rxLgrTmplList), null when refused. */
    private fun templates(groupId: String): List<LegoReport>? {
        val answer = IORestClient.api().rxLgrTmplList(hashMapOf("LGRG_ID" to groupId, "IS_PERMIT_WRITE" to "")).blockingFirst()
        return if (IORestClient.isSuccess(answer)) answer.body.LIST else null
    }

    /**
     * The search tab's query (LGRPageKeyedDataSource type 1, search by title) through the app's
     * report list call: the reports' titles, null when refused.
     */
    private fun search(groupId: String, word: String): List<String>? {
        val params = hashMapOf("PAGE" to "0", "LGRG_ID" to groupId, "SEARCH_TYPE" to "1", "SEARCH_NAME" to word)
        val answer = IORestClient.api().rxLgrReportList(params).blockingFirst()
        return if (IORestClient.isSuccess(answer)) answer.body.LIST.map { it.REPORT_TITLE } else null
    }

    /** The report titles the list's rows show. */
    private fun rows(chain: StartChain, recycler: RecyclerView): List<String> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            // The list's progress footer is a row of another binding.
            val row = DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? LegoReportBinding
            row?.footerText?.text?.toString()
        }
    }

    private fun reports(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "lgrReports") as List<JsonObject>).toList() }
    }
}
