package me.obteno.io.feature.document.list

import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.obteno.design_system.IOBasicEmpty
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import units.DpUnits
import me.obteno.io.cps.R

/**
 * lazy list staff composables
 */
object DocumentListStaffComposables {

    /**
     * Returns the single staffHeaderLambda instance on every read, keeping the reference stable
     * for list items. Reading it below its target is fine because the getter runs only after the
     * object is initialized.
     */
    val staffHeader: @Composable LazyItemScope.() -> Unit
        get() = staffHeaderLambda

    /**
     * Same stable instance each read; yields a fixed 40dp height item.
     */
    val staffSpacer: @Composable LazyItemScope.() -> Unit
        get() = staffSpacerLambda

    /**
     * One shared indicator lambda, offset by 20dp from the top.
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
            imageId = R.id.emptyImage,
            guideTextId = R.string.emptyGuideText,
            iconSpaceSize = DpUnits.of(40),
        )
    }

    /**
     * fixed 40dp height item
     */
    val staffSpacerLambda: @Composable LazyItemScope.() -> Unit = {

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
    val staffProgressLambda: @Composable LazyItemScope.() -> Unit = {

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
