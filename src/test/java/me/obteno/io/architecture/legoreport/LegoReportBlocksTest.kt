package me.obteno.io.architecture.legoreport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegoReportBlockBinding7
import app.binding.LgrDetailBinding
import app.binding.LegoTemplateSelectBinding
import app.binding.LgrTemplateItemBindingImpl
import app.binding.ReportBlockBinding
import app.binding.ReportBlockBinding12
import app.binding.ReportBlockBinding3
import app.binding.ReportBlockBinding4
import app.binding.ReportBlockSubChoiceBinding
import app.binding.ReportSubChoiceBinding
import app.binding.LegoReportBlockBinding10
import app.binding.BaseLegoReportDetailBinding
import binding.LegoReportBlockBinding as FileListBinding
import app.binding.HeaderBinding
import app.binding.LegoReportDetailBinding6
import app.binding.SettingItemBinding
import app.binding.UserProfileItemBinding
import app.binding.LegoReportSubRowBinding2
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.ScannerActivity
import me.obteno.io.architecture.leave.reminder.staff.SignaturePadViewModel
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.SimpleBlockViewHolder2
import me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownDialogFragment
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.LegoReportGroupData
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
 * The report detail's block types other than text and number, each drawn by the first
 * commit's holder (the block list's adapter, listadapter.ScreenProviderHolder, picks it by block
 * type). Opened on the "Delivery reports" group as the main screen's deep link does
 * (AppNavigator.openLegoReportForResult with the group), the staff member writes from its "Delivery
 * check" template: a barcode block (BarcodeViewHolder), a single choice (ChoiceListViewHolder with
 * SubChoiceViewHolder), a multiple choice (GroupViewHolder with ChoiceItemViewHolder), a photo
 * (ImageAttachViewHolder), a date (DateViewHolder) and a signature (LGRDetailSignatureViewHolder).
 * Sent empty, the screen's check refuses the required barcode, single choice and signature and
 * marks their rows; the barcode scanned through ScannerActivity, a choice picked (a second pick
 * takes the first one's place), two items ticked and the user's saved signature loaded, the report
 * is stored with the scanned code, the picked choice, the ticked items and the signature.
 * A rows block (0102, NestedListViewHolder with a SubRowInputViewHolder a row) of the "Stock
 * reports" group's "Stock count" template, required with every row's number: sent empty or with
 * one row filled it is refused and marked; both rows filled, the report is stored with each row's
 * number. A block with no input (SimpleBlockViewHolder2) shows its title and contents.
 */
@RunWith(RobolectricTestRunner::class)
class LegoReportBlocksTest {

    @Test
    fun aReportOfBarcodeChoicePhotoDateAndSignatureBlocksIsRefusedEmptyAndStoredFilled() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

        AppNavigator.openLegoReportForResult(account, LegoReportGroupData().apply { LGRG_ID = "LG03"; LGRG_NAME = "Delivery reports" })
        val screen = Robolectric.buildActivity(LGRActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        chain.idle()
        val frame = ViewModelProvider(screen)[LGRViewModel::class.java]
        assertTrue("the templates", chain.waitFor { frame.getTemplates() != null })

        // The user's signature, saved as the signature pad saves it.
        val pad = ViewModelProvider(screen)[SignaturePadViewModel::class.java]
        pad.saveMySignature(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) })
        assertTrue("the signature saved", chain.waitFor { me.obteno.core.config.user.UserConfig.hasSignature })

        screen.binding.chevronView.performClick()
        chain.idle()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<LGRTemplateSelectDialogFragment>().single()
        val pickerList = (picker.viewDataBinding as LegoTemplateSelectBinding).templateList
        assertTrue("the picker's templates", chain.waitFor {
            templateRows(chain, pickerList).map { it.titleView.text.toString() } == listOf("Delivery check")
        })
        templateRows(chain, pickerList).first().root.performClick()
        chain.idle()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(LGRDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(LGRDetailActivity::class.java, started).setup().get()
        chain.idle()
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single()
        val binding = fragment.viewDataBinding as LgrDetailBinding

        // Each block type in its holder's row.
        assertTrue("the blocks", chain.waitFor { rows(chain, binding.recyclerView).size == 6 })
        var rows = rows(chain, binding.recyclerView)
        val barcode = rows[0] as LegoReportBlockBinding7
        val single = rows[1] as ReportBlockBinding3
        val multi = rows[2] as ReportBlockBinding12
        assertTrue(rows[3] is ReportBlockBinding)
        assertTrue(rows[4] is LegoReportBlockBinding10)
        val signature = rows[5] as databinding.ReportBlockBinding
        assertEquals("Parcel barcode *", barcode.headerBinding.bodyView.text.toString())
        assertEquals(listOf("Intact", "Damaged"), radios(chain, single.recyclerView).map { it.radioButton.text.toString() })
        assertEquals(listOf("Invoice", "Spare keys", "Manual"), boxes(chain, multi.recyclerView).map { it.mCheckBox.text.toString() })
        assertEquals(View.VISIBLE, signature.btnLoadSignature.visibility)
        assertEquals(View.GONE, signature.ivSignature.visibility)

        // Sent empty: the required barcode, choice and signature are marked; nothing is asked or sent.
        val before = reports(chain).size
        binding.titleText.performClick()
        chain.idle()
        rows = rows(chain, binding.recyclerView)
        val required = detail.getString(R.string.required_input)
        assertEquals(required, (rows[0] as LegoReportBlockBinding7).textView.text.toString())
        assertEquals(View.VISIBLE, (rows[0] as LegoReportBlockBinding7).textView.visibility)
        assertEquals(required, (rows[1] as ReportBlockBinding3).titleText.text.toString())
        assertEquals(View.GONE, (rows[2] as ReportBlockBinding12).titleView.visibility)
        assertEquals(required, (rows[5] as databinding.ReportBlockBinding).errorTextView.text.toString())
        assertFalse("nothing asked", ShadowDialog.getLatestDialog() is ConfirmDialog)
        assertEquals(before, reports(chain).size)

        // The barcode scanned: the scan icon starts ScannerActivity, whose code fills the field.
        shadowOf(detail.application).grantPermissions(Manifest.permission.CAMERA)
        (rows[0] as LegoReportBlockBinding7).iconView.performClick()
        val scan = shadowOf(detail).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component?.className)
        shadowOf(detail).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "8801234567890"))
        chain.idle()
        assertEquals("8801234567890", (rows[0] as LegoReportBlockBinding7).inputField.text.toString())
        assertEquals(View.GONE, (rows[0] as LegoReportBlockBinding7).textView.visibility)

        // A choice picked, then another in its place; two items ticked.
        radios(chain, (rows[1] as ReportBlockBinding3).recyclerView)[0].radioButton.performClick()
        assertEquals(View.GONE, (rows[1] as ReportBlockBinding3).titleText.visibility)
        radios(chain, (rows[1] as ReportBlockBinding3).recyclerView)[1].radioButton.performClick()
        chain.idle()
        assertEquals(listOf(false, true), radios(chain, (rows[1] as ReportBlockBinding3).recyclerView).map { it.radioButton.isChecked })
        boxes(chain, (rows[2] as ReportBlockBinding12).recyclerView)[0].mCheckBox.performClick()
        boxes(chain, (rows[2] as ReportBlockBinding12).recyclerView)[2].mCheckBox.performClick()

        // The saved signature loaded into the signature block.
        (rows[5] as databinding.ReportBlockBinding).btnLoadSignature.performClick()
        assertTrue("the signature loaded", chain.waitFor {
            (rows(chain, binding.recyclerView)[5] as databinding.ReportBlockBinding).ivSignature.visibility == View.VISIBLE
        })
        rows = rows(chain, binding.recyclerView)
        assertEquals(View.GONE, (rows[5] as databinding.ReportBlockBinding).btnLoadSignature.visibility)
        assertEquals(View.VISIBLE, (rows[5] as databinding.ReportBlockBinding).btnDeleteSignature.visibility)

        // Sent: asked, and stored with each block's answer.
        binding.titleText.performClick()
        chain.idle()
        val ask = ShadowDialog.getLatestDialog() as ConfirmDialog
        ask.confirmButton.performClick()
        assertTrue("stored", chain.waitFor { reports(chain).size == before + 1 })
        val stored = reports(chain).last()
        assertEquals("LT05", stored.get("TMPL_ID").asString)
        val answers = stored.getAsJsonArray("ANSWERS").associate { it.asJsonObject.get("CPNT_ID").asString to it.asJsonObject }
        assertEquals("8801234567890", answers.getValue("LC051").get("VALUE").asString)
        assertEquals("CH522", answers.getValue("LC052").get("CHOICE_ID").asString)
        assertEquals(listOf("CH531", "CH533"), answers.getValue("LC053").getAsJsonArray("CHOICE_LIST").map { it.asString })
        assertTrue(answers.getValue("LC056").get("VALUE").asString.startsWith("data:image/png;base64,"))
    }

    @Test
    fun aRequiredRowsBlockIsRefusedEmptyAndStoredWithEachRowsNumber() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

        val detail = stockCountDetail(chain, account)
        val binding = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single().viewDataBinding as LgrDetailBinding

        // The rows block: its heading and one input a row.
        assertTrue("the rows block", chain.waitFor { rows(chain, binding.recyclerView).firstOrNull() is LegoReportDetailBinding6 })
        val block = rows(chain, binding.recyclerView).first() as LegoReportDetailBinding6
        assertEquals("Boxes per shelf *", block.header.bodyView.text.toString())
        assertTrue("the rows", chain.waitFor { subRows(chain, block.recyclerView).size == 2 })
        assertEquals(listOf("Drinks shelf", "Snacks shelf"), subRows(chain, block.recyclerView).map { it.labelView.text.toString() })

        // Sent empty, then with one row only: refused and marked, nothing asked or sent.
        val before = reports(chain).size
        val required = detail.getString(R.string.required_input)
        binding.titleText.performClick()
        chain.idle()
        assertEquals(required, block.textView.text.toString())
        assertEquals(View.VISIBLE, block.textView.visibility)
        subRows(chain, block.recyclerView)[0].inputView.setText("12")
        binding.titleText.performClick()
        chain.idle()
        assertEquals(View.VISIBLE, (rows(chain, binding.recyclerView).first() as LegoReportDetailBinding6).textView.visibility)
        assertFalse("nothing asked", ShadowDialog.getLatestDialog() is ConfirmDialog)
        assertEquals(before, reports(chain).size)

        // Both rows counted: asked, and stored with each row's number.
        val filled = rows(chain, binding.recyclerView).first() as LegoReportDetailBinding6
        subRows(chain, filled.recyclerView)[1].inputView.setText("7")
        binding.titleText.performClick()
        chain.idle()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
        assertTrue("stored", chain.waitFor { reports(chain).size == before + 1 })
        val stored = reports(chain).last()
        assertEquals("LT06", stored.get("TMPL_ID").asString)
        val values = stored.getAsJsonArray("ANSWERS").single { it.asJsonObject.get("CPNT_ID").asString == "LC061" }
            .asJsonObject.getAsJsonArray("VALUE_LIST").associate { it.asJsonObject.get("ROW_ID").asString to it.asJsonObject.get("VALUE").asString }
        assertEquals(mapOf("RW611" to "12", "RW612" to "7"), values)
    }

    @Test
    fun aStaffPickerBlockTakesTheMemberPickedInItsDialog() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        val detail = stockCountDetail(chain, account)
        val binding = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single().viewDataBinding as LgrDetailBinding

        // The staff picker block: its heading and the placeholder row that opens the picker.
        assertTrue("the picker block", chain.waitFor { rows(chain, binding.recyclerView).getOrNull(1) is BaseLegoReportDetailBinding })
        val block = rows(chain, binding.recyclerView)[1] as BaseLegoReportDetailBinding
        assertEquals("Counted with", block.headerView.bodyView.text.toString())
        val placeholder = children(chain, block.recyclerView).filterIsInstance<HeaderBinding>().single()
        placeholder.rootLayout.performClick()
        chain.idle()
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<LGRDropDownDialogFragment>().single()
        val pickerBinding = picker.viewDataBinding
        assertTrue("the members", chain.waitFor { names(chain, pickerBinding.list).containsAll(listOf("Staff Kim", "Manager Lee")) })

        // Searched by a word of a name: only that member; picked, the dialog closes.
        pickerBinding.searchInput.setText("lee")
        pickerBinding.clearButton.performClick()
        assertTrue("the search", chain.waitFor {
            names(chain, pickerBinding.list).let { found -> "Manager Lee" in found && "Staff Kim" !in found && found.all { it.contains("lee", true) } }
        })
        children(chain, pickerBinding.list).filterIsInstance<SettingItemBinding>().first { it.labelView.text.toString() == "Manager Lee" }.root.performClick()
        chain.idle()
        assertTrue("closed", chain.waitFor { fragment.childFragmentManager.fragments.none { it is LGRDropDownDialogFragment } })
        val picked = (rows(chain, binding.recyclerView)[1] as BaseLegoReportDetailBinding).recyclerView
        assertEquals(listOf("Manager Lee"), children(chain, picked).filterIsInstance<UserProfileItemBinding>().map { it.nameView.text.toString() })

        // With the rows counted the report is stored with the picked member.
        val before = reports(chain).size
        val rowsBlock = rows(chain, binding.recyclerView).first() as LegoReportDetailBinding6
        subRows(chain, rowsBlock.recyclerView)[0].inputView.setText("3")
        subRows(chain, rowsBlock.recyclerView)[1].inputView.setText("4")
        binding.titleText.performClick()
        chain.idle()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
        assertTrue("stored", chain.waitFor { reports(chain).size == before + 1 })
        val stored = reports(chain).last()
        val answer = stored.getAsJsonArray("ANSWERS").single { it.asJsonObject.get("CPNT_ID").asString == "LC062" }.asJsonObject
        assertEquals(listOf("U0002"), answer.getAsJsonArray("USER_LIST").map { it.asString })

        // Read (mode 0): the rows' numbers, the picked member, and the file block's read-only row.
        AppNavigator.openLegoReportDetailForResult(detail, 0, LegoReport(stored.get("REPORT_ID").asString).apply {
            LGRG_ID = "LG04"; TMPL_ID = "LT06"
        })
        val readScreen = Robolectric.buildActivity(LGRDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        chain.idle()
        val readBinding = readScreen.supportFragmentManager.fragments.filterIsInstance<LGRDetailFragment>().single().viewDataBinding as LgrDetailBinding
        assertTrue("the read blocks", chain.waitFor { rows(chain, readBinding.recyclerView).size == 3 })
        val read = rows(chain, readBinding.recyclerView)
        assertEquals(listOf("3", "4"), subRows(chain, (read[0] as LegoReportDetailBinding6).recyclerView).map { it.inputView.text.toString() })
        assertEquals(listOf("Manager Lee"), children(chain, (read[1] as BaseLegoReportDetailBinding).recyclerView)
            .filterIsInstance<UserProfileItemBinding>().map { it.nameView.text.toString() })
        assertTrue(read[2] is FileListBinding)
    }

    @Test
    fun aSimpleBlockRowShowsTheBlocksTitleAndContents() = StartChain().use {
        val context = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // SimpleBlockViewHolder2's row (ReportBlockBinding4), which could not be cast from item_report_block's binding.
        val holder = SimpleBlockViewHolder2.create(FrameLayout(context))
        holder.bind(LegoReportBlock().apply { CPNT_TITLE = "Store notes"; CPNT_CONTENTS = "Write what you saw" })
        val row = DataBindingUtil.getBinding<ReportBlockBinding4>(holder.itemView)!!
        assertEquals("Store notes", row.valueView.text.toString())
        assertEquals("Write what you saw", row.titleView.text.toString())
    }

    /** The "Stock count" report's detail screen, written from the "Stock reports" group's template picker. */
    private fun stockCountDetail(chain: StartChain, account: AccountActivity): LGRDetailActivity {
        AppNavigator.openLegoReportForResult(account, LegoReportGroupData().apply { LGRG_ID = "LG04"; LGRG_NAME = "Stock reports" })
        val screen = Robolectric.buildActivity(LGRActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        chain.idle()
        val frame = ViewModelProvider(screen)[LGRViewModel::class.java]
        assertTrue("the templates", chain.waitFor { frame.getTemplates() != null })
        screen.binding.chevronView.performClick()
        chain.idle()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<LGRTemplateSelectDialogFragment>().single()
        val pickerList = (picker.viewDataBinding as LegoTemplateSelectBinding).templateList
        assertTrue("the picker's templates", chain.waitFor {
            templateRows(chain, pickerList).map { it.titleView.text.toString() } == listOf("Stock count")
        })
        templateRows(chain, pickerList).first().root.performClick()
        chain.idle()
        val detail = Robolectric.buildActivity(LGRDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        chain.idle()
        return detail
    }

    /** The names a picker's list shows. */
    private fun names(chain: StartChain, recycler: RecyclerView): List<String> =
        children(chain, recycler).filterIsInstance<SettingItemBinding>().map { it.labelView.text.toString() }

    private fun children(chain: StartChain, recycler: RecyclerView): List<ViewDataBinding?> {
        chain.idle()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 6000)
        return (0 until recycler.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) }
    }

    /** The detail screen's block rows, in order. */
    private fun rows(chain: StartChain, recycler: RecyclerView): List<ViewDataBinding> = children(chain, recycler).filterNotNull()

    /** A rows block's rows. */
    private fun subRows(chain: StartChain, recycler: RecyclerView): List<LegoReportSubRowBinding2> =
        children(chain, recycler).filterIsInstance<LegoReportSubRowBinding2>()

    /** A single-choice block's choices. */
    private fun radios(chain: StartChain, recycler: RecyclerView): List<ReportBlockSubChoiceBinding> =
        children(chain, recycler).filterIsInstance<ReportBlockSubChoiceBinding>()

    /** A multiple-choice block's choices. */
    private fun boxes(chain: StartChain, recycler: RecyclerView): List<ReportSubChoiceBinding> =
        children(chain, recycler).filterIsInstance<ReportSubChoiceBinding>()

    /** The template rows the picker's list shows. */
    private fun templateRows(chain: StartChain, recycler: RecyclerView): List<LgrTemplateItemBindingImpl> =
        children(chain, recycler).filterIsInstance<LgrTemplateItemBindingImpl>()

    private fun reports(chain: StartChain): List<JsonObject> {
        val store = chain.server.store()
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return synchronized(store) { (table.invoke(store, "lgrReports") as List<JsonObject>).toList() }
    }
}
