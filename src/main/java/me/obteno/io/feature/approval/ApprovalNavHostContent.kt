/*
 * Supplies the body of one navigation destination in the approval flow. It reads an id string from
 * the back-stack entry, builds an ApprovalDelegateDetailViewModel for that id through a Hilt
 * creation callback, and renders ApprovalDelegateDetailScreen. UI events from the view model are
 * routed to the activity's close and done. Going back pops the nav stack and may flag a refresh.
 * Tapping a user opens a profile dialog through the activity's legacy navigation.
 */
package me.obteno.io.feature.approval

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import me.obteno.io.feature.approval.delegate.ApprovalDelegateDetailScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateDetailViewModel
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.TrackBaseViewEvent

class ApprovalNavHostContent(
    private val activity: ApprovalActivity,
    private val navController: NavController,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = renderContent(scope, entry)

    @Composable
    private fun renderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Nothing is shown when the destination has no id argument
        val key = entry.arguments?.getString("EXTRA_KEY_ID") ?: return

        // The callback is remembered per id, so the same instance is passed across recompositions.
        // Hilt calls it only when the view model is first created for this entry.
        val factory = remember(key) { { f: ApprovalDelegateDetailViewModel.ApprovalDelegateDetailViewModelFactory -> f.create(key) } }
        val viewModel: ApprovalDelegateDetailViewModel = hiltViewModel(creationCallback = factory)

        TrackBaseViewEvent(
            activity = activity,
            baseUIEvents = viewModel.uiEvents,
            onClose = remember(activity){ { onClose(activity) } },
            onDone = remember(activity) { { onDone(activity) } }
        )

        ApprovalDelegateDetailScreen(
            viewModel = viewModel,
            popBack = remember(navController) { { fontFix -> popBackWithRefresh(navController, fontFix) } },
            showUserProfile = remember(activity) { { user -> showUserProfile(activity, user) } }
        )
    }

    companion object {
        private fun onClose(activity: ApprovalActivity) = activity.close()
        private fun onDone(activity: ApprovalActivity) = activity.done()
        /**
         * The refresh flag is written after the pop, so previousBackStackEntry is the entry below
         * the new top. If there is no such entry, nothing is written.
         */
        private fun popBackWithRefresh(navController: NavController, fontFix: Boolean) {
            navController.popBackStack()
            if (fontFix)
                navController.previousBackStackEntry?.savedStateHandle?.set("EXTRA_KEY_REFRESH", true)
        }

        private fun showUserProfile(activity: ApprovalActivity, user: User) {
            activity.legacyNavigation.showProfileDialogFragment(
                activity.supportFragmentManager, user, ::onProfileDialogResult
            )
        }
        /**
         * The dialog's result bundle is ignored.
         */
        private fun onProfileDialogResult(bundle: Bundle) = Unit

    }
}
