/*
 * Composable destination body for the picture check screen. Its confirm, reject and close buttons
 * each set one of three caller-supplied flags to true and do nothing else, so any dialog or
 * navigation depends on whoever reads those flags.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation

import app.checkpicture.CheckPictureRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

class ConfirmDialogContent(
    private val approvePopup: MutableState<Boolean>,
    private val rejectPopup: MutableState<Boolean>,
    private val leavePopup: MutableState<Boolean>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        CheckPictureRoute(
            onConfirmClick = remember { { approvePopup.value = true } },
            onRejectClick = remember { { rejectPopup.value = true } },
            onCloseClick = remember { { leavePopup.value = true } },
        )
    }
}
