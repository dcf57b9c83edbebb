package me.obteno.io.architecture.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda so every list item reuses the same header content.
 */
object ComposableSingletons
{
    // Content of a single item in the share category list.
    val shareCategoryLambda: @Composable LazyItemScope.() -> Unit = {
        ShareCategoryHeader()
    }
}
