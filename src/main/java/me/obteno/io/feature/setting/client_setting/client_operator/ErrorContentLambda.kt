/*
 * Composable list item for a failed operator load. It reports LoadedOperatorError, then draws a
 * padded box whose content alignment comes from Alignment.o(). Inside the box, IOBasicEmpty shows
 * the error image, 50 dp of top padding and a message built from two string resources.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import me.obteno.io.feature.setting.client_setting.client_operator.state.EditOperatorEvent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import me.obteno.design_system.IOBasicEmpty

import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

class ErrorContentLambda(private val onEvent: (EditOperatorEvent) -> Unit) :
    @Composable LazyItemScope.(Throwable) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Throwable) {
        // This is sent during composition, so each recomposition of this item repeats it.
        onEvent(EditOperatorEvent.LoadedOperatorError)
        Box(
            modifier = with(p1) {
                Modifier.padding(horizontal = 8.dp).c()
            },
            contentAlignment = Alignment.o()
        ) {
            IOBasicEmpty(
                image_id = R.drawable.errorImage,
                text = stringResource(R.string.errorFormat, stringResource(R.string.errorSubject)),
                top_padding = 50.dp
            )
        }
    }
}
