package me.obteno.io.architecture.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance, so every lazy list item using it receives the same reference
 * rather than a new lambda per composition.
 */
internal object ShareScreenSingletons {

    // List item that shows the share category header
    internal val shareCategoryHeaderItem: @Composable LazyItemScope.() -> Unit = {
        shareCategoryHeader()
    }
}
