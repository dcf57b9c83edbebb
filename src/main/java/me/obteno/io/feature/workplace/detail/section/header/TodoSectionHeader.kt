package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.attendance4.TodoState
import app.graphics.palette.ColorPalette
import app.sections.TodoSection
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard
import me.obteno.io.ui.util.withColor

/**
 * The to-do section's header (ExpandableSectionHeader's call; declared nowhere), in the board
 * header's form: the title with the section's count, its action opening the workplace's to-do page,
 * else the error card.
 */
@Composable
fun TodoSectionHeader(
    section: TodoSection,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    navigateToTodoDetail: (String) -> Unit,
) {
    val titleText = stringResource(section.itemType)
    val title = if (section.totalCount <= 0) {
        titleText.withColor(ColorPalette.titleTextColor())
    } else {
        "$titleText ".withColor(ColorPalette.titleTextColor()) +
            "${section.totalCount}".withColor(ColorPalette.countTextColor())
    }
    when (val state = section.uiState) {
        is TodoState.Success -> ExpandableSectionHeaderCard(
            section = section,
            uiState = state,
            subtitle = title,
            onExpandAction = { navigateToTodoDetail(section.workplaceId) },
            expanded = expanded,
            onExpandToggle = { onExpandToggle(!expanded) }
        )
        else -> ErrorCard(title = titleText)
    }
}
