/*
 * Lists three expense kinds, named DATE, HISTORY and APPROVAL.
 */
package me.obteno.io.architecture.expense

/**
 *  Expense Type
 */
enum class ExpenseType {
    DATE,
    HISTORY,
    APPROVAL
}
