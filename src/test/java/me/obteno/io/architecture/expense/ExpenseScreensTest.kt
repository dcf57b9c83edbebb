package me.obteno.io.architecture.expense

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpenseAddBinding3
import app.binding.ExpenseHistoryBinding
import app.binding.ExpenseInputBinding
import app.binding.ExpenseMainBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.text.AppUtils
import app.ui.dialog.ConfirmDialog
import com.google.gson.JsonObject
import me.obteno.io.util.FuncSet
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.fragment.SelectCategoryDialogFragment
import me.obteno.io.architecture.common.fragment.SelectCategoryViewModel
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.expense.add.ExpenseAddActivity
import me.obteno.io.architecture.expense.add.ExpenseDuplicatedDialogFragment
import me.obteno.io.architecture.expense.add.ExpenseInputFragment
import me.obteno.io.architecture.expense.add.ExpenseSelectFragment
import me.obteno.io.architecture.expense.add.ReceiptType
import me.obteno.io.architecture.expense.main.ExpenseHistoryFragment
import me.obteno.io.architecture.expense.main.ExpenseMainFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Expenses, on the screens: from the expense entry (AppNavigator.openExpense) the staff
 * member adds an expense (ExpenseAddActivity: a receipt picked on the select screen, then amount,
 * category, invoice number and provider on the input screen); it is listed in the month's history
 * with the month's total; a second one with the same amount, date and invoice number gets the
 * duplicate warning; its row in the history opens the detail, where it is cancelled. Then the
 * input screen's rule: no category keeps submit off.
 */
@RunWith(RobolectricTestRunner::class)
class ExpenseScreensTest {

