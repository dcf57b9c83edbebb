package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import app.attendance4.TamState
import app.sections.TamSection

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
    LoadedSectionHeader(section, section.uiState as? TamState.Success, expanded, onExpandToggle)
}
