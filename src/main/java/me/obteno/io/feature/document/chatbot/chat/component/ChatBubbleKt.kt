/*
 * Renders one chat message as a bubble whose side, colors and decoration follow the message's
 * speaker type. Three remembered values map the speaker to an alignment, a bubble color and a text
 * color. The full-width outer box uses that alignment to push the row to the start, end or center.
 * Bot messages get a round avatar before the text, and a loading status adds a progress indicator
 * under the bubble.
 */
package me.obteno.io.feature.document.chatbot.chat.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.model.ChatMessage
import app.chat.model.SpeakerType
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import shapes.BorderShape
import jalderia.IOText
import coil.compose.AsyncImage
import androidx.compose.ui.res.painterResource
import me.obteno.io.feature.document.chatbot.chat.model.ChatStatus
import me.obteno.io.cps.R

@Composable
fun Bubble(modifier: Modifier = Modifier, chat: ChatMessage) {
    // Keyed on the speaker type, so the choice is recomputed only when that value changes between
    // recompositions; the two blocks below follow the same pattern.
    val alignment by remember(chat.speakerType) {
        mutableStateOf(
            when (chat.speakerType) {
                is SpeakerType.ChatBot -> Alignment.CenterStart
                SpeakerType.User -> Alignment.CenterEnd
                SpeakerType.System -> Alignment.Center
            }
        )
    }

    val background by remember(chat.speakerType) {
        mutableStateOf(
            when (chat.speakerType) {
                is SpeakerType.ChatBot -> ColorPalette.surface
                SpeakerType.User -> ColorPalette.primary
                SpeakerType.System -> ColorPalette.surfaceVariant
            }
        )
    }

    // User text takes the surface color because user bubbles are filled with the primary color.
    val textColor by remember(chat.speakerType) {
        mutableStateOf(
            when (chat.speakerType) {
                is SpeakerType.ChatBot -> ColorPalette.onSurface
                SpeakerType.User -> ColorPalette.surface
                SpeakerType.System -> ColorPalette.onSurfaceVariant
            }
        )
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = alignment
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The is-check smart-casts the speaker type, which is what allows reading chatBotImg
            // below; other speakers get no avatar and their text starts at the row edge.
            if(chat.speakerType is SpeakerType.ChatBot) {
                // The same chatbot icon serves as the placeholder while the image loads and as the
                // error image.
                AsyncImage(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .size(24.dp)
                        .clip(BorderShape.circle())
                        .background(ColorPalette.primaryContainer)
                        // Inset the fallback icon when the bot has no image
                        .then(if (chat.speakerType.chatBotImg == null) Modifier.padding(3.dp) else Modifier),
                    model = chat.speakerType.chatBotImg,
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_feature_chatbot),
                    error = painterResource(R.drawable.ic_feature_chatbot),
                    contentScale = ContentScale.Crop
                )
            }

            // A weight with fill = false caps the column at the width left beside the avatar, so
            // long messages wrap while short ones keep their natural width instead of stretching.
            Column (
                modifier = Modifier
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // animateContentSize comes first so that changes in the text's size animate.
                IOText(
                    text = chat.message,
                    modifier = Modifier
                        .animateContentSize()
                        .then(
                            if (chat.speakerType == SpeakerType.System) {
                                // Padding before background leaves a clear 12dp margin around a
                                // system bubble; with the inner padding below, its text sits 24dp
                                // in from the sides and 20dp from the top and bottom.
                                Modifier
                                    .padding(12.dp)
                                    .background(
                                        color = background,
                                        shape = BorderShape.rounded(cornerRadius = 12.dp)
                                    )
                            } else {
                                Modifier.background(
                                    color = background,
                                    shape = BorderShape.rounded(cornerRadius = 16.dp)
                                )
                            }
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = textColor,
                    fontSize = 14.sp
                )

                // Only LOADING shows the progress indicator; PROCESSING and COMPLETE show the text
                // alone.
                if(chat.chatStatus == ChatStatus.LOADING) {
                    BubbleProgress(Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}
