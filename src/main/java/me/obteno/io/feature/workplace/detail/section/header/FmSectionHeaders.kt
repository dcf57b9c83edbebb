package me.obteno.io.feature.workplace.detail.section.header

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sections.DisplaySection
import app.sections.InventorySection
import app.sections.SalesSection
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.detail.card.NonExpandableSectionHeaderCard
import me.obteno.io.shared.telnolor.FmType

/*
 * The sales, inventory and display headers (NonExpandableSectionHeader's calls; declared nowhere),
 * in the price header's form: the section's icon and title, whose add and show-more actions, when
 * the caller turns them on, open the field-sales staff screen of the section's type for the
 * workplace; its result changes nothing here.
 */

@Composable
fun SalesSectionHeader(
    context: Context,
    section: SalesSection,
    navigation: LegacyFeatureNavigation,
    workplaceId: String,
    workplaceName: String,
    showItems: Boolean,
    showBackgroundImage: Boolean,
) {
    FmSectionHeader(context, section, stringResource(section.titleRes), navigation, FmType.SALES, workplaceId, workplaceName, showItems, showBackgroundImage)
}

@Composable
fun InventorySectionHeader(
    context: Context,
    section: InventorySection,
    navigation: LegacyFeatureNavigation,
    workplaceId: String,
    workplaceName: String,
    showInventoryAction: Boolean,
) {
    FmSectionHeader(context, section, stringResource(section.titleRes), navigation, FmType.INVENTORY, workplaceId, workplaceName, showInventoryAction, false)
}

@Composable
fun DisplaySectionHeader(
    context: Context,
    section: DisplaySection,
    navigation: LegacyFeatureNavigation,
    workplaceId: String,
    workplaceName: String,
    showContactAdd: Boolean,
    showWorkplaceId: Boolean,
) {
    FmSectionHeader(context, section, stringResource(section.titleRes), navigation, FmType.SHELF_SHARE, workplaceId, workplaceName, showContactAdd, showWorkplaceId)
}

@Composable
private fun FmSectionHeader(
    context: Context,
    section: app.sections.BaseItem,
    title: String,
    navigation: LegacyFeatureNavigation,
    type: FmType,
    workplaceId: String,
    workplaceName: String,
    showAdd: Boolean,
    showMore: Boolean,
) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val open = { navigation.navigateFMStaffActivity(context, type.type, workplaceId, workplaceName, launcher) }
    NonExpandableSectionHeaderCard(
        section = section,
        title = title,
        onExpandAction = open,
        onDetailAction = open,
        showHeaderAction = showAdd,
        showSectionAction = showMore,
    )
}
