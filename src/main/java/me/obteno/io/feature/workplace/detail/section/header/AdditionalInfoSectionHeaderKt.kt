/*
 * Renders the header of the additional-info section. It looks up the section title from its string
 * resource, then shows an expandable header card when the section state is Success, or an error
 * card with the same title otherwise. The caller holds the expanded state and receives each new
 * value through onExpandToggle.
 */
package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.attendance4.AttributeUiState.Success as SuccessState
import app.sections.AdditionalInfoSection
import app.sections.ExpandableItem
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard

@Composable
fun AdditionalInfoSectionHeader(
        additionalInfoSection: AdditionalInfoSection,
        expanded: Boolean,
        onExpandToggle: (Boolean) -> Unit
    ) {
            val additionalInfoTitle = stringResource(id = additionalInfoSection.itemType)
            // Every state other than Success goes to ErrorCard, so only a Success state reaches
            // the card.
            when (val state = additionalInfoSection.uiState) {
                is SuccessState -> AdditionalInfoSectionContent(
                    title = additionalInfoTitle, item = additionalInfoSection, state = state, expanded = expanded, onExpandToggle = onExpandToggle
                )
                else -> ErrorCard(title = additionalInfoTitle)
            }
    }

    @Composable
    fun AdditionalInfoSectionContent(
        title: String,
        item: ExpandableItem,
        state: SuccessState,
        expanded: Boolean,
        onExpandToggle: (Boolean) -> Unit
    ) {
        ExpandableSectionHeaderCard(
            section = item,
            uiState = state,
            title = title,
            expanded = expanded,
            onExpandToggle = { onExpandToggle(!expanded) }
        )
    }
