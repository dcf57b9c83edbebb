package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.attendance4.AttributeUiState
import app.graphics.palette.ColorPalette
import app.sections.AdditionalInfoSection
import app.sections.SectionsState
import jalderia.IOText
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R

/**
 * The workplace's additional information on a page of its own, opened from the detail's
 * additional-information section (written from WorkplaceNavHost's call; the first commit holds only
 * its list's item pieces). It reads the section the detail's view model already loaded (the nav
 * host gives it the detail's instance) and lists each attribute with its value: a text's value, a
 * choice's selected option, the names of a file attribute's files and an image attribute's count.
 * Back pops the nav stack.
 */
@Composable
fun AdditionalInfoDetailRoute(
    onBackClick: () -> Unit,
    viewModel: WorkplaceDetailViewModel,
    legacyNavigation: LegacyFeatureNavigation,
) {
    val sectionsState by viewModel.emptyState.collectAsStateWithLifecycle()
    val section = (sectionsState as? SectionsState.Success)?.sections
        ?.filterIsInstance<AdditionalInfoSection>()?.firstOrNull()
    val attributes = (section?.uiState as? AttributeUiState.Success)?.attributes.orEmpty()

    Scaffold(
        containerColor = ColorPalette.background,
        topBar = {
            IOTopAppBar(
                title = stringResource(section?.titleRes ?: R.string.additionalInfoTitle),
                navigation = TopBarAction.Icon(R.drawable.ic_back, onBackClick, ColorPalette.iconPrimary),
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(attributes, key = { it.attributeId }) { attribute ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorPalette.cardBackground, RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    IOText(text = attribute.attributeName, color = ColorPalette.textSecondary, fontSize = 13.sp)
                    val values = when (attribute) {
                        is AttributeUiState.Success.Text -> listOf(attribute.value)
                        is AttributeUiState.Success.Radio -> listOf(attribute.selectedOptionName)
                        is AttributeUiState.Success.Files -> attribute.files.map { it.fileName }
                        is AttributeUiState.Success.Images -> listOf(attribute.totalImagesCount.toString())
                    }
                    values.filter { it.isNotBlank() }.forEach {
                        IOText(text = it, color = ColorPalette.textPrimary, fontSize = 15.sp, typeface = IOTypeface.REGULAR)
                    }
                }
            }
        }
    }
}
