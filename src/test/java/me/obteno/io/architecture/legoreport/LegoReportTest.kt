package me.obteno.io.architecture.legoreport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegoReportBinding
import app.binding.LegoReportBinding4
import app.binding.LegoReportHomeBinding
import app.binding.StaffMainBinding
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectActivity
import me.obteno.io.architecture.data.source.LGRDataSource
import me.obteno.io.architecture.data.source.remote.LGRRemoteDataSource
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.architecture.leader.home.LeaderHomeFragment
import me.obteno.io.architecture.legoreport.main.LGRHomeFragment
import me.obteno.io.architecture.legoreport.main.LGRMyReportFragment
import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.staff.menu.StaffMenuFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.net.data.ReportResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Custom reports. The report screen (AppNavigator.openLegoReport -> LGRActivity, as the
 * menus and the main screen open it) shows the staff member's report group: its home tab lists
 * the group's reports newest first, and the writable templates are read (the switched-off one
 * left out). A report written from the "Daily store check" template (a text and a number block)
 * is sent the way the detail screen's upload sends it without files (LGRRemoteDataSource, the
 * answers built by LegoReportBlock.toResult; LegoReportDetailTest writes one on the screen); the
 * my-report tab then lists it with the user's other report, and the title search finds it by a
 * word of an answer. Then the rules: a required block left empty is refused with the block named
 * (F0201@id, which the detail screen marks), a required title missing with F0200, a number block
 * with words in it likewise; nothing is stored; another group's reports and templates are not
 * the staff member's. The staff member belongs to three groups, so the staff menu's custom-report
 * row opens the group picker first (LGRGroupSelectFragment): it shows the groups, marks the one
 * holding a report the staff member hasn't opened, keeps the stars and their order at the backend,
 * and a tapped group opens the report screen on that group, whose home title opens the picker for
 * its answer. The leader home's custom-report card
 * is new while the manager's groups hold a report the manager hasn't opened.
 */
@RunWith(RobolectricTestRunner::class)
class LegoReportTest {

