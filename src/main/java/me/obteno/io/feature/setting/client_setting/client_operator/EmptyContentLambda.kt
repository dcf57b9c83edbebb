/*
 * Composable list item for an empty operator list. It reports LoadedOperatorEmpty through onEvent,
 * then draws the design-system empty view with an image and a localized description.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import me.obteno.io.feature.setting.client_setting.client_operator.state.EditOperatorEvent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import me.obteno.design_system.IOBasicEmpty

import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class EmptyContentLambda(private val onEvent: (EditOperatorEvent) -> Unit) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // This is sent during composition, so it runs again on each recomposition of this item,
        // and the handler may receive it more than once.
        onEvent(EditOperatorEvent.LoadedOperatorEmpty)
        IOBasicEmpty(
            image_id = R.id.emptyImage,
            text = stringResource(R.string.emptyDescription)
        )
    }
}
