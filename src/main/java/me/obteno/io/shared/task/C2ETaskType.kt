/*
 * Maps each C2E task kind to the string code stored in task data.
 */
package me.obteno.io.shared.task

enum class C2ETaskType(val value :String){
    ALL("0"),
    NOTIFICATION("1"),
    SURVEY("2"),
    STUDY("3")
}
