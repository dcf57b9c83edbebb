/*
 * Gathers the four top-level lazy-list item lambdas under one object; each property refers to the
 * same lambda instance as the top-level value it is assigned from.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Fixed composable items shown in the search list */
object SearchScreenSingletons {

    val headerSpacer: @Composable LazyItemScope.() -> Unit = SearchHeaderItem

    val iconItem: @Composable LazyItemScope.() -> Unit = SearchIconItem

    val dividerItem: @Composable LazyItemScope.() -> Unit = SearchDividerItem

    val progressItem: @Composable LazyItemScope.() -> Unit = SearchProgressItem
}
