/*
 * String codes for a task's state; the subtypes treat only "1" as complete.
 */
package me.obteno.io.shared.task

enum class TaskDoneStatus(val value: String) {
    NOT_COMPLETE("0"), COMPLETE("1")
}
