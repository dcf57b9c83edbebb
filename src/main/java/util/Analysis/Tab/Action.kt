/*
 * Declares two constants, Staff and Leader, with ordinals 0 and 1.
 */
package util.Analysis.Tab

enum class Action {
    Staff,
    Leader
}
