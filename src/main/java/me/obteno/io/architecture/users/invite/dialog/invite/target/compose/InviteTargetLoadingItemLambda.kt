/*
 * Draws a progress spinner as a lazy-list row; invoke ignores its LazyItemScope receiver and just
 * calls renderLoading.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.graphics.palette.ColorPalette

// List entry shown while further users are loading.
object InviteTargetLoadingItemLambda : @Composable LazyItemScope.() -> Unit {
    @Composable
    fun renderLoading() {

        // The modifier order matters here: the row first fills the list's width, and then the
        // indicator is centred inside it at its own size.
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            color = ColorPalette.primary
        )
    }

    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderLoading()
    }
}
