/*
 * Builds the board share flow in two Compose stages: a category picker over a single share group,
 * then a bottom sheet for the chosen category. The sheet is kept on the fragment's categoryDialog.
 * Dismissing the sheet clears that field and the share view model's selection, so the next pick
 * builds a fresh sheet.
 */
package me.obteno.io.architecture.board.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareCategoryScreen
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.architecture.share.ShareViewModel2
import me.obteno.io.cps.R

/**
 * The board's share dialog: the board's divisions and categories, and for the one tapped a second
 * sheet offering the two kinds of link.
 */
class ConvertDialogContent(private val group: ShareGroup,
                           private val fragment: BoardHomeFragment,
) {
    @Composable
    operator fun invoke(dismiss: () -> Unit) {
        // The same instance feeds the picker and is cleared when the sheet is dismissed.
        val viewModel2 = hiltViewModel<ShareViewModel2>()
        // Titles are read here because stringResource is composable; the sheet later receives them
        // as plain strings.
        val accountsConvertTitle = stringResource(R.string.accountsConvertTitle)
        val whitelistConvertTitle = stringResource(R.string.whitelistConvertTitle)
        val groups = listOf<ShareGroup>(group)
        // Remembered against its four captures, so the callback keeps its identity across
        // recompositions unless one of them changes.
        val navigate: (ShareGroup, ShareDiv, ShareCategory) -> Unit =
            remember(fragment, viewModel2, accountsConvertTitle, whitelistConvertTitle) {
                { group, div, category ->
                    showConvertDialog(
                        fragment,
                        viewModel2,
                        accountsConvertTitle,
                        whitelistConvertTitle,
                        group,
                        div,
                        category
                    )
                }
            }
        ShareCategoryScreen(viewModel2, groups, dismiss, navigate)
    }

    companion object {
        private fun showConvertDialog(
            fragment: BoardHomeFragment,
            viewModel2: ShareViewModel2,
            accountsConvertTitle: String,
            whitelistConvertTitle: String,
            group: ShareGroup,
            div: ShareDiv,
            category: ShareCategory,
        ) {
            // Reuses a sheet already held; only when none is held is a new one created and stored
            // on the fragment, so repeated picks do not stack sheets.
            var dialog = fragment.categoryDialog
            if (dialog == null) {
                val attachContext = fragment.baseActivity
                val dismissAction = { dismissConvertDialog(fragment, viewModel2) }
                dialog = ComposeConvertBottomDialog.create(attachContext, dismissAction) {
                    ShareSheetContent(group, div, category, fragment, accountsConvertTitle, whitelistConvertTitle)(it)
                }

                fragment.categoryDialog = dialog
            }

            val it = fragment.categoryDialog
            if (it != null) {
                // Skips show while the sheet is already visible, so a second pick leaves it as it
                // is.
                if (!it.isVisible) {
                    it.show(fragment.childFragmentManager, "ComposeConvertBottomDialog")
                }
            }
        }

        /**
         * Dismiss action of the sheet: dropping the stored dialog lets the next pick create a new
         * one.
         */
        private fun dismissConvertDialog(fragment: BoardHomeFragment, viewModel2: ShareViewModel2) {
            fragment.categoryDialog = null
            viewModel2.clearSelection()
        }
    }
}
