package me.obteno.io.architecture.common.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The select dialog's panel: the filter content at its top.
 */
@Composable
fun PanelContentView(filterContent: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        filterContent()
    }
}
