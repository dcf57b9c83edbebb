/*
 * Implements a composable function type that takes a dismiss callback, so it can be handed around
 * as dialog content; each composition obtains the view model through Hilt, triggers a load and
 * draws the workplace list screen with the same dismiss.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import me.obteno.io.architecture.fm.leader.data.BradeLixDetailParam
import me.obteno.io.architecture.fm.leader.shelfshare.detail.BelteLixSSProductWorkplaceListViewModel
import me.obteno.io.architecture.fm.leader.shelfshare.detail.renderWorkplaceListScreen
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSTrendFilter

// Dialog content that loads the workplace list of the given product with the current trend filter
class BelteLixSSTrendFragmentSetupNavigationDialogClosure9x2(
    private val param: BradeLixDetailParam
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        val viewModel: BelteLixSSProductWorkplaceListViewModel = hiltViewModel()
        // Keyed on Unit, the effect runs when the content enters composition and not on
        // recomposition, so the filter params are read once at that point.
        LaunchedEffect(Unit) {
            val filter = BelteLixSSTrendFilter.getInstance().params
            viewModel.load(
                productDetailParam = param,
                params = filter
            )
        }
        renderWorkplaceListScreen(
            viewModel = viewModel,
            dismiss = dismiss,
        )
    }
}