    @Test
    fun aReportWrittenFromATemplateIsListedInMyReportsAndFoundByAWord() = StartChain().use { chain ->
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
    @Config(qualifiers = "w411dp-h1600dp")
    fun theStaffMenusRowOpensTheGroupPickerWhichStarsAndHandsOnAGroup() = StartChain().use { chain ->
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
        val staff = main.supportFragmentManager.fragments.filterIsInstance<StaffFragment>().single()
        (staff.viewDataBinding as StaffMainBinding).bottomNav.selectedItemId = R.id.staffMenu
        assertTrue(chain.waitFor { staff.childFragmentManager.fragments.any { it is StaffMenuFragment } })
        val menu = staff.childFragmentManager.fragments.filterIsInstance<StaffMenuFragment>().single()
        assertTrue("the row", chain.waitFor { MenuModel.LGR in menu.viewModel.chatFlow.value.menus })

        // The row opens the picker, which lists the staff member's groups.
        menu.handleMenuModelClick(MenuModel.LGR)
        val pick = generateSequence { chain.nextStarted(10_000) }.first { it.component?.className == CommunicationGroupSelectActivity::class.java.name }
        val picker = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java, pick).setup().get()
        val select = picker.supportFragmentManager.fragments.filterIsInstance<LGRGroupSelectFragment>().single()
        val groups = listOf("Store reports", "Delivery reports", "Stock reports")
        assertTrue("the groups shown", waitUntil { texts(picker).filter { it in groups } == groups })
        assertNull("no error", select.viewModel.third.value)
        // The store group holds a report by the manager that the staff member hasn't opened.
        val shown = select.viewModel.getListLiveData().value!!.filterIsInstance<LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel>()
        assertEquals(mapOf("Store reports" to true, "Delivery reports" to false, "Stock reports" to false), shown.associate { it.group.lgrgName to it.group.isNewContents })

        // Stars are kept for the staff member (a starred group shows in the favourites too), in
        // the order the order dialog hands back.
        tap(star(picker, "Stock reports"))
        assertTrue("starred", waitUntil { favorites(chain, "U0001") == listOf("LG04") && texts(picker).count { it == "Stock reports" } == 2 })
        tap(star(picker, "Delivery reports"))
        assertTrue("starred", waitUntil { favorites(chain, "U0001") == listOf("LG04", "LG03") })
        select.viewModel.editBookmarkOrder(listOf("Delivery reports", "Stock reports").map { name -> shown.first { it.group.lgrgName == name }.group })
        assertTrue("ordered", waitUntil { favorites(chain, "U0001") == listOf("LG03", "LG04") })

        // A tapped group opens the report screen on it.
        tap(row(picker, "Delivery reports"))
        val open = generateSequence { chain.nextStarted(10_000) }.first { it.component?.className == LGRActivity::class.java.name }
        assertEquals("LG03", (open.getSerializableExtra("EXTRA_KEY_GROUP_DATA") as LegoReportGroupData).LGRG_ID)
        val screen = Robolectric.buildActivity(LGRActivity::class.java, open).setup().get()
        val frame = ViewModelProvider(screen)[LGRViewModel::class.java]
        assertTrue("the group's templates", chain.waitFor { frame.getTemplates()?.map { it.TMPL_TITLE } == listOf("Delivery check") })

        // There the home's title opens the picker for its answer: the group picked is the one the home then lists.
        val home = screen.supportFragmentManager.fragments.filterIsInstance<LGRHomeFragment>().single()
        val homeView = home.viewDataBinding as LegoReportHomeBinding
        homeView.subToolbar.titleArea.performClick()
        val again = shadowOf(screen).nextStartedActivityForResult
        val switcher = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java, again.intent).setup().get()
        assertTrue(waitUntil { "Store reports" in texts(switcher) })
        tap(row(switcher, "Store reports"))
        shadowOf(screen).receiveResult(again.intent, shadowOf(switcher).resultCode, shadowOf(switcher).resultIntent)
        assertTrue("the group picked", chain.waitFor { rows(chain, homeView.listReports) == listOf("Seongsu store, Tuesday", "Broken freezer door", "Gangnam store, Monday") })
    }

    @Test
    fun theLeaderHomesReportCardIsNewUntilTheManagerOpensTheReport() = StartChain().use { chain ->
        val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
        val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
        // The store group holds the staff member's report, which the manager hasn't opened.
        assertTrue(reportCard(chain, main).isNew)
        assertTrue(IORestClient.isSuccess(IORestClient.api().rxLgrReportDetail(hashMapOf("REPORT_ID" to "LR9003")).blockingFirst()))
        assertFalse(reportCard(chain, Robolectric.buildActivity(MainActivity::class.java).setup().get()).isNew)
    }

    @Test
    fun aReportMissingARequiredAnswerIsRefused() = StartChain().use { chain ->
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

    /** The leader home's custom-report card, as the backend's answer made it. */
    private fun reportCard(chain: StartChain, main: MainActivity): FeatureUiModel.Default.LegoReport {
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LeaderHomeFragment>().single()
        assertTrue(chain.waitFor { home.viewModel.featureUiModelsLive.value != null })
        val card = home.viewModel.featureUiModelsLive.value!!.filterIsInstance<FeatureUiModel.Default.LegoReport>().single()
        assertTrue("answered", card.isSuccess)
        return card
    }

    /** The ids of the groups the backend holds starred by the user, in their order. */
    private fun favorites(chain: StartChain, userId: String): List<String> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) {
            (table.invoke(store, "lgrGroupFavorites") as List<JsonObject>).filter { it.get("USER_ID").asString == userId }
                .sortedBy { it.get("FAVORITES_IDX").asInt }.map { it.get("LGRG_ID").asString }
        }
    }

    /** The first tappable row showing the text on the picker's Compose screen. */
    private fun row(activity: Activity, text: String): SemanticsNode {
        var node: SemanticsNode? = nodes(activity).first { text in label(it) }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** The star of the group's row: the row's own tappable part. */
    private fun star(activity: Activity, group: String): SemanticsNode =
        all(row(activity, group)).drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Runs the main looper with its clock going on (Compose draws on frames) until [done] holds or 30 s pass. */
    private fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return done()
    }

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
