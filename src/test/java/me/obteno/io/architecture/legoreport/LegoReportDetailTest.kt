package me.obteno.io.architecture.legoreport

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegoTemplateSelectBinding
import app.binding.LgrDetailBinding
import app.binding.LgrTemplateItemBindingImpl
import app.binding.ReportBlockBinding8
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.common.fragment.data.MemberInfo
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectDialogFragment
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The custom report's detail screen (LGRDetailActivity over LGRDetailFragment). From the
 * report screen (AppNavigator.openLegoReport -> LGRActivity), the staff member taps the write
 * button and picks the "Daily store check" template in the template picker
 * (LGRTemplateSelectDialogFragment); the write screen opens (mode 1) and loads the
 * template's blocks, a text and a number block, as rows. Sent without the template's required
 * title and with the number left empty, the screen's own check (LGRDetailViewModel.validateReport)
 * refuses it: the title panel and the number block's row show the required-input message and
 * nothing is asked or sent. With both typed, the submit button asks, and the confirmed report is
 * stored with its title and answers, listed first in the my-report tab and found by a word of an
 * answer. Its row there opens it for reading (mode 0): the title stands in the banner in place of
 * the title field, and the answers as text in place of the fields. A report's status is changed
 * from the detail screen's tag row to another of its template's statuses.
 */
@RunWith(RobolectricTestRunner::class)
class LegoReportDetailTest {

