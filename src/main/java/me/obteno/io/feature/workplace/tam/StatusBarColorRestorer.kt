package me.obteno.io.feature.workplace.tam

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

/** dispose 시 statusBarColor 를 전달받은 색으로 원복하는 Effect */
class StatusBarColorRestorer(

    private val window: Window,

    private val color: Int

) : DisposableEffectResult {

    override fun dispose() {

        // This writes back the colour captured at construction. It does not read the current
        // colour when disposing.
        window.statusBarColor = color
    }
}
