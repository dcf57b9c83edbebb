/*
 * Holds two reusable composable lambdas for rows of a lazy list: a fixed gap row and a loading row
 * tinted with ThemeColors.loadingIndicator. Because they are object properties, every call site
 * shares the same lambda instances rather than creating new ones on each recomposition.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeColors

internal object ComposableSingletonsUserScreenKt {
    // List item that only adds a 16dp vertical gap
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // List item with a horizontally centered progress indicator
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = ThemeColors.loadingIndicator
        )
    }
}
