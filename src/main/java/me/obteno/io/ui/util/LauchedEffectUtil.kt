/*
 * Collects the flow inside a LaunchedEffect keyed on Unit, so it never restarts and keeps using
 * the first collector.
 */
package me.obteno.io.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

@Composable
fun Flow<*>.collectInLaunchedEffect(collector: suspend (value: Any?) -> Unit) {
    LaunchedEffect(Unit) {
        collect(collector)
    }
}
