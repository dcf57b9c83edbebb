package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.attendance4.TamState
import app.sections.TamSection
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard

/**
 * The target section's header (ExpandableSectionHeader's call; declared nowhere), in the form of
 * the visit header: the title card over the loaded targets, else the error card.
 */
@Composable
fun TamSectionHeader(
    section: TamSection,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
) {
    val title = stringResource(section.itemType)
    when (val state = section.uiState) {
        is TamState.Success -> ExpandableSectionHeaderCard(
            section = section,
            uiState = state,
            title = title,
            expanded = expanded,
            onExpandToggle = { onExpandToggle(!expanded) }
        )
        else -> ErrorCard(title = title)
    }
}
