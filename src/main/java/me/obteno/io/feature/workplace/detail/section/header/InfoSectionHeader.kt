package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.attendance4.WorkplaceState
import app.sections.InfoSection
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard

/**
 * The information section's header (ExpandableSectionHeader's call; declared nowhere), in the form
 * of the other section headers: the title card over the loaded workplace, else the error card. The
 * fragment manager, navigation, update and toast it is handed have no use the callers show.
 */
@Composable
fun InfoSectionHeader(
    fragmentManager: FragmentManager,
    navigation: LegacyFeatureNavigation,
    section: InfoSection,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    updateInfoSection: () -> Unit,
    toast: (String) -> Unit,
) {
    val title = stringResource(section.itemType)
    when (val state = section.uiState) {
        is WorkplaceState.Success -> ExpandableSectionHeaderCard(
            section = section,
            uiState = state,
            title = title,
            expanded = expanded,
            onExpandToggle = { onExpandToggle(!expanded) }
        )
        else -> ErrorCard(title = title)
    }
}
