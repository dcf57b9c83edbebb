/*
 * Shows an IOAvatarView in Compose at a square size, turns the string roleType into standby and
 * agent flags, and rebinds the view when inputs change; taps go to an optional callback.
 */
package me.obteno.io.architecture.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun IOAvatar(size: Dp,
             roleType: String,
             url:String? = null,
             isMaternity: Boolean = false,
             onClickAvatar: (() -> Unit)? = null) {
    // Remembered so the same source survives recomposition; with indication null, a tap shows no
    // ripple or highlight, and with a null onClickAvatar it does nothing.
    val interactionSource = remember { MutableInteractionSource() }
    val clickableModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClickLabel = null,
        role = null,
        onClick = { onClickAvatar?.let { it() } }
    )
    val modifier = Modifier.size(
        size = size
    ).then(clickableModifier)

    AndroidView(
        factory = { ctx: Context ->
            IOAvatarView(context = ctx).apply {
                // Factory binds once when the view is created and update rebinds on later
                // recompositions, so both compute the flags the same way: roleType "2", "7" or "9"
                // sets isStandby, "1" sets isAgent, and any other value leaves both false.
                bind(url = url,
                    isStandby = listOf("2", "7", "9").contains(roleType),
                    isAgent = roleType == "1",
                    isMaternity = isMaternity)
            }
        },
        update = {
            it.bind(url = url,
                isStandby = listOf("2", "7", "9").contains(roleType),
                isAgent = roleType == "1",
                isMaternity = isMaternity)
        },
        modifier = modifier
    )
}
