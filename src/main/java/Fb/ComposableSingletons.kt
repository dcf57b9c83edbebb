package Fb

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {

    /**
     * A list item that is only a 20dp gap (the attendance trace list's spacer). As a single
     * object, the same content instance is reused by every composition instead of creating a new
     * lambda each time.
     */
    var spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
