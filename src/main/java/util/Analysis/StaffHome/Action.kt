/*
 * Declares six constants, and TodayTask here is a different type from Feature.TodayTask.
 */
package util.Analysis.StaffHome

enum class Action {
    Header,
    Shortcut,
    TodaySched,
    Att,
    TodayTask,
    Switch
}
