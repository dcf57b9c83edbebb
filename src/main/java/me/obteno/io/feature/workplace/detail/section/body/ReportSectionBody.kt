/*
 * Renders the body of the reports section. The state-taking entry point takes the report list and
 * total count out of a successful count state and puts the list-based overload inside a base
 * section card. The list-based overload keeps a local visible count and shows that many report
 * cards. It switches between a show-more and a show-less button as that count grows. Card clicks
 * go to the caller unchanged, with the clicked report.
 */
package me.obteno.io.feature.workplace.detail.section.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workplace.card.BaseSectionBodyCard
import kotlinx.collections.immutable.ImmutableList
import jalderia.IOTextStyled
import me.obteno.design_system.IOGhostButton
import me.obteno.io.feature.workplace.detail.card.ReportCard
import app.graphics.palette.ColorPalette
import app.attendance2.WorkplaceReport.Report
import app.attendance4.ReportCountState
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Only the Success state is accepted, so callers must handle loading or error states before this
 * body is reached.
 */
@Composable
fun ReportSectionBody(
    reportSectionUiState: ReportCountState.Success,
    onClickCard: (Report) -> Unit,
) {
    BaseSectionBodyCard(
        content = {
            ReportSectionBody(
                reports = reportSectionUiState.reports,
                count = reportSectionUiState.count,
                onClickCard = onClickCard
            )
        }
    )
}

/**
 * Paging is purely local. The remember call has no key, so visibleCount survives recompositions
 * that bring a new list. Which button shows depends on count, not on reports.size.
 */
@Composable
fun ReportSectionBody(
    reports: ImmutableList<Report>,
    count: Int,
    onClickCard: (Report) -> Unit,
) {
    // Shows 3 reports at first, then 10 more per "show more" click, up to count
    var visibleCount by remember { mutableIntStateOf(3) }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The empty message sits above the loop. On an empty list the loop adds no cards, so
            // no else branch is needed.
            if (reports.isEmpty()) {
                IOTextStyled(
                    text = stringResource(R.string.noReports) + ".",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The take call never returns more items than the list holds. If count is larger than
            // the number of loaded reports, fewer cards show than visibleCount suggests.
            reports.take(visibleCount).forEach { report ->
                ReportCard(
                    report = report,
                    onClick = { onClickCard(report) }
                )
            }
        }

        // Show less appears only once visibleCount equals count. With count 25, clicks go 3, 13,
        // 23, 25, and only at 25 does this branch win and reset the count to 3. With count 3 or
        // fewer, neither button shows.
        if (visibleCount > 3 && visibleCount == count) {
            IOGhostButton(
                true,
                text = stringResource(R.string.showLess),
                textColor = ColorPalette.textAction,
                onClick = { visibleCount = 3 }
            )
        } else if (count > 3) {
            IOGhostButton(
                true,
                text = stringResource(R.string.showMore),
                textColor = ColorPalette.textAction,
                onClick = { visibleCount = (visibleCount + 10).coerceAtMost(count) }
            )
        }
    }
}
