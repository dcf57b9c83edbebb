/*
 * Stateless singleton list item that shows LoadingIndicator, building its modifier with the
 * LazyItemScope as receiver. EditOperatorScreenSingletons wraps this one instance as
 * loadingContent.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.navi.filter.LoadingIndicator

object LoadingContentLambda : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        LoadingIndicator(
            modifier = with(p1) { Modifier.c() }
        )
    }
}
