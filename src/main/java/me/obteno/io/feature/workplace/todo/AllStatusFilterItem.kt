/*
 * Draws the "all statuses" capsule badge of a task status filter row as one lazy-list item. The
 * badge looks selected when the held status is null, and tapping it reports null through the
 * callback. invoke only forwards to renderAllStatusFilter, which picks colours from status and
 * builds the click handler on each composition.
 */
package me.obteno.io.feature.workplace.todo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

// --- Top-level Class for Individual Filter Option Item Block ---
internal class AllStatusFilterItem(
    private val status: TodoTaskUIStatus?,
    private val onClick: (TodoTaskUIStatus?) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        renderAllStatusFilter(item)
    }

    @Composable
    fun renderAllStatusFilter(scope: LazyItemScope) {
        // A null status means no status filter is active, so this badge takes selectedColor for
        // its line style; otherwise it takes unselectedColor.
        val selectedBackground =
            if (status == null) ColorPalette.selectedColor
            else ColorPalette.unselectedColor
        val selectedText =
            if (status == null) ColorPalette.defaultColor
            else ColorPalette.selectedColor
        // Despite its name, this value is passed below as the badge's backgroundColor.
        val selectedBorder =
            if (status == null) ColorPalette.selectedColor
            else ColorPalette.defaultColor

        val badgeStatus = stringResource(R.string.allStatusLabel)

        // Calling external functions
        IOCapsuleBadge(
            clickable = true,
            shapeSpacing = SpacingTokens.Medium,
            lineStyle = LineStyle.Line(selectedBackground),
            label = badgeStatus,
            contentColor = selectedText,
            backgroundColor = selectedBorder,
            onClick = remember(onClick) { invokeWithNull(onClick) }
        )
    }

    /**
     * The badge's onClick takes no arguments, so this adapts the callback to always send null. It
     * is remembered with onClick as the key, so it is rebuilt only when the callback changes.
     */
    private fun invokeWithNull(onClick: (TodoTaskUIStatus?) -> Unit): () -> Unit {
        return { onClick(null) }
    }
}
