/*
 * Removes the given global-layout listener from the view's tree observer when the Compose effect
 * returning this result is disposed.
 */
package me.obteno.design_system

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutDisposable(val view: View, val listener: ViewTreeObserver.OnGlobalLayoutListener):
    DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
