package me.obteno.io.architecture.expense

import app.injection.UseCaseProvider
import me.obteno.io.StartChain
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDuplicated
import me.obteno.io.architecture.data.expense.usecase.GetExpensesHistory
import me.obteno.io.architecture.data.expense.usecase.UploadExpense
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Expenses, through the expense area's own use cases and remote data source (the ones
 * ExpenseViewModel, ExpenseInputViewModel and ExpenseHistoryViewModel call) against the backend's
 * expense area: the categories the add screen offers, an expense saved with its amount, category,
 * date and receipt, the month's history with its total, and the duplicate check the add screen runs
 * before it saves (the same invoice number). The screens themselves are still left out (see README).
 */
@RunWith(RobolectricTestRunner::class)
class ExpenseTest {

    /** Runs a use case on the app's executor and waits for its answer; an error answer fails. */
    private fun <Q : UseCase.RequestValues, R : UseCase.ResponseValue> run(
        chain: StartChain, useCase: UseCase<Q, R>, values: Q
    ): R {
        var result: R? = null
        var error: String? = null
        UseCaseProvider.getArchitectureInstance().execute(useCase, values, object : UseCase.UseCaseCallback<R> {
            override fun onSuccess(response: R) { result = response }
            override fun onError(string: String?) { error = string ?: "" }
        })
        assertTrue(chain.waitFor { result != null || error != null })
        assertEquals(null, error)
        return result!!
    }

    @Test
    fun anExpenseIsListedInTheMonthWithItsTotalAndItsInvoiceNumberComesBackAsADuplicate() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            val context = account.applicationContext

            // The categories: each division followed by its categories (what the category picker and
            // the empty guide of ExpenseActivity read).
            val depth = run(chain, UseCaseProvider.createGetExpenseDivsCategory(context),
                GetExpenseDivsCategory.RequestValues()).depthData.orEmpty()
            assertEquals(listOf("Travel", "Taxi", "Train", "Store supplies", "Cleaning", "Stationery"), depth.map { it.name })
            val division = depth[0] as OneDepthData
            val taxi = depth[1] as TwoDepthData
            assertEquals(division.id, taxi.parentId)

            // The month before: the seed's two expenses of the staff member.
            val november = run(chain, UseCaseProvider.createGetExpensesHistory(context), GetExpensesHistory.RequestValues("2026-11"))
            assertEquals("20500", november.getTotalExpense())
            assertEquals(listOf("EXR0001", "EXR0002").toSet(), november.getExpenses().map { it.exr_id }.toSet())

            // A new invoice number is no duplicate.
            assertTrue(run(chain, UseCaseProvider.createGetExpenseDuplicated(context),
                GetExpenseDuplicated.RequestValues("INV-5555")).getChecks().isEmpty())

            // Saved with an amount, a category, the date and a receipt, as the input screen sends it.
            val receipt = File.createTempFile("receipt", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            run(chain, UseCaseProvider.createUploadExpense(context), UploadExpense.RequestValues(
                division.id, taxi.id, "2026-12-07", "15,000", "INV-5555", "City Taxi", "Client visit", receipt))

            // The history of December lists it, with the month's total.
            val december = run(chain, UseCaseProvider.createGetExpensesHistory(context), GetExpensesHistory.RequestValues("2026-12"))
            val saved = december.getExpenses().single { it.invoice_num == "INV-5555" }
            assertEquals("2026-12-07", saved.expense_date)
            assertEquals("15000", saved.expense)
            assertEquals("Taxi", saved.category_name)
            assertEquals("Travel", saved.div_name)
            assertNotNull(saved.file_path)
            // Waiting, as the app's code reads it (ExpenseMainViewModel.bindExpense: "1").
            assertEquals("1", saved.aprv_state)
            assertEquals("15000", december.getTotalExpense())

            // The second one with the same invoice number: the check finds the first, with the date and
            // category the duplicate warning lists (ExpenseCheckLegacy).
            val duplicates: List<ExpenseCheckLegacy> = run(chain, UseCaseProvider.createGetExpenseDuplicated(context),
                GetExpenseDuplicated.RequestValues("INV-5555")).getChecks()
            assertEquals(1, duplicates.size)
            assertEquals("2026-12-07", duplicates[0].expense_date)
            assertEquals("Taxi", duplicates[0].category_name)
            assertEquals("Travel", duplicates[0].div_name)
        }
    }
}
