package leader.menu.compose

import app.graphics.palette.ColorPalette
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import staff.menu.compose2.CompanyTitle
import staff.menu.compose2.MenuDividerLayout

/**
 * List item contents used by the leader menu screen.
 */
object LeaderMenuComposableSingletons {
    /**
     * Menu divider layout with bottom padding.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        MenuDividerLayout(
            modifier = Modifier.padding(
                bottom = 16.dp
            )
        )
    }
    /**
     * Company title.
     */
    val placeholderItem: @Composable LazyItemScope.() -> Unit = {
        CompanyTitle()
    }
    /**
     * Thick full-width divider with bottom padding.
     */
    val paddedDividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            color = ColorPalette.spacerLine,
            thickness = 10.dp
        )
    }
    /**
     * Full-width divider.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.divider
        )
    }
    /**
     * Full-width divider.
     */
    val secondDividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.divider
        )
    }
}
