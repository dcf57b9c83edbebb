package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.IOBasicEmpty
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Object that holds cached composable lambdas so that their instances are not recreated.
 */
internal object BoardPostActivityComposables2 {

    /**
     * Cached lambda for LazyList item content.
     * Shows the empty view with a fixed height of 40.dp.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(
            iconId = R.drawable.emptyIcon,
            textId = R.string.noComments,
            height = 40.dp,
        )
    }

    /**
     * Cached lambda for the loading indicator shown inside AnimatedVisibility.
     * Full width, with 30.dp vertical padding and a size of 44.dp.
     */
    val animatedLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp),
            size = 44.dp,
        )
    }
}
