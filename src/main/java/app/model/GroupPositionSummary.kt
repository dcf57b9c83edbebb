/*
 * Builds the short labels for a selection of groups and positions. Each label is the first item's
 * name, plus a "+N" suffix for the others. The label is computed again on every read.
 */
package app.model

import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.cps.R

class GroupPositionSummary(
    val groups: List<Group>,
    val positions: List<Position>,
    val dialogTitle: String
) {
    val groupLabel: CharSequence?
        get() {
            // With 3 groups whose first is "Sales", the text is "Sales+2", passed through
            // createStyledText with the "+2" suffix. With no groups, the shared empty-selection
            // string is used.
            return when {
                groups.size == 1 -> groups.first().groupName
                groups.size > 1 -> {
                    val remainder = "+${groups.size - 1}"
                    (groups.first().groupName + remainder).createStyledText(1, remainder)
                }
                else -> IOApp.getAppContext().getString(R.string.emptySelectionLabel)
            }
        }

    val positionLabel: CharSequence?
        get() {
            return when {
                positions.size == 1 -> positions.first().positionName
                positions.size > 1 -> {
                    val remainder = "+${positions.size - 1}"
                    (positions.first().positionName + remainder).createStyledText(1, remainder)
                }
                else -> IOApp.getAppContext().getString(R.string.emptySelectionLabel)
            }
        }
}
