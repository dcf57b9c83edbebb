/*
 * Restores a saved color to a window's status bar when Compose disposes the effect returning this
 * object.
 */
package me.obteno.io.feature.workplace.assigned

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

class StatusBarRestorer(private val window: Window, private val color: Int) :
    DisposableEffectResult {
    override fun dispose() {
        window.statusBarColor = color
    }
}
