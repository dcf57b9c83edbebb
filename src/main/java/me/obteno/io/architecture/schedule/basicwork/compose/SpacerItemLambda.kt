/*
 * Lazy-list item content that draws a RoundedHeader with Modifier.h(). As a singleton object it is
 * one shared instance, so every use passes the same lambda.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SpacerItemLambda : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        RoundedHeader(modifier = Modifier.h())
    }
}
