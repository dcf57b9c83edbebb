package me.obteno.io.feature.workplace.detail.section.header

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.unit.dp
import app.attendance4.WorkplaceState
import app.graphics.palette.ColorPalette
import app.sections.BaseItem
import app.sections.ExpandableItem
import app.sections.InfoSection
import me.obteno.core.config.user.UserConfig
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard
import me.obteno.io.feature.workplace.detail.card.SectionActionIcon
import me.obteno.io.ui.base.findActivity

/**
 * The information section's header (ExpandableSectionHeader's call; declared nowhere), in the form
 * of the other section headers: the title card over the loaded workplace, else the error card. An
 * admin gets the edit icon beside the card, which opens the workplace's edit dialog
 * (navigatePlaceLeaderAddDialogFragmentForEdit, with its delete): a save reloads the section, a
 * delete closes the detail with EXTRA_KEY_WORKPLACE_DELETED, which the explorer reads to refresh
 * its list.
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
    val loaded = section.uiState as? WorkplaceState.Success
    val activity = LocalContext.current.findActivity()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { LoadedSectionHeader(section, loaded, expanded, onExpandToggle) }
        if (loaded != null && UserConfig.isAdminRole()) {
            SectionActionIcon(
                modifier = Modifier.padding(end = 10.dp),
                iconRes = R.drawable.ic_common_edit,
                tint = ColorPalette.iconColor,
                size = 20.dp,
                onClick = {
                    navigation.navigatePlaceLeaderAddDialogFragmentForEdit(
                        fragmentManager,
                        loaded.toWorkplace().apply { workplaceId = loaded.workplaceId },
                        // The dialog asks the backend whether the workplace may be deleted.
                        true,
                        { saved -> if (saved) updateInfoSection() },
                        {
                            activity.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_WORKPLACE_DELETED", true))
                            activity.finish()
                        }
                    )
                }
            )
        }
    }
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
