/*
 * Hosts the link sheet inside the category dialog and routes a tapped option to a view model share
 * call. The option list is the two titles in order, and a tap is matched back to them by string
 * equality. The first title shares the board link and the second shares the write link. Closing
 * the sheet dismisses the dialog stored on the fragment.
 */
package me.obteno.io.architecture.board.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.architecture.share.ShareLinkBottomSheetScreen

/**
 * The sheet for one category of the board: the two kinds of share link, by their titles.
 */
class ShareSheetContent(private val group: ShareGroup,
                        private val div: ShareDiv,
                        private val category: ShareCategory,
                        private val fragment: BoardHomeFragment,
                        private val title1: String,
                        private val title2: String,
) {
    @Composable
    operator fun invoke(dismiss: () -> Unit) {
        // Remembered per fragment so the close callback keeps its identity across recompositions.
        val dismissDialog = remember(fragment) { { dismissSheet(fragment) } }
        val titles = listOf<String>(title1, title2)
        // The tapped title comes back together with the group, division and category; the captured
        // titles decide which share call runs.
        val navigateToAssignedUser: (String, ShareGroup, ShareDiv, ShareCategory) -> Unit =
            remember(title1, fragment, title2) {
                { title, shareGroup, shareDiv, shareCategory ->
                    handleShareClick(
                        title1,
                        fragment,
                        title2,
                        title,
                        shareGroup,
                        shareDiv,
                        shareCategory
                    )
                }
            }
        ShareLinkBottomSheetScreen(
            group = group,
            activeDiv = div,
            category = category,
            onDismissed = dismissDialog,
            shareOption = titles,
            selectShareItem = navigateToAssignedUser
        )
    }

    companion object {
        private fun dismissSheet(fragment: BoardHomeFragment) {
            // Null when no sheet is held; closing then does nothing.
            val dialog: BottomSheetDialogFragment? = fragment.categoryDialog
            if (dialog != null) {
                dialog.dismiss()
            }
        }

        private fun handleShareClick(
            title1: String,
            fragment: BoardHomeFragment,
            title2: String,
            title: String,
            group: ShareGroup,
            div: ShareDiv?,
            category: ShareCategory?,
        ) {
            // Matched by text: if both titles were equal, the first branch would always win; a
            // title matching neither is ignored.
            if (title == title1) {
                fragment.viewModel.shareBoardLink(group = group, div = div, category = category)
            } else if (title == title2) {
                fragment.viewModel.shareBoardWriteLink(group = group, div = div, category = category)
            }
        }
    }
}
