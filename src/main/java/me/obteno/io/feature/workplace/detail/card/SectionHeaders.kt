/*
 * Picks and renders the header composable for a workplace detail section from the section's
 * runtime type. ExpandableSectionHeader handles sections that carry an isExpanded flag and report
 * toggles through onExpandToggle. NonExpandableSectionHeader handles sections driven instead by
 * boolean flags from the caller. Both read the Compose LocalContext and pass the legacy navigation
 * through, and each callback or flag reaches only the branches that take it, so section types that
 * don't use it ignore it.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.sections.AdditionalInfoSection
import app.sections.AttendanceSection
import app.sections.BoardSection
import app.sections.DisplaySection
import app.sections.ExpandableItem
import app.sections.InfoSection
import app.sections.InventorySection
import app.sections.PriceSection
import app.sections.ReportSection
import app.sections.SalesSection
import app.sections.SelectableItem
import app.sections.TamSection
import app.sections.TodoSection
import app.sections.VisitSection
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.ui.base.findActivity
import me.obteno.io.feature.workplace.detail.section.header.AdditionalInfoSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.AttendanceSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.BoardSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.InfoSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.SalesSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.TamSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.TodoSectionHeader
import me.obteno.io.feature.workplace.detail.section.header.VisitSectionHeader

/**
 * Every branch reads expansion state from section.isExpanded, so the header only reflects it and
 * asks for changes through onExpandToggle. The board and report headers share onClickAdd, and each
 * of the other callbacks reaches a single header type.
 */
@Composable
fun ExpandableSectionHeader(
    section: ExpandableItem,
    legacyNavigation: LegacyFeatureNavigation,
    onExpandToggle: (Boolean) -> Unit,
    onShowWorkStatusPopup: () -> Unit,
    updateInfoSection: () -> Unit,
    onClickAdd: () -> Unit,
    navigateToTodoDetail: (String) -> Unit,
    emitToast: (String) -> Unit,
) {
    val context = LocalContext.current
    // The activity is cast to FragmentActivity and its fragment manager fetched on every call,
    // though only the InfoSection header uses it; a host activity of any other type throws
    // ClassCastException here.
    val fragmentManager = (context.findActivity() as FragmentActivity).supportFragmentManager
    
    // The first matching type wins, and a section that matches no branch renders no header at all.
    when (section) {
        is InfoSection -> {
            // This is the only branch given the fragment manager, the info refresh callback and
            // the toast emitter.
            InfoSectionHeader(
                fragmentManager = fragmentManager,
                navigation = legacyNavigation,
                section = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle,
                updateInfoSection = updateInfoSection,
                toast = emitToast
            )
        }
        is AdditionalInfoSection -> {
            AdditionalInfoSectionHeader(
                additionalInfoSection = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle
            )
        }
        is AttendanceSection -> {
            // This is the only header that can open the work status popup.
            AttendanceSectionHeader(
                attendanceSection = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle,
                onShowWorkStatusPopup = onShowWorkStatusPopup
            )
        }
        is VisitSection -> {
            VisitSectionHeader(
                visitSection = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle
            )
        }
        is BoardSection -> {
            BoardSectionHeader(
                boardSection = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle,
                onClickAdd = onClickAdd
            )
        }
        is TodoSection -> {
            TodoSectionHeader(
                section = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle,
                navigateToTodoDetail = navigateToTodoDetail
            )
        }
        is ReportSection -> {
            me.obteno.io.feature.workplace.detail.section.header.ReportSectionHeader(
                reportSection = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle,
                onClickAdd = onClickAdd
            )
        }
        is TamSection -> {
            TamSectionHeader(
                section = section,
                expanded = section.isExpanded,
                onExpandToggle = onExpandToggle
            )
        }
    }
}

/**
 * These sections have no expansion state of their own. Each boolean flag reaches exactly one
 * header, while workplaceId, workplaceName and legacyNavigation go to every branch.
 */
@Composable
fun NonExpandableSectionHeader(
    section: SelectableItem,
    legacyNavigation: LegacyFeatureNavigation,
    workplaceId: String,
    workplaceName: String,
    showItems: Boolean,
    showPriceEditable: Boolean,
    showInventoryAction: Boolean,
    showContactAdd: Boolean,
    showBackgroundImage: Boolean,
    showWorkplaceId: Boolean,
) {
    // Unlike the expandable variant, there is no activity lookup or cast here, and the headers
    // receive the context directly.
    val context = LocalContext.current
    
    // As in the expandable variant, a section type with no matching branch renders nothing.
    when (section) {
        is SalesSection -> {
            // The sales header takes two flags, showItems and showBackgroundImage.
            SalesSectionHeader(
                context = context,
                section = section,
                navigation = legacyNavigation,
                workplaceId = workplaceId,
                workplaceName = workplaceName,
                showItems = showItems,
                showBackgroundImage = showBackgroundImage
            )
        }
        is PriceSection -> {
            // showPriceEditable is passed as the parameter named expanded, so for price sections
            // this caller flag takes the place of an expansion state.
            me.obteno.io.feature.workplace.detail.section.header.PriceSectionHeader(
                priceSection = section,
                legacyNavigation = legacyNavigation,
                context = context,
                workplaceId = workplaceId,
                workplaceName = workplaceName,
                expanded = showPriceEditable
            )
        }
        is InventorySection -> {
            me.obteno.io.feature.workplace.detail.section.header.InventorySectionHeader(
                context = context,
                section = section,
                navigation = legacyNavigation,
                workplaceId = workplaceId,
                workplaceName = workplaceName,
                showInventoryAction = showInventoryAction
            )
        }
        is DisplaySection -> {
            // The display header takes the remaining two flags, showContactAdd and
            // showWorkplaceId.
            me.obteno.io.feature.workplace.detail.section.header.DisplaySectionHeader(
                context = context,
                section = section,
                navigation = legacyNavigation,
                workplaceId = workplaceId,
                workplaceName = workplaceName,
                showContactAdd = showContactAdd,
                showWorkplaceId = showWorkplaceId
            )
        }
    }
}
