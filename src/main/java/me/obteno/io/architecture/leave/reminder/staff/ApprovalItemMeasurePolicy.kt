/*
 * Measures one approval step card and widens the layout of the first and last steps so the card
 * can sit centered in the container width. Placement is handed to ApprovalItemPlacement along with
 * the computed start padding.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import me.obteno.io.shared.approval.ApprovalStep

internal class ApprovalItemMeasurePolicy(
    val boxScope: BoxWithConstraintsScope,
    val index: Int,
    val stepList: List<ApprovalStep>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>,
          constraints: Constraints): MeasureResult
    {
        val placeable: Placeable = measurables.first().measure(constraints)
        // Container width is the enclosing BoxWithConstraints max width in pixels. For example, a
        // 400 px container and a 100 px card give 150 px of padding on each side where it applies.
        val containerWidth = boxScope.maxWidth.roundToPx()
        val placeableWidth: Int = placeable.width
        // The first and last steps get padding so they can be centered in the container
        val startPadding = if (this@ApprovalItemMeasurePolicy.index == 0) (containerWidth - placeableWidth) / 2 else 0
        val endPadding = if (this@ApprovalItemMeasurePolicy.index == stepList.lastIndex) (containerWidth - placeableWidth) / 2 else 0

        // With a single step, index 0 is also the last index, so both paddings apply: a 100 px
        // card in a 400 px container reports 400 px. Height stays the card's own.
        return layout(placeable.width + startPadding + endPadding,
            placeable.height,
            placementBlock = ApprovalItemPlacement(this@ApprovalItemMeasurePolicy.index,
                startPadding,
                placeable)
        )
    }

}
