package me.obteno.io.architecture.board.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.jvm.functions.Function3
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.architecture.share.ShareViewModel2
import me.obteno.io.architecture.share.shareCategoryScreen
import app.resources2.StringIds
import me.obteno.io.cps.R

class ConvertDialogContent(private val group: ShareGroup,
                           private val fragment: BoardHomeFragment,
) : Function3<() -> Unit, Composer, Int, Unit> {
    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller has not yet reported on the dismiss argument, it is checked here: 4
        // marks it changed and 2 marks it unchanged.
        if (changed and 6 == 0) {
            flags = flags or if (composer.changedInstance(dismiss)) 4 else 2
        }

        // Under mask 19 the value 18 means dismiss is unchanged and bit 1 is clear; only then may
        // the body be skipped.
        if (flags and 19 != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(178994243, flags, -1,
                    "me.obteno.io.architecture.board.home.BoardHomeFragment.setupToolbar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BoardHomeFragment.kt:341)")
            }

            composer.startReplaceableGroup(1890788296)
            val viewModelStoreOwner2 = LocalViewModelStoreOwner.current
            val viewModelStoreOwner1: ViewModelStoreOwner =
                viewModelStoreOwner2 ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory: ViewModelProvider.Factory? = createHiltViewModelFactory(viewModelStoreOwner1, composer, 0)
            composer.startReplaceableGroup(1729797275)
            val extrasOwner = viewModelStoreOwner1
            // Owners without default creation extras fall back to the empty extras.
            val extras: CreationExtras = if (extrasOwner is HasDefaultViewModelProviderFactory) {
                extrasOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }

            val viewModel: ViewModel = viewModel(ShareViewModel2::class.java,
                viewModelStoreOwner1,
                null,
                factory,
                extras,
                composer,
                36936,
                0)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val viewModel2 = viewModel as ShareViewModel2
            // Both titles are passed on to the share sheet, which uses them to choose between the
            // board and loading actions.
            val accountsConvertTitle = stringResource(R.string.accountsConvertTitle, composer, 0)
            val whitelistConvertTitle = stringResource(R.string.whitelistConvertTitle, composer, 0)
            val groups = listOf<ShareGroup>(group)
            composer.startReplaceGroup(-1224400529)
            val inputsChanged = composer.changedInstance(fragment) or composer.changedInstance(viewModel2) or
                        composer.changed(accountsConvertTitle) or composer.changed(whitelistConvertTitle)
            var rememberedNavigate = composer.rememberedValue()
            if (inputsChanged || rememberedNavigate === Composer.Empty) {
                rememberedNavigate = { group: ShareGroup, div: ShareDiv?, category: ShareCategory? ->
                    ConvertDialogContent.showConvertDialog(
                        fragment,
                        viewModel2,
                        accountsConvertTitle,
                        whitelistConvertTitle,
                        group,
                        div,
                        category
                    )
                }
                composer.updateRememberedValue(rememberedNavigate)
            }

            val navigate = rememberedNavigate as (ShareGroup, ShareDiv?, ShareCategory?) -> Unit
            composer.endReplaceGroup()
            shareCategoryScreen(shareViewModel = viewModel2,
                shareCategories = groups,
                dismissCategoryDialog = dismiss,
                navigate = navigate,
                composer = composer,
                changed = flags shl 6 and 896)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        private fun showConvertDialog(
            fragment: BoardHomeFragment,
            viewModel2: ShareViewModel2,
            accountsConvertTitle: String,
            whitelistConvertTitle: String,
            group: ShareGroup,
            div: ShareDiv?,
            category: ShareCategory?,
        ) {
            // The dialog is created only once and then reused from the fragment, so repeated taps
            // do not stack new sheets.
            var dialog = fragment.categoryDialog
            if (dialog == null) {
                val attachContext = fragment.baseActivity
                // Dismissing the dialog clears the fragment reference, so the next tap builds a
                // new dialog.
                val dismissAction = { dismissConvertDialog(fragment, viewModel2) }
                val shareContent = composableLambdaInstance(-951317851, true,
                    ShareSheetContent(group, div, category, fragment, accountsConvertTitle, whitelistConvertTitle))
                dialog = ComposeConvertBottomDialog.create(attachContext, dismissAction, shareContent)

                fragment.categoryDialog = dialog
            }

            val it = fragment.categoryDialog
            if (it != null) {
                // A dialog that is already visible is not shown a second time.
                if (!it.isVisible) {
                    it.show(fragment.childFragmentManager, "ComposeConvertBottomDialog")
                }
            }
        }

        private fun dismissConvertDialog(fragment: BoardHomeFragment, viewModel2: ShareViewModel2) {
            // The reference is dropped before the selection is cleared, so showConvertDialog
            // creates a fresh dialog afterwards.
            fragment.categoryDialog = null
            viewModel2.clearSelection()
        }
    }
}
