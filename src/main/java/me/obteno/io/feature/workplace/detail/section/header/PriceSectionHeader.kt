/*
 * Builds the price section header, whose action opens the legacy staff screen in price mode. An
 * activity-result launcher is registered during composition and passed through the legacy
 * navigation call. This lets the opened screen's result come back to this file's result handler.
 */
package me.obteno.io.feature.workplace.detail.section.header

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.detail.card.NonExpandableSectionHeaderCard
import me.obteno.io.shared.telnolor.FmType
import app.sections.PriceSection

@Composable
fun PriceSectionHeader(
    priceSection: PriceSection,
    legacyNavigation: LegacyFeatureNavigation,
    context: Context,
    workplaceId: String,
    workplaceName: String,
    expanded: Boolean
) {
    // The launcher has to be registered here, during composition, before any click uses it. It
    // cannot be created inside the click lambda.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleResult(result)
    }

    val title = stringResource(priceSection.titleRes)

    // The header's action opens the staff screen (it does not toggle expansion); expanded (the
    // caller's showPriceEditable) says whether the action shows.
    val onClick: () -> Unit = {
        openFmStaff(legacyNavigation, context, workplaceId, workplaceName, launcher)
    }

    NonExpandableSectionHeaderCard(
        section = priceSection,
        title = title,
        onExpandAction = onClick,
        showHeaderAction = expanded
    )
}

/**
 * The mode argument comes from FmType.PRICE.type. The launcher created during the header's
 * composition carries the started screen's result back.
 */
private fun openFmStaff(
    navigation: LegacyFeatureNavigation,
    context: Context,
    workplaceId: String,
    workplaceName: String,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    navigation.navigateFMStaffActivity(
        context,
        FmType.PRICE.type,
        workplaceId,
        workplaceName,
        launcher
    )
}

private fun handleResult(result: ActivityResult) {
}
