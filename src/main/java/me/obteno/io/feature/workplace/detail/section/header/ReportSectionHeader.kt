/*
 * Builds the reports section header. It makes a two-colour title from the section's total count.
 * It then shows an expandable header card when the section state is Success, and an error card
 * otherwise.
 */
package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard
import me.obteno.io.ui.util.withColor
import app.graphics.palette.ColorPalette
import app.attendance4.ReportCountState
import app.sections.ExpandableItem
import app.sections.ReportSection

@Composable
fun ReportSectionHeader(
    reportSection: ReportSection,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onClickAdd: () -> Unit
) {
    // A count of zero or less gives just the title. Otherwise a space and the count are added in
    // the accent colour, for example the title followed by " 5".
    val title = if (reportSection.totalCount <= 0) {
        stringResource(reportSection.titleRes).withColor(ColorPalette.textPrimary)
    } else {
        (stringResource(reportSection.titleRes) + " ").withColor(ColorPalette.textPrimary) +
                reportSection.totalCount.toString().withColor(ColorPalette.accent)
    }

    when (val state = reportSection.uiState) {
        is ReportCountState.Success -> {
            ReportSectionHeader(
                title = title,
                expandable = reportSection,
                state = state,
                expanded = expanded,
                onExpandToggle = onExpandToggle,
                onClickAdd = onClickAdd
            )
        }

        else -> {
            // The error card gets the plain title, without the count.
            ErrorCard(title = stringResource(reportSection.titleRes))
        }
    }
}

@Composable
fun ReportSectionHeader(
    title: AnnotatedString,
    expandable: ExpandableItem,
    state: ReportCountState.Success,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onClickAdd: () -> Unit
) {
    // The card passes no value to its toggle, so the wrapper sends the opposite of the current
    // expanded flag. The add action is wired as the card's expand action.
    ExpandableSectionHeaderCard(
        subtitle = title,
        section = expandable,
        onExpandAction = onClickAdd,
        onExpandToggle = { onExpandToggle(!expanded) },
        expanded = expanded,
        uiState = state
    )
}
