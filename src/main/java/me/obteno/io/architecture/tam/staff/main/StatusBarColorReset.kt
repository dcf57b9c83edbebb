/*
 * Writes the stored colour back to the window's status bar when the effect that returned it is
 * disposed.
 */
package me.obteno.io.architecture.tam.staff.main

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

class StatusBarColorReset(
        val window: Window,
        val color: Int,
) : DisposableEffectResult {

    override fun dispose() {
        window.statusBarColor = color
    }
}
