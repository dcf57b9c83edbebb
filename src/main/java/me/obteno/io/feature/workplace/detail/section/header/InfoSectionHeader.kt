package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.attendance4.WorkplaceState
import app.sections.BaseItem
import app.sections.ExpandableItem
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
    LoadedSectionHeader(section, section.uiState as? WorkplaceState.Success, expanded, onExpandToggle)
}

/**
 * The title card of a section whose state has loaded (loaded, else null: the error card under the
 * section's title), as the visit and additional-information headers draw theirs.
 */
@Composable
internal fun LoadedSectionHeader(
    section: ExpandableItem,
    loaded: BaseItem?,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
) {
    val title = stringResource(section.itemType)
    if (loaded != null) {
        ExpandableSectionHeaderCard(
            section = section,
            uiState = loaded,
            title = title,
            expanded = expanded,
            onExpandToggle = { onExpandToggle(!expanded) }
        )
    } else {
        ErrorCard(title = title)
    }
}
