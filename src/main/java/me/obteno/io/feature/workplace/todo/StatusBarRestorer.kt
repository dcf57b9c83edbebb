package me.obteno.io.feature.workplace.todo

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

// --- Class for Status Bar Restoration ---
internal class StatusBarRestorer(
    private val window: Window,
    private val color: Int
) : DisposableEffectResult {

    /**
     * Runs when the effect leaves composition, putting back the status bar color captured at
     * creation.
     */
    override fun dispose() {
        // Restore the color when the effect is disposed
        window.setStatusBarColor(color)
    }
}
