package me.obteno.io.feature.workplace.todo

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

// 待办过滤条件
// - ALL: 所有待办
// - NEED_MY_CHECK: 需要我核验的待办
// - ASSIGNED_BY_ME: 已下发的待办
enum class TodoWorkFilter(@StringRes val labelRes: Int) {
    /**
     * Each entry carries the string resource used as its label.
     */
    ALL(R.string.todo_filter_all),
    NEED_MY_CHECK(R.string.todo_filter_need_my_check),
    ASSIGNED_BY_ME(R.string.todo_filter_assigned_by_me),
}
