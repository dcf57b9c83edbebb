package me.obteno.io.feature.workplace.detail.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.attendance2.WorkplaceBoard
import app.attendance2.WorkplaceReport

/**
 * 보고서 카드: the report section's row for one report, drawn by the board card: the report's
 * total and new counts as badges over its name (a report has no pending count, so that badge
 * stays hidden); a tap runs [onClick].
 */
@Composable
fun ReportCard(
    modifier: Modifier = Modifier,
    report: WorkplaceReport.Report,
    onClick: () -> Unit,
) {
    BoardCard(
        modifier = modifier,
        board = WorkplaceBoard.Board(
            boardId = report.id,
            boardName = report.name,
            totalCount = report.totalCount,
            pendingCount = 0,
            newCount = report.newCount,
        ),
        onClickCard = onClick,
    )
}
