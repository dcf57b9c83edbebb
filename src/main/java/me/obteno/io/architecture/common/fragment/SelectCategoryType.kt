/*
 * Lists the category dialog's modes, each carrying the string resource for its title.
 */
package me.obteno.io.architecture.common.fragment

import app.resources2.StringIds
import me.obteno.io.cps.R

enum class SelectCategoryType constructor(val titleResId: Int) {
    EXPENSE(R.string.STR_select_expense_category),
    BOARD(R.string.STR_search_board),
    /**
     * Shares BOARD's title and search field, but the dialog asks for confirmation before returning
     * the selection.
     */
    BOARD_CHANGE_CATEGORY(R.string.STR_search_board)
}
