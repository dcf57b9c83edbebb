/*
 * When the owning Compose DisposableEffect is disposed, sets the window's status bar back to the
 * colour stored here.
 */
package me.obteno.io.feature.workplace.detail

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

class StatusBarColorRestorer(
    private val window: Window,
    private val color: Int
) : DisposableEffectResult {
    override fun dispose() {
        window.setStatusBarColor(color)
    }
}