    private fun signIn(chain: StartChain): AccountActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        // The staff menu lists expenses (StaffMenuViewModel.updateExpenseMenu): the feature is on and
        // the company has expense categories.
        assertTrue(FuncSet.useExpense() && FuncSet.isExrCategoryExist())
        // The date formats IntroActivity sets up at start (the sign-in here skips the intro).
        DateTimeUtils.initFormatters(account)
        return account
    }

    /** The activity the navigation started, built from its intent. */
    private fun <T : Activity> started(chain: StartChain, type: Class<T>): T {
        val intent: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get().also { chain.screen(it) }
    }

    private fun openExpense(chain: StartChain, staff: Activity): Pair<ExpenseActivity, ExpenseMainFragment> {
        AppNavigator.openExpense(staff)
        val screen = started(chain, ExpenseActivity::class.java)
        // The categories are there, so the main screen is shown (not the empty guide).
        assertTrue(chain.waitFor { screen.supportFragmentManager.fragments.any { it is ExpenseMainFragment } })
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<ExpenseMainFragment>().first()
    }

    /** The add button of the main screen opens ExpenseAddActivity; the picked receipt opens the input screen. */
    private fun openInput(chain: StartChain, main: ExpenseMainFragment): Pair<ExpenseAddActivity, ExpenseInputFragment> {
        (main.viewDataBinding as ExpenseMainBinding).iconImage.performClick()
        val add = started(chain, ExpenseAddActivity::class.java)
        val select = add.supportFragmentManager.fragments.filterIsInstance<ExpenseSelectFragment>().first()
        // The picker's answer (the camera or gallery result) handed to the select screen.
        val receipt = File(add.cacheDir, "receipt.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        select.publishSelection(ReceiptType.PICTURE, receipt.path)
        assertTrue(chain.waitFor { add.supportFragmentManager.fragments.any { it is ExpenseInputFragment && it.isResumed } })
        return add to add.supportFragmentManager.fragments.filterIsInstance<ExpenseInputFragment>().first()
    }

    private fun type(chain: StartChain, input: ExpenseInputFragment, amount: String, invoice: String, provider: String) {
        val b = input.viewDataBinding
        b.inputAmount.setText(amount)
        b.inputTags.setText(invoice)
        b.inputNote.setText(provider)
        chain.idle()
        b.executePendingBindings()
    }

    /**
     * The category handed to the input screen as the category dialog's listener passes it (Travel /
     * Taxi from the company's categories), for the cases after the first, whose pick goes through
     * the dialog itself ([pickTaxiInDialog]).
     */
    private fun pickTaxi(chain: StartChain, input: ExpenseInputFragment) {
        var depth: List<me.obteno.io.architecture.common.fragment.data.DepthData>? = null
        app.injection.UseCaseProvider.getArchitectureInstance().execute(
            app.injection.UseCaseProvider.createGetExpenseDivsCategory(input.requireContext()),
            me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory.RequestValues(),
            object : me.obteno.io.architecture.UseCase.UseCaseCallback<me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory.ResponseValues> {
                override fun onSuccess(response: me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory.ResponseValues?) { depth = response?.depthData }
                override fun onError(string: String?) { depth = emptyList() }
            })
        assertTrue(chain.waitFor { depth != null })
        val taxi = depth!!.first { it.name == "Taxi" } as TwoDepthData
        val travel = depth!!.first { it.id == taxi.parentId } as me.obteno.io.architecture.common.fragment.data.OneDepthData
        input.viewModel.setCategory(travel, taxi)
        chain.idle()
        input.viewDataBinding.executePendingBindings()
    }

    /** The category rows the dialog's list lays out (measured and laid out here: Robolectric draws no frames), with their names. */
    private fun categoryRows(list: RecyclerView): List<Pair<View, String?>> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { it to it.findViewById<TextView>(me.obteno.io.cps.R.id.depthName)?.text?.toString() }
    }

    /**
     * The category as the user picks it: the input's category row opens the category dialog
     * (SelectCategoryDialogFragment on the expense type), which lists the company's divisions and
     * their categories; Travel's Taxi tapped closes it and becomes the expense's category.
     */
    private fun pickTaxiInDialog(chain: StartChain, input: ExpenseInputFragment) {
        input.viewDataBinding.textTax.performClick()
        chain.idle()
        lateinit var picker: SelectCategoryDialogFragment
        assertTrue(chain.waitFor {
            input.childFragmentManager.fragments.filterIsInstance<SelectCategoryDialogFragment>().firstOrNull()?.also { picker = it } != null
        })
        val list = (picker.viewDataBinding as app.binding.CategorySearchBinding).categoryList
        var rows: List<Pair<View, String?>> = emptyList()
        assertTrue(chain.waitFor(10_000) { rows = categoryRows(list); rows.any { it.second == "Travel" } })
        if (rows.none { it.second == "Taxi" }) {
            rows.first { it.second == "Travel" }.first.performClick()
            assertTrue(chain.waitFor(10_000) { rows = categoryRows(list); rows.any { it.second == "Taxi" } })
        }
        rows.first { it.second == "Taxi" }.first.performClick()
        assertTrue(chain.waitFor { input.childFragmentManager.fragments.none { it is SelectCategoryDialogFragment } })
        chain.idle()
        input.viewDataBinding.executePendingBindings()
    }

    /**
     * Whether the list lays out a row that [shown] accepts, within ten seconds. The list is measured
     * and laid out on a phone's screen each turn (Robolectric draws no frames).
     */
    private fun rowShown(chain: StartChain, list: RecyclerView, shown: (RecyclerView.ViewHolder) -> Boolean): Boolean =
        chain.waitFor(10_000) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).any { shown(list.getChildViewHolder(list.getChildAt(it))) }
        }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun submit(chain: StartChain, input: ExpenseInputFragment) {
        input.viewDataBinding.textCategory.performClick()
        chain.idle()
    }

    @Test
    fun anExpenseIsListedInTheMonthsHistoryWithItsTotalAndTheSameOneAgainIsWarnedAsADuplicate() {
        StartChain().use { chain ->
            val staff = signIn(chain)
            val (screen, main) = openExpense(chain, staff)

            // First expense: amount, category, invoice number and provider; the check finds no
            // duplicate, the screen asks to send it, the saved message closes the add screen.
            val (add, input) = openInput(chain, main)
            type(chain, input, "15000", "INV-8801", "City Taxi")
            pickTaxiInDialog(chain, input)
            assertTrue(input.viewDataBinding.textCategory.isEnabled)
            submit(chain, input)
            assertTrue(chain.waitFor { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true })
            (ShadowDialog.getLatestDialog() as ConfirmDialog).positiveButton.performClick()
            assertTrue(chain.waitFor { (ShadowDialog.getLatestDialog() as? InfoDialog)?.isShowing == true })
            ShadowDialog.getLatestDialog().dismiss()
            assertTrue(chain.waitFor { add.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
            // The main list, handed the add screen's answer, reads itself again: the expense listed.
            shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, null)
            val mainList = (main.viewDataBinding as ExpenseMainBinding).expenseList.adapter as ExpenseMainFragment.ExpenseAdapter
            assertTrue(chain.waitFor { mainList.currentList.orEmpty().any { it.data?.invoice_num == "INV-8801" } })

            // The history (the main screen's toolbar action) lists it in this month with the total.
            (main.viewDataBinding as ExpenseMainBinding).toolBar.rightIcon.performClick()
            assertTrue(chain.waitFor { screen.supportFragmentManager.fragments.any { it is ExpenseHistoryFragment && it.isResumed } })
            val history = screen.supportFragmentManager.fragments.filterIsInstance<ExpenseHistoryFragment>().first()
            assertTrue(chain.waitFor {
                history.viewModel.items.value.orEmpty().any { (it as? me.obteno.io.architecture.expense.main.ExpenseDateData)?.data?.invoice_num == "INV-8801" }
            })
            val listed = history.viewModel.items.value!!.mapNotNull { (it as? me.obteno.io.architecture.expense.main.ExpenseDateData)?.data }
            assertEquals(listOf("INV-8801"), listed.map { it.invoice_num })
            val today = DateTimeUtils.ISO_DATE.print(ServerTimeSync.getNow())
            assertEquals(today, listed[0].expense_date)
            assertEquals("Taxi", listed[0].category_name)
            assertEquals("15000", listed[0].expense)
            assertEquals(AppUtils.formatNumberString("15000"), history.viewModel.amount.value)
            chain.idle()
            assertEquals(AppUtils.formatNumberString("15000"), (history.viewDataBinding as ExpenseHistoryBinding).totalView.text.toString())
            // The history's list (with its layout manager) shows the expense as a row: category and division.
            val historyList = (history.viewDataBinding as ExpenseHistoryBinding).recyclerView
            assertNotNull(historyList.getLayoutManager())
            assertTrue(rowShown(chain, historyList) {
                it is ExpenseHistoryFragment.ExpenseHistoryAdapter.DataViewHolder &&
                    it.binding.titleText.text.toString() == "Taxi" && it.binding.dateText.text.toString() == "Travel"
            })
            chain.screen(screen)

            // The same amount, date and invoice number again: the duplicate warning lists the first.
            (history.viewDataBinding as ExpenseHistoryBinding).toolbar.backButton.performClick()
            chain.idle()
            val (add2, input2) = openInput(chain, main)
            type(chain, input2, "15000", "INV-8801", "City Taxi")
            pickTaxi(chain, input2)
            submit(chain, input2)
            assertTrue(chain.waitFor { input2.childFragmentManager.fragments.any { it is ExpenseDuplicatedDialogFragment } })
            val warning = input2.childFragmentManager.fragments.filterIsInstance<ExpenseDuplicatedDialogFragment>().first()
            assertTrue(chain.waitFor { warning.viewModel.items.value.orEmpty().isNotEmpty() })
            assertEquals("1", warning.viewModel.count.value)
            assertEquals(today, warning.viewModel.items.value!![0].expense_date)
            assertEquals("Taxi", warning.viewModel.items.value!![0].category_name)
            // The warning's list shows the first expense as a row, with its writer's name.
            val warningList = (warning.viewDataBinding as ExpenseAddBinding3).itemList
            assertNotNull(warningList.getLayoutManager())
            val writer = warning.viewModel.items.value!![0].Name
            assertFalse(writer.isNullOrEmpty())
            assertTrue(rowShown(chain, warningList) {
                it is ExpenseDuplicatedDialogFragment.DuplicateAdapter.Holder && writer in texts(it.itemView)
            })
            assertFalse(add2.isFinishing)
            chain.screen(add2)

            // The detail: the expense's row in the history opens it; its cancel, confirmed,
            // cancels the expense at the backend.
            add2.finish()
            (main.viewDataBinding as ExpenseMainBinding).toolBar.rightIcon.performClick()
            lateinit var history2: ExpenseHistoryFragment
            assertTrue(chain.waitFor {
                screen.supportFragmentManager.fragments.filterIsInstance<ExpenseHistoryFragment>().firstOrNull { it.isResumed }?.also { history2 = it } != null
            })
            val list2 = (history2.viewDataBinding as ExpenseHistoryBinding).recyclerView
            lateinit var row: View
            assertTrue(rowShown(chain, list2) {
                (it is ExpenseHistoryFragment.ExpenseHistoryAdapter.DataViewHolder && it.binding.titleText.text.toString() == "Taxi").also { taxi -> if (taxi) row = it.itemView }
            })
            row.performClick()
            lateinit var detail: me.obteno.io.architecture.expense.main.ExpenseDetailDialogFragment
            assertTrue(chain.waitFor {
                history2.childFragmentManager.fragments.filterIsInstance<me.obteno.io.architecture.expense.main.ExpenseDetailDialogFragment>().firstOrNull()?.also { detail = it } != null
            })
            assertTrue(chain.waitFor { detail.view?.let { "INV-8801" in texts(it) && "City Taxi" in texts(it) } == true })
            assertEquals(true, detail.viewModel.canCancel.value)
            detail.viewDataBinding.titleText.performClick()
            (ShadowDialog.getLatestDialog() as me.obteno.io.scheduleV2.dialog.ConfirmDialog).confirmButton.performClick()
            assertTrue(chain.waitFor { expenses(chain).single { it.get("INVOICE_NUM")?.asString == "INV-8801" }.get("APRV_STATE").asString == "CANCELED" })
            // The detail's cancelled toast (IOToast's own view), and the detail closes.
            assertTrue(chain.waitFor {
                org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(me.obteno.io.cps.R.id.toastText)?.text?.toString() ==
                    screen.getString(me.obteno.io.cps.R.string.cancel_expense_done)
            })
            assertTrue(chain.waitFor { history2.childFragmentManager.fragments.none { it is me.obteno.io.architecture.expense.main.ExpenseDetailDialogFragment } })
        }
    }

    /** The backend's expenses (its store's tables are package-private: read by reflection). */
    @Suppress("UNCHECKED_CAST")
    private fun expenses(chain: StartChain): List<JsonObject> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (table.invoke(store, "expenses") as List<JsonObject>).toList() }
    }

    @Test
    fun withoutACategorySubmitStaysOff() {
        StartChain().use { chain ->
            val staff = signIn(chain)
            val (_, main) = openExpense(chain, staff)
            val (add, input) = openInput(chain, main)
            type(chain, input, "9000", "INV-8802", "Clean Mart")
            assertFalse(input.viewDataBinding.textCategory.isEnabled)
            pickTaxi(chain, input)
            assertTrue(input.viewDataBinding.textCategory.isEnabled)
            assertFalse(add.isFinishing)
        }
    }
}
