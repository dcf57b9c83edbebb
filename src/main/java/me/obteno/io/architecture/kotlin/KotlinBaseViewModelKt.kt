/*
 * Launches coroutines in the view model's scope under its exceptionHandler, optionally combined
 * with an extra context.
 */
@file:JvmName("KotlinBaseViewModelKt")

package me.obteno.io.architecture.kotlin

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun KotlinBaseViewModel.launchSafely(
    context: CoroutineContext? = null,
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch(if (context == null) exceptionHandler else exceptionHandler + context) {
    block()
}
