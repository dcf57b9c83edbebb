/*
 * Supplies ready-made lazy-list item bodies: a full-width loading indicator, a padded divider and
 * two empty-state panels. Each is typed with a LazyItemScope receiver, so it can be passed
 * straight to a lazy list item and can call animateItem.
 */
package me.obteno.io.feature.document.chatbot.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.IOBasicEmpty
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

object ChatBotListComposables {
    /**
     * Renders a loading indicator stretched to full width, and animateItem lets it animate as list
     * items around it change.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(
            modifier = Modifier.fillMaxWidth().animateItem(),
        )
    }

    /**
     * Twenty dp of padding above and below the rule separates list sections, and animateItem is
     * applied after the padding.
     */
    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(
                vertical = 20.dp
            ).animateItem(),
            color = ColorPalette.dividerColor
        )
    }

    val emptyStateItemLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(
            iconId = R.drawable.emptyStateIcon,
            textId = R.string.emptyStateMessage,
        )
    }

    /**
     * Shows the alternate empty-state icon and message in the same empty panel used by
     * emptyStateItemLambda.
     */
    val textItemLambda: @Composable LazyItemScope.() -> Unit = {
        IOBasicEmpty(
            iconId = R.drawable.alternateEmptyStateIcon,
            textId = R.string.alternateEmptyStateMessage
        )
    }
}
