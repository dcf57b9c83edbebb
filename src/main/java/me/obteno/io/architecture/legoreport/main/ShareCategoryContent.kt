/*
 * Shows a share category screen for one group; picking a category opens a bottom dialog offering
 * read-only or editable sharing. The dialog is kept in the fragment's composeDialog field and
 * built only while that field is null. On dismissal the field is reset and the view model's
 * selection cleared. Choosing an option title calls the matching share method on the fragment's
 * home view model.
 */
package me.obteno.io.architecture.legoreport.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.resources2.StringIds
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareCategoryScreen
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.architecture.share.ShareLinkBottomSheetScreen
import me.obteno.io.architecture.share.ShareViewModel2
import me.obteno.io.cps.R

class ShareCategoryContent(private val group: ShareGroup, private val fragment: LGRHomeFragment) {

    /**
     * An existing dialog is reused, so a later pick while it exists still shows the first pick's
     * group, activeDiv and category.
     */
    fun showDialog(fragment: LGRHomeFragment, viewmodel: ShareViewModel2, readOnlyString: String, editableString: String, group: ShareGroup, activeDiv: ShareDiv, category: ShareCategory) {
        if (fragment.composeDialog == null)
            fragment.composeDialog = ComposeConvertBottomDialog.create(
                baseActivity = fragment.baseActivity,
                onDismiss = { onDialogDismissed(fragment, viewmodel) },
                content = { ShareCategoryGroupContent(group, activeDiv, category, fragment, readOnlyString, editableString)(it) }
            )

        fragment.composeDialog?.apply {
            // Skips show when already visible, so repeated picks add no second dialog.
            if (!this.isVisible) show(fragment.childFragmentManager, "ComposeConvertBottomDialog")
        }
    }

    private fun onDialogDismissed(fragment: LGRHomeFragment, viewModel: ShareViewModel2) {
        // Clearing the field lets the next showDialog build a fresh dialog.
        fragment.composeDialog = null
        viewModel.clearSelection()
    }

    @Composable
    operator fun invoke(dismiss: () -> Unit) {
        // The same instance is passed to showDialog, whose dialog clears its selection on
        // dismissal.
        val viewModel = hiltViewModel<ShareViewModel2>()
        val readOnlyString = stringResource(R.string.shareReadOnly)
        val editableString = stringResource(R.string.shareEditable)

        ShareCategoryScreen(
            viewModel,
            listOf(group),
            dismiss,
            fun(group: ShareGroup, activeDiv: ShareDiv, category: ShareCategory) {
                showDialog(fragment, viewModel, readOnlyString, editableString, group, activeDiv, category)
            }
        )
    }

    /**
     * Carries the pick as plain values so the dialog can render it given only a dismiss lambda.
     */
    class ShareCategoryGroupContent(private val group: ShareGroup, private val activeDiv: ShareDiv, private val category: ShareCategory, private val fragment: LGRHomeFragment, private val readOnlyString: String, private val editableString: String) {
        @Composable
        operator fun invoke(dismiss: () -> Unit) {
            // Remembered per fragment; closes whichever dialog the fragment currently holds, doing
            // nothing when the field is null.
            val onDismiss = remember(fragment) {
                {
                    fragment.composeDialog?.apply {
                        this.dismiss()
                    }
                    Unit
                }
            }

            val strings = listOf(readOnlyString, editableString)
            // The chosen option title decides which kind of share link is created
            val selectShareItem: (String, ShareGroup, ShareDiv, ShareCategory) -> Unit = remember(readOnlyString, fragment, editableString) {
                { title, group, _, category ->
                    when (title) {
                        // Matched by string equality, so other titles are ignored; the cast throws
                        // if the fragment's view model is another type.
                        readOnlyString -> {
                            (fragment.viewModel as LGRHomeViewModel).shareGroupReadOnly(group, category)
                        }
                        editableString -> {
                            (fragment.viewModel as LGRHomeViewModel).shareGroupEditable(group, category)
                        }
                    }
                }
            }

            // selectShareItem receives each chosen title back and ignores the activeDiv argument.
            ShareLinkBottomSheetScreen(
                group = group,
                activeDiv = activeDiv,
                category = category,
                onDismissed = onDismiss,
                shareOption = strings,
                selectShareItem = selectShareItem
            )
        }
    }
}
