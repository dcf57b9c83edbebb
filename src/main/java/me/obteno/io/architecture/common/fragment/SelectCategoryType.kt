package me.obteno.io.architecture.common.fragment

import app.resources2.StringIds

/**
 * BOARD and BOARD_CHANGE_CATEGORY share one title and differ only in whether the change must be
 * confirmed.
 */
enum class SelectCategoryType constructor(val titleResId: Int) {
    EXPENSE(StringIds.STR_select_expense_category),
    BOARD(StringIds.STR_search_board),
    BOARD_CHANGE_CATEGORY(StringIds.STR_search_board)
}
