/*
 * Renders a spacer and a reorder button as a lazy list item. Tapping the button launches the given
 * activity result launcher with a ReorderInput built from the current sections. Both item lists
 * and the description are resolved during composition and captured by the click lambda. The
 * launcher's owner handles the result.
 */
package me.obteno.io.feature.workplace.detail

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import me.obteno.io.feature.workplace.detail.model.enums.SectionType
import me.obteno.io.ui.reorder.model.ReorderItem
import app.graphics.palette.ColorPalette
import app.reorder.ReorderInput
import app.resources2.StringIds
import app.sections.SectionsState
import me.obteno.io.cps.R

class ReorderListContent(
    private val sectionsState: SectionsState,
    private val launcher: ManagedActivityResultLauncher<ReorderInput, *>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        // Reorder section spacer and button
        val description = stringResource(R.string.reorderSectionsDescription)
        // Assumes the state is Success; any other state throws a cast error.
        val reorderItems =
            (sectionsState as SectionsState.Success).sections
                .map {
                    // Current sections keep their present order, and each item's enable flag
                    // mirrors the section's visibility.
                    ReorderItem(
                        id = it.id,
                        name = it.itemType.let { typeRes -> stringResource(typeRes) },
                        enable = it.isVisible,
                        hasToggle = true,
                    )
                }
        // initialItems follows the default section order, not the current one. Each default id is
        // matched to a section, and defaults with no matching section are dropped. For example,
        // defaults [A, B, C] with sections [C, A] give [A, C]. No enable value is passed here,
        // unlike reorderItems.
        val sectionTypes = SectionType.defaultSectionSetting().settings
        val initialItems =
            sectionTypes.mapNotNull { item ->
                (sectionsState as SectionsState.Success).sections.firstOrNull { it.id == item.id }
            }.map { entry ->
                ReorderItem(
                    id = entry.id,
                    name = entry.itemType.let { typeRes -> stringResource(typeRes) },
                    hasToggle = true,
                )
            }
        // The 24dp spacer separates the button from the content above it.
        Spacer(modifier = Modifier.height(24.dp))
        // The onClick lambda is not composable, so it cannot call stringResource. That is why the
        // strings are resolved above and captured here.
        IOBoxButton(
            buttonSize = IOSizeSpec.Large,
            lineStyle = LineStyle2.NoLine,
            text = stringResource(R.string.reorderSections),
            color = ColorPalette.textColor(),
            backgroundColor = ColorPalette.iconColor(),
            onClick = {
                launcher.launch(
                    ReorderInput(
                        description = description,
                        reorderItems = reorderItems,
                        initialItems = initialItems,
                        hasToggle = true,
                    )
                )
            }
        )
    }
}
