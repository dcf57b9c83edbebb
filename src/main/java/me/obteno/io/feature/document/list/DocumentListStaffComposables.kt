/*
 * Supplies the staff list's leading-row bodies, matching the leader set: an empty-state notice, a
 * 40dp gap and a centred progress spinner. Each body is built once as a LazyItemScope lambda in a
 * stored val and exposed through a getter property. The object holds no mutable state.
 */
package me.obteno.io.feature.document.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.obteno.design_system.IOBasicEmpty
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import androidx.compose.ui.unit.dp
import me.obteno.io.cps.R

/**
 * lazy list staff composables
 */
object DocumentListStaffComposables {

    /**
     * Read through a getter, so the value comes from staffHeaderLambda at access time. It is not
     * read during object initialization, when that later-declared field is still unset.
     */
    val staffHeader: @Composable LazyItemScope.() -> Unit
        get() = staffHeaderLambda

    /**
     * Gives back the same spacer lambda on every access.
     */
    val staffSpacer: @Composable LazyItemScope.() -> Unit
        get() = staffSpacerLambda

    /**
     * Exposes the spinner lambda, whose top padding places it 20dp below the previous item,
     * centred horizontally.
     */
    val staffProgress: @Composable LazyItemScope.() -> Unit
        get() = staffProgressLambda

    /**
     * empty state item
     */
    val staffHeaderLambda: @Composable LazyItemScope.() -> Unit = {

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
     * fixed 40dp height item
     */
    val staffSpacerLambda: @Composable LazyItemScope.() -> Unit = {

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
    val staffProgressLambda: @Composable LazyItemScope.() -> Unit = {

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
