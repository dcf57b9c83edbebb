/*
 * Three status values, wait, complete and incomplete, with no behaviour.
 */
package me.obteno.io.shared.todo

enum class StatusType {
    WAIT, COMPLETE, INCOMPLETE
}
