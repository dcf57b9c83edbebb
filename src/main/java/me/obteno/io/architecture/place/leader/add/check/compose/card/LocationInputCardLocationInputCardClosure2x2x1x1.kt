package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/* Requests focus on the input once a short delay has passed */
fun LocationInputCardLocationInputCardClosure2x2x1x1(
    focusRequesterDelegate: MutableState<FocusRequester>
): suspend CoroutineScope.() -> Unit = {
    delay(100L)
    getFocusRequester(focusRequesterDelegate).requestFocus()
}
