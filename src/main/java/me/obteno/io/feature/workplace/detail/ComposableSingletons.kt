package me.obteno.io.feature.workplace.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds one lambda instance so the list item keeps the same reference across recompositions.
 */
object WorkplaceDetailScreenSingletons {
    // List item showing the empty screen of the workplace detail list
    val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        showEmptyScreen(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 28.dp)
        )
    }
}
