/*
 * Holds untyped history items, two display flags and a help-click callback.
 */
package app.chart

data class WorkHistories(
    val histories: ArrayList<out Any>,
    val modify: Boolean,
    val isMyWorkHistory: Boolean,
    val onHelpClick: () -> Unit,
)
