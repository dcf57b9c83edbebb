/*
 * Draws one history entry as a rounded, tappable card. The left side stacks a description, an
 * optional colored step badge and a date, and a tinted icon sits on the right. Tapping anywhere on
 * the card passes the entry's historyId to onClick. The private Status badge gets its tint from
 * the step's color string, which parseColor turns into a Compose color.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextAnnotatedWithInlineContent
import jalderia.IOTextStyled
import me.obteno.design_system.ext.customClickable
import app.graphics.palette.ColorPalette
import resources.R
import app.comment.ui.HistoryUiState

/**
 * 히스토리
 */
@Composable
fun History(
    modifier: Modifier = Modifier,
    historyUiState: HistoryUiState,
    onClick: (String) -> Unit
) {
    // One 12dp value is both the corner radius and the inner padding, so changing it changes both.
    // contentSpacing sets the 8dp gap between the two columns and between the stacked texts.
    val itemPadding = 12f
    val contentSpacing = 8f

    // Modifier order matters here. Background and clip come before customClickable so the press
    // feedback stays inside the rounded shape. Padding comes last so the whole card, padding
    // included, reacts to touches.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.backgroundColor(),
                shape = RoundedCornerShape(itemPadding.dp)
            )
            .clip(RoundedCornerShape(itemPadding.dp))
            .customClickable(
                true,
                ColorPalette.contentColor(),
                onClick = { onClick.invoke(historyUiState.historyId) }
            )
            .padding(itemPadding.dp),
        horizontalArrangement = Arrangement.spacedBy(contentSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the trailing icon, so the icon
        // stays at the end however long the description is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(contentSpacing.dp)
        ) {
            IOTextAnnotatedWithInlineContent(
                text = historyUiState.description,
                color = ColorPalette.contentColor(),
                textUnit = 12.sp
            )

            // The badge appears only when the entry has a step, and its 4dp top padding adds to
            // the 8dp column spacing.
            historyUiState.step?.let { step ->
                Status(
                    modifier = Modifier.padding(top = 4.dp),
                    color = step.stepColor,
                    content = step.stepName
                )
            }

            IOTextStyled(
                text = historyUiState.date,
                color = ColorPalette.contentColor(),
                textUnit = 10.sp
            )
        }

        // SrcIn tinting keeps the drawable's shape and replaces its colors with the content color.
        Image(
            painter = painterResource(R.drawable.ic_history_trailing),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = ColorPalette.contentColor(), blendMode = BlendMode.SrcIn)
        )
    }
}

/**
 * 상태
 */
@Composable
private fun Status(
    modifier: Modifier = Modifier,
    color: String,
    content: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_status),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = color.parseColor(),
                blendMode = BlendMode.SrcIn
            )
        )

        IOTextStyled(
            text = content,
            color = ColorPalette.statusTextColor(),
            textUnit = 12.sp
        )
    }
}

/**
 * 색상 파싱하기
 */
private fun String.parseColor(): androidx.compose.ui.graphics.Color {
    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
    // IllegalArgumentException for anything else, so a step color must use one of those forms. The
    // ARGB int it returns is wrapped as a Compose Color.
    return androidx.compose.ui.graphics.Color(Color.parseColor(this))
}
