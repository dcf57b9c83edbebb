/*
 * Names the two screens the expense activity switches between.
 */
package me.obteno.io.architecture.expense

/**
 * Fragment Type
 */
enum class ExpenseFragmentType {
    MAIN,
    HISTORY
}
