package me.obteno.io.feature.workplace.detail

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

/**
 * Restores the saved status bar color when the effect leaves composition.
 */
class StatusBarColorRestorer(
    val window: Window,
    val color: Int
) : DisposableEffectResult {
    override fun dispose() {
        window.statusBarColor = color
    }
}
