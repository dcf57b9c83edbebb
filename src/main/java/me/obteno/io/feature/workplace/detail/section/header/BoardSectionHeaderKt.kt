/*
 * Renders the board section header with a two-color AnnotatedString title that includes the total
 * count when it is positive. On BoardSuccessState it shows an expandable header card with an add
 * action. Any other state shows an error card titled with the plain string resource, without the
 * count.
 */
package me.obteno.io.feature.workplace.detail.section.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.attendance4.BoardState.BoardSuccessState
import app.graphics.palette.ColorPalette
import app.sections.BoardSection
import app.sections.ExpandableItem
import me.obteno.io.feature.workplace.detail.card.ErrorCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeaderCard
import me.obteno.io.ui.util.withColor

@Composable
    fun BoardSectionContent(
    state: BoardSuccessState,
    item: ExpandableItem,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onClickAdd: () -> Unit,
    title: AnnotatedString,
    ) {
        // The composed title goes in as the card's subtitle, not its title, and onClickAdd becomes
        // the card's expand action.
        ExpandableSectionHeaderCard(
            section = item,
            uiState = state,
            subtitle = title,
            onExpandAction = onClickAdd,
            expanded = expanded,
            onExpandToggle = { onExpandToggle(!expanded) }
        )
    }
@Composable
fun BoardSectionHeader(
    boardSection: BoardSection, expanded: Boolean, onExpandToggle: (Boolean) -> Unit, onClickAdd: () -> Unit,
) {
    val boardTitleText = stringResource(boardSection.itemType)

        // The item count, when there is one, follows the title in its own color
        val title = if (boardSection.totalCount <= 0) {
            boardTitleText.withColor(ColorPalette.titleTextColor())
        } else {
            "$boardTitleText ".withColor(ColorPalette.titleTextColor()) +
                "${boardSection.totalCount}".withColor(ColorPalette.countTextColor())
        }
            when (val state = boardSection.uiState){
                is BoardSuccessState -> BoardSectionContent(
                    state, boardSection, expanded, onExpandToggle, onClickAdd, title)
                else -> ErrorCard(title = stringResource(boardSection.itemType))
            }

        }
