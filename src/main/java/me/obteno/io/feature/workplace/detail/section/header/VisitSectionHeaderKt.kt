/*
 * Renders the visit section header. The title comes from the section's string resource, a
 * VisitSuccess state gets an expandable header card, and any other state gets an error card with
 * that title.
 */
package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.attendance4.VisitState2.Success as VisitSuccess
import app.sections.ExpandableItem
import app.sections.VisitSection
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard

@Composable
fun VisitSectionHeader(
    visitSection: VisitSection,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit
) {
    val visitTitle = stringResource(visitSection.itemType)

    when (val state = visitSection.uiState) {
            is VisitSuccess -> VisitSectionContent(
                title = visitTitle, item = visitSection, state = state, expanded = expanded, onExpandToggle = onExpandToggle
            )
            else -> ErrorCard(title = visitTitle)
    }
}

@Composable
fun VisitSectionContent(
    title: String,
    item: ExpandableItem,
    state: VisitSuccess,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit
){
    ExpandableSectionHeaderCard(
        section = item,
        uiState = state,
        title = title,
        expanded = expanded,
        onExpandToggle = { onExpandToggle(!expanded) }
    )

}
