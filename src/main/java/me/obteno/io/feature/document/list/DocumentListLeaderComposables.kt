package me.obteno.io.feature.document.list

import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.obteno.design_system.IOBasicEmpty
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import units.DpUnits
import me.obteno.io.cps.R

/**
 * lazy list leader composables
 */
object DocumentListLeaderComposables {

    /**
     * Getter rather than stored copy: every read returns the same lambda instance held in
     * leaderHeaderLambda, so list items receive a stable reference instead of a new lambda per
     * access. It can point at a property declared further down because the body runs only when
     * read, after the object has finished initializing.
     */
    val leaderHeader: @Composable LazyItemScope.() -> Unit
        get() = leaderHeaderLambda

    /**
     * Same instance each read; the item it yields is a fixed 40dp height regardless of list
     * content.
     */
    val leaderSpacer: @Composable LazyItemScope.() -> Unit
        get() = leaderSpacerLambda

    /**
     * Shares one indicator lambda with every caller; spacing comes from the 20dp top value inside
     * it.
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
            imageId = R.id.emptyImage,
            guideTextId = R.string.emptyGuideText,
            iconSpaceSize = DpUnits.of(40),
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

        a(
            modifier = Modifier
                .i(
                    height = DpUnits.of(40)
                )
        )
    }

    /**
     * loading indicator item
     */
    val leaderProgressLambda: @Composable LazyItemScope.() -> Unit = {

        CircularProgressIndicator(
            modifier = Modifier
                .m(
                    top = DpUnits.of(20),
                )
                .h()
                .B(
                    alignment = Alignment.g(),
                ),
            color = ColorPalette.progressColor(),
        )
    }
}