    @Test
    fun aReportWrittenOnTheDetailScreenIsListedAndFoundAndAnEmptyRequiredBlockIsRefused() = StartChain().use { chain ->
        val screen = reportScreen(chain)
        val frame = ViewModelProvider(screen)[LGRViewModel::class.java]
        assertTrue("the templates", chain.waitFor { frame.getTemplates() != null })

        // The write button: the template picker lists the template of the staff member's last
        // report of the group first, then the group's templates; one of these is picked.
        screen.binding.chevronView.performClick()
        chain.idle()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<LGRTemplateSelectDialogFragment>().single()
        val pickerList = (picker.viewDataBinding as LegoTemplateSelectBinding).templateList
        assertTrue("the picker's templates", chain.waitFor {
            templateRows(chain, pickerList).map { it.titleView.text.toString() } == listOf("Daily store check", "Daily store check", "Incident note")
        })
        assertEquals(listOf(true, false, false), templateRows(chain, pickerList).map { it.template?.isRecentUseItem })
        templateRows(chain, pickerList)[1].root.performClick()
        chain.idle()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(LGRDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(LGRDetailActivity::class.java, started).setup().get()
        chain.idle()
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single()
        val binding = fragment.viewDataBinding as LgrDetailBinding

        // The template's two blocks as rows, under the template's title.
        assertTrue("the blocks", chain.waitFor { blocks(chain, binding.recyclerView).size == 2 })
        assertEquals("Daily store check", binding.actionText.text.toString())
        var rows = blocks(chain, binding.recyclerView)
        assertEquals(listOf("Shelf condition *", "Visitors *"), rows.map { it.includedBinding.bodyView.text.toString() })

        // The template's required title and the number left empty: refused by the screen's check,
        // the title field and the number's row marked; nothing asked, nothing sent.
        rows[0].editText.setText("Floor mopped twice")
        val before = reports(chain).size
        binding.titleText.performClick()
        chain.idle()
        rows = blocks(chain, binding.recyclerView)
        val required = detail.getString(R.string.required_input)
        assertEquals(required, binding.summaryText.text.toString())
        assertEquals(View.VISIBLE, binding.summaryText.visibility)
        assertEquals(View.VISIBLE, rows[1].titleView.visibility)
        assertEquals(required, rows[1].titleView.text.toString())
        assertEquals(View.GONE, rows[0].titleView.visibility)
        assertFalse("nothing asked", ShadowDialog.getLatestDialog() is ConfirmDialog)
        assertEquals(before, reports(chain).size)

        // The title and the number typed: their marks go, the screen asks, and the report is sent.
        binding.searchEdit.setText("Seongsu store, Wednesday")
        chain.idle()
        assertEquals(View.GONE, binding.summaryText.visibility)
        rows[1].editText.setText("96")
        assertEquals(View.GONE, rows[1].titleView.visibility)
        binding.titleText.performClick()
        chain.idle()
        val ask = ShadowDialog.getLatestDialog() as ConfirmDialog
        ask.confirmButton.performClick()
        assertTrue("stored", chain.waitFor { reports(chain).any { it.get("REPORT_TITLE").asString == "Seongsu store, Wednesday" } })
        val stored = reports(chain).single { it.get("REPORT_TITLE").asString == "Seongsu store, Wednesday" }
        assertEquals("U0001", stored.get("WRITER_ID").asString)
        assertEquals("LT01", stored.get("TMPL_ID").asString)
        assertEquals(
            mapOf("LC011" to "Floor mopped twice", "LC012" to "96"),
            stored.getAsJsonArray("ANSWERS").associate { it.asJsonObject.get("CPNT_ID").asString to it.asJsonObject.get("VALUE").asString })

        // Listed first in my reports; found by a word of its answer.
        screen.binding.arrowView.performClick()
        chain.idle()
        val mine = screen.supportFragmentManager.fragments.filterIsInstance<me.obteno.io.architecture.legoreport.main.LGRMyReportFragment>().single()
        val myList = (mine.viewDataBinding as app.binding.LegoReportBinding4).reportList
        assertTrue("my reports", chain.waitFor { titles(chain, myList) == listOf("Seongsu store, Wednesday", "Seongsu store, Tuesday") })
        assertEquals(listOf("Seongsu store, Wednesday"), search("LG01", "mopped"))

        // Read from the my-report row: the detail screen in mode 0 shows the answers as text.
        (reportRows(chain, myList).first() as app.binding.ReportDetailBinding2).mboundView0.performClick()
        chain.idle()
        val reading = shadowOf(screen).nextStartedActivity
        assertEquals(LGRDetailActivity::class.java.name, reading?.component?.className)
        assertEquals(0, reading.getIntExtra("EXTRA_KEY_MODE", -1))
        val readScreen = Robolectric.buildActivity(LGRDetailActivity::class.java, reading).setup().get()
        chain.idle()
        val readBinding = readScreen.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single().viewDataBinding as LgrDetailBinding
        assertTrue("the answers", chain.waitFor { blocks(chain, readBinding.recyclerView).size == 2 })
        val read = blocks(chain, readBinding.recyclerView)
        assertEquals(listOf("Floor mopped twice", "96"), read.map { it.countView.text.toString() })
        assertEquals(listOf(View.GONE, View.GONE), read.map { it.editText.visibility })
        val readDetail = readBinding as app.binding.LegoReportDetailBinding3
        assertEquals("Seongsu store, Wednesday", readDetail.textBannerMessage.text.toString())
        assertEquals(View.VISIBLE, readDetail.layoutBanner.visibility)
        assertEquals(View.GONE, readBinding.rootLayout.visibility)
    }

    /**
     * The staff member's own report (seed LR9003), opened for reading from the my-report tab: the
     * toolbar's share button gets a link to it from the backend and shares it with the report's
     * names; its comment count opens the comment screen on the report (CommentActivity, type LGR),
     * where a comment is written, and the count the screen hands back shows on the report. The
     * more menu's edit turns the screen to edit mode; a changed answer is saved in the report. The
     * more menu's delete, confirmed, removes the report (and its comment) from the backend.
     */
    @Test
    fun aReportIsSharedCommentedEditedAndDeleted() = StartChain().use { chain ->
        val screen = reportScreen(chain)
        var read = openReport(chain, screen, "Seongsu store, Tuesday")
        var readBinding = read.second

        // Shared: the link the backend keeps for the report, with the template's and report's names.
        readBinding.toolbar.leftBtn.performClick()
        val chooser = generateSequence { chain.nextStarted(30_000) }.first { it.action == android.content.Intent.ACTION_CHOOSER }
        val shared = (chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT))!!.getStringExtra(android.content.Intent.EXTRA_TEXT)
        val link = rows(chain, "lgrShareLinks").single()
        assertEquals("LR9003", link.get("REPORT_ID").asString)
        assertTrue(shared, shared!!.startsWith("[" + read.first.getString(R.string.checklist) + "] Daily store check - Seongsu store, Tuesday\n- http"))
        assertTrue(shared, shared.contains("/share/lgr/" + link.get("LINK_ID").asString + "?target=lgr;content&id=LG01&contentId=LR9003"))

        // Commented: the count opens the report's comments; the written comment is counted on return.
        readBinding.subtitleText.performClick()
        chain.idle()
        val commentsIntent = shadowOf(read.first).nextStartedActivity
        assertEquals(me.obteno.io.ui.comment.CommentActivity::class.java.name, commentsIntent.component?.className)
        assertEquals("LR9003", commentsIntent.getStringExtra("EXTRA_KEY_ID"))
        val commentScreen = Robolectric.buildActivity(me.obteno.io.ui.comment.CommentActivity::class.java, commentsIntent).setup().get()
        val comments = ViewModelProvider(commentScreen)[me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel::class.java]
        chain.idle()
        comments.changeInput(androidx.compose.ui.text.input.TextFieldValue("Price tags checked", androidx.compose.ui.text.TextRange(18)))
        comments.addComment()
        assertTrue("stored", chain.waitFor { rows(chain, "comments").any { it.get("CONTENTS_TYPE").asString == "LGR" && it.get("CONTENTS_ID").asString == "LR9003" } })
        assertTrue("counted", chain.waitFor { chain.idle(); comments.totalElements.value == 1 })
        commentScreen.onBackPressedDispatcher.onBackPressed()
        chain.idle()
        assertTrue(commentScreen.isFinishing)
        shadowOf(read.first).receiveResult(commentsIntent, shadowOf(commentScreen).resultCode, shadowOf(commentScreen).resultIntent)
        chain.idle()
        assertEquals("1", readBinding.subtitleText.text.toString())

        // Edited: the more menu's edit item, an answer changed, saved in the report.
        readBinding.toolbar.rightBtn.performClick()
        chain.idle()
        val menu = ShadowDialog.getLatestDialog() as app.ui.dialog.SelectionDialog
        menuItem(menu, read.first.getString(R.string.menu_edit)).performClick()
        chain.idle()
        val edit = blocks(chain, readBinding.recyclerView)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), edit.map { it.editText.visibility })
        edit[0].editText.setText("Two shelves refilled")
        readBinding.titleText.performClick()
        chain.idle()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
        assertTrue("saved", chain.waitFor {
            rows(chain, "lgrReports").single { it.get("REPORT_ID").asString == "LR9003" }.getAsJsonArray("ANSWERS")
                .any { it.asJsonObject.get("VALUE").asString == "Two shelves refilled" }
        })
        val saved = rows(chain, "lgrReports").single { it.get("REPORT_ID").asString == "LR9003" }
        assertEquals("Seongsu store, Tuesday", saved.get("REPORT_TITLE").asString)
        assertEquals("85", saved.getAsJsonArray("ANSWERS").single { it.asJsonObject.get("CPNT_ID").asString == "LC012" }.asJsonObject.get("VALUE").asString)

        // Deleted, opened again: the more menu's delete, confirmed; the report and its comment go.
        read = openReport(chain, screen, "Seongsu store, Tuesday")
        readBinding = read.second
        readBinding.toolbar.rightBtn.performClick()
        chain.idle()
        menuItem(ShadowDialog.getLatestDialog() as app.ui.dialog.SelectionDialog, read.first.getString(R.string.menu_delete)).performClick()
        chain.idle()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
        assertTrue("deleted", chain.waitFor { rows(chain, "lgrReports").none { it.get("REPORT_ID").asString == "LR9003" } })
        assertTrue(rows(chain, "comments").none { it.get("CONTENTS_ID").asString == "LR9003" })
    }

    /**
     * The manager's report (seed LR9001, shared with two members outside its group), opened from the
     * my-report tab and then by its link: the toolbar's share button gets the link, and the link tapped (its page sends it on to the
     * app's link entry, which hands it to the main screen) opens the report to read; a link naming the report under
     * another group opens nothing. The more menu's share lists the two members; one more is shared
     * the report through the add button's user picker, and one is taken off after the question: the
     * backend keeps both changes and the list shows them.
     */
    @Test
    fun theManagerOpensAReportByItsLinkAndChangesWhoItIsSharedWith() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
        AppNavigator.openLegoReport(account)
        val screen = Robolectric.buildActivity(LGRActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        chain.idle()
        val (detail, binding) = openReport(chain, screen, "Gangnam store, Monday")
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single()

        binding.toolbar.leftBtn.performClick()
        val chooser = generateSequence { chain.nextStarted(30_000) }.first { it.action == Intent.ACTION_CHOOSER }
        val link = Uri.parse(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n- "))
        chain.tapLink(link)
        val opened = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == LGRDetailActivity::class.java.name }
        assertEquals(0, opened.getIntExtra("EXTRA_KEY_MODE", -1))
        assertEquals("LR9001", (opened.getSerializableExtra("EXTRA_KEY_DATA") as LegoReport).REPORT_ID)
        val elsewhere = Uri.parse(link.toString().replace("id=LG01", "id=LG02"))
        chain.tapLink(elsewhere)
        assertEquals(null, generateSequence { chain.nextStarted(3_000) }.firstOrNull { it.component?.className == LGRDetailActivity::class.java.name })

        // The more menu's share: the two members it is shared with.
        val openShares = {
            binding.toolbar.rightBtn.performClick()
            chain.idle()
            menuItem(ShadowDialog.getLatestDialog() as app.ui.dialog.SelectionDialog, detail.getString(R.string.menu_share)).performClick()
            lateinit var share: ShareDialogFragment
            assertTrue(chain.waitFor { fragment.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull { it.isAdded }?.also { share = it } != null })
            share
        }
        val share = openShares()
        val names = { share.viewModel.data.value.orEmpty().map { (it as MemberInfo).userName } }
        val shares = { rows(chain, "lgrReports").single { it.get("REPORT_ID").asString == "LR9001" }.getAsJsonArray("SHARES").map { it.asString } }
        assertTrue(chain.waitFor { names() == listOf("Leader Park", "Porter Yoon") })

        // The add button's user picker: the member ticked and confirmed is shared the report.
        (share.viewDataBinding as app.binding.ShareFragmentBinding).addButton.performClick()
        assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        menuItem(ShadowDialog.getLatestDialog() as app.ui.dialog.SelectionDialog, detail.getString(R.string.shareUser)).performClick()
        val picker = { share.childFragmentManager.fragments.filterIsInstance<me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment>().firstOrNull() }
        val page = { picker()?.childFragmentManager?.fragments?.filterIsInstance<me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserFragment>()?.firstOrNull() }
        assertTrue("the user picker", chain.waitFor { page()?.view != null })
        val pickRows = {
            val list = (page()!!.viewDataBinding as app.binding.SearchRealTimeUserBinding).resultList
            laidOut(chain, list).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? app.binding.UserItemBinding3 }
        }
        assertTrue(chain.waitFor { pickRows().any { it.user?.Name == "Clerk Choi" } })
        pickRows().single { it.user?.Name == "Clerk Choi" }.root.performClick()
        chain.idle()
        (picker()!!.viewDataBinding as app.binding.SearchFilterBinding).textLeft.performClick()
        assertTrue(chain.waitFor { shares() == listOf("U0023", "U0033", "U0031") })
        assertTrue(chain.waitFor { names() == listOf("Leader Park", "Porter Yoon", "Clerk Choi") })

        // A row's remove button asks, and the member is taken off.
        laidOut(chain, (share.viewDataBinding as app.binding.ShareFragmentBinding).itemList)
            .first { it.findViewById<TextView>(R.id.shareMemberName)?.text?.toString() == "Leader Park" }
            .findViewById<View>(R.id.shareMemberDelete).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
        assertTrue(chain.waitFor { shares() == listOf("U0033", "U0031") })
        assertTrue(chain.waitFor { names() == listOf("Porter Yoon", "Clerk Choi") })
    }

    /**
     * The manager's incident note (seed LR9002), whose home row shows its status "Reported", opened
     * from that row by the staff member: the tag row opens the template's statuses
     * (LabelSelectDialogFragment), and the one picked and confirmed is kept by the backend and shown
     * on the screen. A status that is not one of the template's is refused.
     */
    @Test
    fun aReportsStatusIsChangedFromItsTagRow() = StartChain().use { chain ->
        val screen = reportScreen(chain)
        val (detail, binding) = openReport(chain, screen, "Broken freezer door", mine = false) { statusName(it.tagsLayout) == "Reported" }
        val tags = (binding as app.binding.LegoReportDetailBinding3).tagFlexbox
        assertEquals("Reported", statusName(tags))

        tags.performClick()
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single()
        lateinit var dialog: LabelSelectDialogFragment
        assertTrue("the statuses", chain.waitFor { fragment.childFragmentManager.fragments.filterIsInstance<LabelSelectDialogFragment>().firstOrNull()?.also { dialog = it } != null })
        val labels = (dialog.viewDataBinding as app.binding.LabelSelectBinding).recyclerView
        assertEquals(listOf("Reported", "In repair", "Fixed"), (labels.adapter as adapters.LabelAdapter).currentList.map { it.labelName })
        val fixed = laidOut(chain, labels).map { DataBindingUtil.getBinding<ViewDataBinding>(it) as app.binding.LabelBinding }
            .single { it.titleText.text.toString() == "Fixed" }
        fixed.root.performClick()
        dialog.requireView().findViewById<View>(R.id.confirmButton).performClick()
        val status = { rows(chain, "lgrReports").single { it.get("REPORT_ID").asString == "LR9002" }.get("STATUS_ID")?.asString }
        assertTrue("stored", chain.waitFor { status() == "ST023" })
        assertTrue("shown", chain.waitFor { statusName(tags) == "Fixed" })

        val refused = IORestClient.api().rxLgrReportStatusUpdate(mapOf("REPORT_ID" to "LR9002", "STATUS_ID" to "ST011")).blockingFirst()
        assertFalse(IORestClient.isSuccess(refused))
        assertEquals("ST023", status())
    }

    /**
     * The report screen opened for a group handed over by its id alone (an empty name, which the
     * screen looks up among the saved groups) by the second company's barista, who belongs to no
     * report group, so none are saved: the screen opens, the name left empty.
     */
    @Test
    fun theReportScreenOpensForAGroupWithoutANameWhenNoGroupsAreSaved() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@maplecoffee.example", "maple-pass-1"))
        assertEquals(null, Account.getLegoReportGroups())
        AppNavigator.openLegoReportForResult(account, LegoReportGroupData().apply { LGRG_ID = "LG01"; LGRG_NAME = "" })
        val screen = Robolectric.buildActivity(LGRActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)
    }

    /** The name of the status label a tag row shows. */
    private fun statusName(tags: android.view.ViewGroup): String? =
        (0 until tags.childCount).map { tags.getChildAt(it) }.filterIsInstance<me.obteno.io.architecture.common.view.LabelView>().firstOrNull()?.nameView?.text?.toString()

    /** The report screen (LGRActivity) as AppNavigator.openLegoReport opens it for the signed-in staff member. */
    private fun reportScreen(chain: StartChain): LGRActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        AppNavigator.openLegoReport(account)
        val screen = Robolectric.buildActivity(LGRActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        chain.idle()
        return screen
    }

    /** The views [list] lays out, laid out tall enough for every row. */
    private fun laidOut(chain: StartChain, list: RecyclerView): List<View> {
        chain.idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row of that title (one that passes [shown]) of the my-report tab, or of home, opened for reading (mode 0). */
    private fun openReport(
        chain: StartChain, screen: LGRActivity, title: String, mine: Boolean = true, shown: (app.binding.LegoReportBinding) -> Boolean = { true }
    ): Pair<LGRDetailActivity, LgrDetailBinding> {
        val list = if (mine) {
            screen.binding.arrowView.performClick()
            chain.idle()
            val tab = screen.supportFragmentManager.fragments.filterIsInstance<me.obteno.io.architecture.legoreport.main.LGRMyReportFragment>().single()
            (tab.viewDataBinding as app.binding.LegoReportBinding4).reportList
        } else {
            val home = screen.supportFragmentManager.fragments.filterIsInstance<me.obteno.io.architecture.legoreport.main.LGRHomeFragment>().single()
            (home.viewDataBinding as app.binding.LegoReportHomeBinding).listReports
        }
        val row = { reportRows(chain, list).firstOrNull { it.footerText?.text?.toString() == title && shown(it) } }
        assertTrue("the report's row", chain.waitFor { row() != null })
        (row() as app.binding.ReportDetailBinding2).mboundView0.performClick()
        chain.idle()
        val reading = shadowOf(screen).nextStartedActivity
        val detail = Robolectric.buildActivity(LGRDetailActivity::class.java, reading).setup().get()
        chain.idle()
        val binding = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single().viewDataBinding as LgrDetailBinding
        assertTrue("the answers", chain.waitFor { blocks(chain, binding.recyclerView).isNotEmpty() })
        return detail to binding
    }

    /** The selection dialog's row that shows the text. */
    private fun menuItem(menu: app.ui.dialog.SelectionDialog, text: String): View =
        (0 until menu.listContainer.childCount).map { menu.listContainer.getChildAt(it) }
            .single { row -> texts(row).contains(text) }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The block rows the detail screen's list shows. */
    private fun blocks(chain: StartChain, recycler: RecyclerView): List<ReportBlockBinding8> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? ReportBlockBinding8
        }
    }

    /** The template rows the picker's list shows. */
    private fun templateRows(chain: StartChain, recycler: RecyclerView): List<LgrTemplateItemBindingImpl> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? LgrTemplateItemBindingImpl
        }
    }

    /** A report list's rows. */
    private fun reportRows(chain: StartChain, recycler: RecyclerView): List<app.binding.LegoReportBinding> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? app.binding.LegoReportBinding
        }
    }

    /** The report titles a report list's rows show. */
    private fun titles(chain: StartChain, recycler: RecyclerView): List<String> =
        reportRows(chain, recycler).mapNotNull { it.footerText?.text?.toString() }

    /** The search tab's title search (LGRPageKeyedDataSource type 1) through the app's report list call. */
    private fun search(groupId: String, word: String): List<String>? {
        val params = hashMapOf("PAGE" to "0", "LGRG_ID" to groupId, "SEARCH_TYPE" to "1", "SEARCH_NAME" to word)
        val answer = IORestClient.api().rxLgrReportList(params).blockingFirst()
        return if (IORestClient.isSuccess(answer)) answer.body.LIST.map { it.REPORT_TITLE } else null
    }

    private fun reports(chain: StartChain): List<JsonObject> = rows(chain, "lgrReports")

    private fun rows(chain: StartChain, name: String): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, name) as List<JsonObject>).toList() }
    }
}
