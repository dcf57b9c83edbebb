/*
 * Maps each visit state to its string code, compared against VISIT_STATE.
 */
package me.obteno.io.shared.journeyplan

enum class VisitState(
    val value: String
) {

    STATE_SCHEDULE("0"),
    STATE_COMPLETE("1"),
    STATE_NOT_COMPLETE("2"),
    STATE_NOT_SCHEDULE("3")
}
