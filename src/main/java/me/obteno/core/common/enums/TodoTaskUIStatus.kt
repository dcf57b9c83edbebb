/*
 * To-do task display status decoded from its state string.
 */
package me.obteno.core.common.enums

import androidx.annotation.StringRes
import app.resources2.StringIds
import me.obteno.io.cps.R

enum class TodoTaskUIStatus(val state: String, @StringRes val labelResId: Int) {
    COMPLETE("COMPLETE", R.string.todo_task_complete),
    /**
     * INCOMPLETE and WAIT both show the in-progress label.
     */
    INCOMPLETE("INCOMPLETE", R.string.status_in_progress),
    WAIT("WAIT", R.string.status_in_progress);

    companion object {
        /**
         * An unknown state falls back to WAIT, so this never returns null.
         */
        fun findByState(state: String): TodoTaskUIStatus {
            return entries.find { it.state == state } ?: WAIT
        }
    }
}
