/*
 * Holds the fixed bodies for a lazy list's leading rows: an empty-state notice, a 40dp gap and a
 * centred loading spinner, plus a header lambda built on ListHeader. Each row body is a
 * LazyItemScope lambda, stored once in a val and exposed through a getter property. The caller
 * picks the rows it needs as list items, and the object holds no mutable state.
 */
package me.obteno.io.feature.document.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * lazy list leader composables
 */
object DocumentListLeaderComposables {

    /**
     * This is a getter, not an initialized val, because object properties initialize in
     * declaration order. Copying leaderHeaderLambda here would read its field while it is still
     * unset. The getter reads it on each access and returns the same stored instance every time.
     */
    val leaderHeader: @Composable LazyItemScope.() -> Unit
        get() = leaderHeaderLambda

    /**
     * Same pattern: callers always get an identical reference to the one stored spacer lambda.
     */
    val leaderSpacer: @Composable LazyItemScope.() -> Unit
        get() = leaderSpacerLambda

    /**
     * Returns the stored spinner lambda, read lazily past initialization for the same reason.
     */
    val leaderProgress: @Composable LazyItemScope.() -> Unit
        get() = leaderProgressLambda

    /**
     * empty state item
     */
    val leaderHeaderLambda: @Composable LazyItemScope.() -> Unit = {

        /**
         * 공문서가 없을 경우
         */
        IOBasicEmpty(
            iconId = R.drawable.emptyImage,
            textId = R.string.emptyGuideText,
            height = 40.dp,
        )
    }

    /**
     * list header with a fixed title
     */
    val leaderContentLambda: @Composable () -> Unit = {
        val onRetryClicked: () -> Unit = remember { { Unit } }

        ListHeader(
            title = "문서함 문서함 문서함 문서함 문서함 문서함 문서함",
            onRetryClicked = onRetryClicked,
            2,
        )
    }

    /**
     * fixed 40dp height item
     */
    val leaderSpacerLambda: @Composable LazyItemScope.() -> Unit = {

        Spacer(
            modifier = Modifier
                .height(
                    height = 40.dp
                )
        )
    }

    /**
     * loading indicator item
     */
    val leaderProgressLambda: @Composable LazyItemScope.() -> Unit = {

        CircularProgressIndicator(
            modifier = Modifier
                .padding(
                    top = 20.dp,
                )
                .fillMaxWidth()
                .wrapContentWidth(
                    align = Alignment.CenterHorizontally,
                ),
            color = ColorPalette.progressColor(),
        )
    }
}

/**
 * A list's header line (written from its caller above): the title in at most [maxLines] lines,
 * cut with an ellipsis; a tap on it calls [onRetryClicked].
 */
@Composable
fun ListHeader(
    title: String,
    onRetryClicked: () -> Unit,
    maxLines: Int = 1,
) {
    // Because fillMaxWidth comes before clickable, the whole row width is tappable. Because
    // padding follows clickable, the 20dp/10dp inset lies inside the tap area. Text longer than
    // maxLines is cut with an ellipsis, and leaderContentLambda sets that to 2.
    IOText(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRetryClicked)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        typeface = IOTypeface.SEMI_BOLD,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
