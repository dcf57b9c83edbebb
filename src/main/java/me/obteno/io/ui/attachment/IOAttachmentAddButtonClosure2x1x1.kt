/*
 * Each call reads isPopupOpen once, calling b() when it is true and dismiss() otherwise. The
 * window follows later changes to the flag only when this is invoked again, and the scope argument
 * is not read.
 */
package me.obteno.io.ui.attachment

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow

import kotlinx.coroutines.CoroutineScope

/**
 * 팝업 열림 상태에 맞춰 Balloon 창을 표시하거나 닫는다.
 */
internal class IOAttachmentAddButtonClosure2x1x1(
    private val balloonWindow: BalloonWindow,
    private val isPopupOpen: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isPopupOpen.value) {
            balloonWindow.b()
        } else {
            balloonWindow.dismiss()
        }
    }
}
