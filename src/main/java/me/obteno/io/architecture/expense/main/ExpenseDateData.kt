/*
 * Pairs an ExpenseType with an optional date string and expense record; date defaults to empty and
 * data to null.
 */
package me.obteno.io.architecture.expense.main

import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.expense.ExpenseType

data class ExpenseDateData(val type: ExpenseType,
                           val date: String = "",
                           val data: ExpenseData? = null)
