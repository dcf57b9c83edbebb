/*
 * Produces a lazy-list item that shows a workplace's image as a picture card, 28dp below the
 * previous item.
 */
package me.obteno.io.architecture.place.request.step3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.picture.PictureCard
import workplace.WorkplaceItem

/**
 * Taps on the card call the caller's onClick through a wrapping lambda.
 */
fun WorkplaceButtonItemContent(item: WorkplaceItem, onClick: () -> Unit): @Composable LazyItemScope.() -> Unit =
    {
        PictureCard(
            modifier = Modifier.padding(top = 28.dp),
            imageUrl = item.imageUrl,
            action = { onClick() },
        )
    }
